// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Tiers: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(0, 59, 2f, 0f, 15), STONE(1, 131, 4f, 1f, 5), IRON(2, 250, 6f, 2f, 14), DIAMOND(3, 1561, 8f, 3f, 10), GOLD(0, 32, 12f, 0f, 22), NETHERITE(4, 2031, 9f, 4f, 15);
    private final int uses, enchantmentValue;
    private final float damage;
    /**
     * Ignores level and speed, which Minecraft's tiers keep for mining.
     */
    Tiers(int level, int uses, float speed, float damage, int ench) { this.uses = uses; this.damage = damage; this.enchantmentValue = ench; }
    public int m_6609_() { return uses; }
    public float m_6631_() { return damage; }
    public int m_6601_() { return enchantmentValue; }
}
