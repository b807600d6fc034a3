package pelbelia.mahoutsukai.tile.boundary;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.tile.ModTileEntities;

/** Remembers, per face, the game time something last touched the barrier. */
public class InvisibleBarrierBlockTileEntity extends BlockEntity {
    private final long[] collisions = new long[6];

    public InvisibleBarrierBlockTileEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.invisibleBarrier.get(), pos, state);
        Arrays.fill(collisions, Long.MIN_VALUE / 2);
    }

    public void collide(Direction face) {
        collisions[face.ordinal()] = f_58857_.m_46467_();
    }

    /** Ticks since that face was last touched; very large if never. */
    public long getTimeSinceCollision(Direction face) {
        return f_58857_.m_46467_() - collisions[face.ordinal()];
    }
}
