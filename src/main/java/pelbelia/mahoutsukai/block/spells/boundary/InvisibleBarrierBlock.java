/*
 * A Mahoujin with the invisibleBarrier block entity type whose collision hook reports the side of
 * contact to that entity; any other entity at pos makes contact a no-op.
 */
package pelbelia.mahoutsukai.block.spells.boundary;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.boundary.InvisibleBarrierBlockTileEntity;

/** An unseen wall; an entity touching it marks the face it came from, which then flashes. */
public class InvisibleBarrierBlock extends Mahoujin {
    public InvisibleBarrierBlock() {
        super(ModTileEntities.invisibleBarrier, Properties.m_284310_().m_60955_().m_60978_(-1f));
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level.m_7702_(pos) instanceof InvisibleBarrierBlockTileEntity te) {
            // Each axis is the entity's offset from the block's centre. Block (10, 64, 10) and
            // entity (11.2, 64.5, 10.5) give (0.7, 0.0, 0.0), which m_122372_ turns into the
            // Direction handed to collide.
            te.collide(Direction.m_122372_(entity.m_20185_() - pos.m_123341_() - 0.5,
                    entity.m_20186_() - pos.m_123342_() - 0.5, entity.m_20189_() - pos.m_123343_() - 0.5));
        }
    }
}
