// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.FallingBlock: only what the mod calls, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class FallingBlock extends Block {
    public FallingBlock(Properties p) { super(p); }
    public static boolean m_53241_(BlockState s) { return s.m_60795_() || s.m_204336_(net.minecraft.tags.BlockTags.f_13076_) || s.m_60734_() instanceof LiquidBlock || s.canBeReplaced(); }
}
