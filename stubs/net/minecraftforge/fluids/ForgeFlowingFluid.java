// Stand-in for Forge 47's net.minecraftforge.fluids.ForgeFlowingFluid: only what the mod calls, plain behaviour.
package net.minecraftforge.fluids;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import java.util.function.Supplier;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Properties p;

    protected ForgeFlowingFluid(Properties properties) { p = properties; }

    public FluidType getFluidType() { return p.fluidType.get(); }
    public Fluid m_5615_() { return p.flowing.get(); }
    public Fluid m_5613_() { return p.still.get(); }
    public LiquidBlock getBlock() { return p.block == null ? null : p.block.get(); }
    @Override public Item m_6859_() { return p.bucket == null ? Items.f_41852_ : p.bucket.get(); }
    @Override public int m_6718_(LevelReader level) { return p.tickRate; }
    @Override public boolean m_6212_(Fluid other) { return other == m_5613_() || other == m_5615_(); }
    /**
     * Returns the block's default state without setting its LEVEL from the fluid state, unlike
     * Forge; with no block Forge gives air.
     */
    @Override protected net.minecraft.world.level.block.state.BlockState m_5804_(FluidState state) { return getBlock() == null ? super.m_5804_(state) : getBlock().m_49966_(); }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
        @Override public boolean m_7444_(FluidState state) { return false; }
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
        @Override public boolean m_7444_(FluidState state) { return true; }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still, flowing;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;
        /**
         * Never changed here, so every fluid ticks every 5 ticks; Forge offers a tickRate setter.
         */
        private int tickRate = 5;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) { this.fluidType = fluidType; this.still = still; this.flowing = flowing; }
        public Properties bucket(Supplier<? extends Item> v) { bucket = v; return this; }
        public Properties block(Supplier<? extends LiquidBlock> v) { block = v; return this; }
    }
}
