// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.HoeItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, Properties p) { super(tier, p); }
}
