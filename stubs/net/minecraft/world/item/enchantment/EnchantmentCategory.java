// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.enchantment.EnchantmentCategory: only what the mod calls, plain behaviour.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;

public class EnchantmentCategory {
    public static final EnchantmentCategory ARMOR = new EnchantmentCategory("ARMOR", i -> i instanceof ArmorItem);
    public static final EnchantmentCategory ARMOR_HEAD = new EnchantmentCategory("ARMOR_HEAD", i -> i instanceof ArmorItem);
    public static final EnchantmentCategory WEAPON = new EnchantmentCategory("WEAPON", i -> i instanceof SwordItem);
    public static final EnchantmentCategory DIGGER = new EnchantmentCategory("DIGGER", i -> i instanceof DiggerItem);
    public static final EnchantmentCategory FISHING_ROD = new EnchantmentCategory("FISHING_ROD", i -> i instanceof FishingRodItem);
    public static final EnchantmentCategory TRIDENT = new EnchantmentCategory("TRIDENT", i -> i instanceof TridentItem);
    public static final EnchantmentCategory BREAKABLE = new EnchantmentCategory("BREAKABLE", Item::m_41465_);
    public static final EnchantmentCategory VANISHABLE = new EnchantmentCategory("VANISHABLE", i -> i.m_41465_() || i instanceof BlockItem);
    private final String name;
    private final Predicate<Item> test;
    private EnchantmentCategory(String name, Predicate<Item> test) { this.name = name; this.test = test; }
    public static EnchantmentCategory create(String name, Predicate<Item> test) { return new EnchantmentCategory(name, test); }
    public boolean m_7454_(Item item) { return test.test(item); }
    public String name() { return name; }
    @Override public String toString() { return name; }
}
