// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.TieredItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;
    public TieredItem(Tier tier, Properties p) { super(p.m_41499_(tier.m_6609_())); this.tier = tier; }
    @Override public int m_6473_() { return tier.m_6601_(); }
}
