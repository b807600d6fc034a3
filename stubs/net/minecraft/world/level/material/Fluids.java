// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.Fluids: only what the mod calls, plain behaviour.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid f_76191_ = reg("empty", new Fluid() { @Override public boolean m_7444_(FluidState s) { return false; } });
    public static final FlowingFluid f_76192_ = reg("flowing_water", new Plain(5, false));
    public static final FlowingFluid f_76193_ = reg("water", new Plain(5, true));
    /**
     * Lava's delay stays 30 whatever level is passed, where Minecraft gives 10 in ultrawarm
     * dimensions.
     */
    public static final FlowingFluid f_76194_ = reg("flowing_lava", new Plain(30, false));
    public static final FlowingFluid f_76195_ = reg("lava", new Plain(30, true));

    private static <T extends Fluid> T reg(String name, T f) { ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", name), f); return f; }
    private static final class Plain extends FlowingFluid {
        private final int delay; private final boolean source;
        Plain(int delay, boolean source) { this.delay = delay; this.source = source; }
        @Override public int m_6718_(LevelReader l) { return delay; }
        @Override public boolean m_7444_(FluidState s) { return source; }
    }
}
