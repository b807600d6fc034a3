// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.LiquidBlock: only what the mod calls, plain behaviour.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.material.FlowingFluid;

public class LiquidBlock extends Block {
    private final Supplier<? extends FlowingFluid> fluid;
    public LiquidBlock(FlowingFluid fluid, Properties p) { this(() -> fluid, p); }
    public LiquidBlock(Supplier<? extends FlowingFluid> fluid, Properties p) { super(p); this.fluid = fluid; }
    public FlowingFluid getFluid() { return fluid.get(); }
}
