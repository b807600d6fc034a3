/*
 * Static helpers that the tile tests pull in by static import, all working on TestWorld's server
 * level. place sets a block's default state and then calls the block's hook with the placer and an
 * empty stack, as the existing comment describes, before returning the tile entity at that
 * position. use calls the block's handler with the main hand and a null last argument. spawn
 * creates an entity, positions it and adds it to the level.
 */
package pelbelia.mahoutsukai.tile;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.TestWorld;

/** Places circles and acts on them as a player would. */
public class Circles {
    public static ServerLevel level() {
        return TestWorld.level();
    }

    /** Sets the block and lets the placer be its caster, as placing it does. */
    @SuppressWarnings("unchecked")
    public static <T> T place(Supplier<? extends Block> block, BlockPos pos, Player placer) {
        BlockState s = block.get().m_49966_();
        level().m_46597_(pos, s);
        s.m_60734_().m_6402_(level(), pos, s, placer, ItemStack.f_41583_);
        return (T) level().m_7702_(pos);
    }

    public static void use(Level level, BlockPos pos, Player player) {
        BlockState s = level.m_8055_(pos);
        s.m_60734_().m_6227_(s, level, pos, player, InteractionHand.MAIN_HAND, null);
    }

    public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T e = type.m_20615_(level());
        e.m_6034_(x, y, z);
        // The entity is already in the level when returned, so callers can still rotate or move it
        // afterwards.
        level().m_7967_(e);
        return e;
    }
}
