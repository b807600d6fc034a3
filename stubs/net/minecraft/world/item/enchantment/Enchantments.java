// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.Enchantments: only what the mod calls, plain behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    public static final Enchantment RESPIRATION = reg("respiration", new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_HEAD, new EquipmentSlot[]{EquipmentSlot.HEAD}) {
        @Override public int m_6586_() { return 3; }
    });

    /**
     * Puts the enchantment into the Forge registry here, whereas vanilla registers its
     * enchantments straight into the built-in enchantment registry.
     */
    private static Enchantment reg(String name, Enchantment e) { ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", name), e); return e; }
}
