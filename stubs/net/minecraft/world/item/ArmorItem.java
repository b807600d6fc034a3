// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ArmorItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public ArmorItem(Properties p) { super(p); }
}
