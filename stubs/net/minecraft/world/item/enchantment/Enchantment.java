// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantment: only what the mod calls, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    public final EnchantmentCategory f_44672_;

    /**
     * Rarity and slots are ignored here.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { f_44672_ = category; }

    public int m_6586_() { return 1; }
    public String m_44704_() { ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this); return id == null ? "enchantment.unregistered" : "enchantment." + id.m_135827_() + "." + id.m_135815_(); }
    public Component m_44700_(int level) {
        MutableComponent c = Component.m_237115_(m_44704_());
        // Minecraft also colours the name grey, or red for curses; this stub leaves it unstyled.
        if (level != 1 || m_6586_() != 1) c.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        return c;
    }

    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);
        Rarity(int w) {}
    }
}
