// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.BlockItem: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties p) { super(p); this.block = block; f_41373_.put(block, this); }
    public Block m_40614_() { return block; }
    @Override public String m_5524_() { return block.m_7705_(); }
}
