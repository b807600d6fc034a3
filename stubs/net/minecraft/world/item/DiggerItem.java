// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.DiggerItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    public DiggerItem(Tier tier, Properties p) { super(tier, p); }
}
