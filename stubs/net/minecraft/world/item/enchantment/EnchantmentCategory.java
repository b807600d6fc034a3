// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentCategory: only what the mod calls, plain behaviour.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;

public class EnchantmentCategory {
    public static final EnchantmentCategory ARMOR = new EnchantmentCategory("ARMOR", i -> i instanceof ArmorItem);
    /**
     * Accepts any armour item, unlike Minecraft, which accepts only head armour here.
     */
    public static final EnchantmentCategory ARMOR_HEAD = new EnchantmentCategory("ARMOR_HEAD", i -> i instanceof ArmorItem);
    public static final EnchantmentCategory WEAPON = new EnchantmentCategory("WEAPON", i -> i instanceof SwordItem);
    public static final EnchantmentCategory DIGGER = new EnchantmentCategory("DIGGER", i -> i instanceof DiggerItem);
    private final String name;
    private final Predicate<Item> test;
    private EnchantmentCategory(String name, Predicate<Item> test) { this.name = name; this.test = test; }
    public boolean m_7454_(Item item) { return test.test(item); }
    @Override public String toString() { return name; }
}
