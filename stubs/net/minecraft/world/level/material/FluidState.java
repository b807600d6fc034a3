// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FluidState: only what the mod calls, plain behaviour.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;
    public FluidState(Fluid fluid) { this.fluid = fluid; }
    public Fluid m_76152_() { return fluid; }
    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    public boolean m_76170_() { return !m_76178_() && fluid.m_7444_(this); }
    public net.minecraft.world.level.block.state.BlockState m_76188_() { return fluid.m_5804_(this); }
}
