// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentHelper: only what the mod calls, plain behaviour.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        CompoundTag t = stack.m_41783_();
        if (t == null || !t.m_128441_("Enchantments")) return map;
        // Reads a compound of id to level, unlike Minecraft, which stores a list of id and lvl
        // entries.
        CompoundTag e = t.m_128469_("Enchantments");
        for (String k : e.m_128431_()) {
            Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(k));
            if (ench != null) map.put(ench, e.m_128451_(k));
        }
        return map;
    }
    public static int m_44843_(Enchantment ench, ItemStack stack) { return stack.m_41619_() ? 0 : m_44831_(stack).getOrDefault(ench, 0); }
    public static int m_44836_(Enchantment ench, LivingEntity e) {
        int max = 0;
        for (ItemStack s : e.m_6168_()) max = Math.max(max, m_44843_(ench, s));
        return max;
    }
    public static int m_44918_(LivingEntity e) { return m_44836_(Enchantments.RESPIRATION, e); }
}
