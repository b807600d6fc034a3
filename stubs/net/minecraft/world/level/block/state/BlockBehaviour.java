// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockBehaviour: only what the mod calls, plain behaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    public final boolean f_60443_;
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties p) { f_60439_ = p; f_60443_ = p.hasCollision; }

    /**
     * Empty here; Minecraft's base version removes the block entity when the block changes, a step
     * this stub's Level.m_7731_ takes itself.
     */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) { }
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) { }
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos, boolean moving) { }
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) { }
    public Properties properties() { return f_60439_; }

    public static class Properties {
        boolean hasCollision = true, noLoot, isAir, replaceable, canOcclude = true, flammable;
        float destroyTime, explosionResistance;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        protected Properties() { }
        public static Properties m_284310_() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour b) {
            Properties o = b.f_60439_, p = new Properties();
            p.hasCollision = o.hasCollision; p.noLoot = o.noLoot; p.isAir = o.isAir; p.replaceable = o.replaceable; p.canOcclude = o.canOcclude;
            p.flammable = o.flammable; p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.lightEmission = o.lightEmission;
            return p;
        }
        public Properties m_222994_() { noLoot = true; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60978_(float s) { return m_60913_(s, s); }
        public Properties m_60913_(float destroy, float resist) { destroyTime = destroy; explosionResistance = Math.max(0f, resist); return this; }
        public Properties m_60966_() { return m_60978_(0f); }
        public Properties m_60953_(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        public Properties air() { isAir = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public float destroyTime() { return destroyTime; }
        public boolean noLoot() { return noLoot; }
        public boolean isAir() { return isAir; }
        public boolean isReplaceable() { return replaceable; }
        public boolean isFlammable() { return flammable; }
    }
}
