// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.TridentItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties p) { super(p); }
}
