// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantment: only what the mod calls, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    public final EnchantmentCategory f_44672_;
    protected final EquipmentSlot[] f_44671_;
    private final Rarity rarity;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { this.rarity = rarity; f_44672_ = category; f_44671_ = slots; }

    public Rarity m_44699_() { return rarity; }
    public int m_44702_() { return 1; }
    public int m_6586_() { return 1; }
    public boolean m_6591_() { return false; }
    public boolean m_6589_() { return false; }
    public boolean m_6081_(ItemStack stack) { return canApplyAtEnchantingTable(stack); }
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.m_41720_().canApplyAtEnchantingTable(stack, this); }
    public boolean isAllowedOnBooks() { return true; }
    public String m_44704_() { ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this); return id == null ? "enchantment.unregistered" : "enchantment." + id.m_135827_() + "." + id.m_135815_(); }
    public Component m_44700_(int level) {
        MutableComponent c = Component.m_237115_(m_44704_());
        if (level != 1 || m_6586_() != 1) c.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        return c;
    }

    public enum Rarity {
        COMMON(10), UNCOMMON(5), RARE(2), VERY_RARE(1);
        private final int weight;
        Rarity(int w) { weight = w; }
        public int m_44716_() { return weight; }
    }
}
