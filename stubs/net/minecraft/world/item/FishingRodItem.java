// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.FishingRodItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem(Properties p) { super(p); }
}
