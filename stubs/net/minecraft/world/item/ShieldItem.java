// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ShieldItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties p) { super(p); }
}
