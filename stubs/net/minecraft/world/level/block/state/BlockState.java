// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState: only what the mod calls, plain behaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    public Block m_60734_() { return block; }
    public Block getBlock() { return m_60734_(); }
    public boolean m_60795_() { return block.properties().isAir(); }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties().destroyTime(); }
    public boolean canBeReplaced() { return block.properties().isReplaceable(); }
    public FluidState m_60819_() { return block instanceof LiquidBlock l ? l.getFluid().m_76145_() : Fluids.f_76191_.m_76145_(); }
    /**
     * Always false here, as no Properties method sets flammable; in Forge the answer follows the
     * fire block's burn odds for the state.
     */
    public boolean isFlammable(BlockGetter level, BlockPos pos, Direction face) { return block.properties().isFlammable(); }
    public boolean isBurning(BlockGetter level, BlockPos pos) { return block == Blocks.f_50083_ || block == Blocks.f_49991_; }
    @Override public String toString() { return "Block{" + block + "}"; }
}
