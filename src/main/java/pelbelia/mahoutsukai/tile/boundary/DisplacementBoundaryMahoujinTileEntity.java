/*
 * Pushes intruders out of a square region around the block. Each barrier cycle, living entities
 * that are neither armor stands nor immune to the caster are moved along their horizontal look
 * direction until past the boundary edge. They are then raised to the first spot with room.
 * getDestination computes the horizontal exit point, getAscendedDestination and okPosition pick
 * the height, and doBarrier chooses how the entity is moved.
 */
package pelbelia.mahoutsukai.tile.boundary;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.Utils;

public class DisplacementBoundaryMahoujinTileEntity extends BoundaryMahoujinTileEntity {

    /**
     * Passed to the base constructor so scans collect only living entities and reach doBarrier.
     */
    private static final boolean livingOnly = true;

    public DisplacementBoundaryMahoujinTileEntity(BlockPos blockPos, BlockState blockState) {
        super(ModTileEntities.displacementBoundary.get(),livingOnly,blockPos,blockState);
    }

    @Override
    public int getManaCost() {
        return MTConfig.DISPLACEMENT_BARRIER_MANA_COST;
    }

    @Override
    public int getManaCycle() {
        return MTConfig.DISPLACEMENT_BARRIER_MANA_CYCLE;
    }

    @Override
    public int getBarrierCycle() {
        return MTConfig.DISPLACEMENT_BARRIER_CYCLE;
    }

    @Override
    public int getBarrierRadius() {
        return MTConfig.DISPLACEMENT_BARRIER_RADIUS;
    }

    @Override
    public void doBarrier(List<LivingEntity> entities) {
        // The inner square is one block narrower than the scan box on each side; entities outside
        // it are left where they are.
        double x1 = f_58858_.m_123341_() - getBarrierRadius() + 1;
        double x2 = f_58858_.m_123341_() + getBarrierRadius() - 1;
        double z1 = f_58858_.m_123343_() - getBarrierRadius() + 1;
        double z2 = f_58858_.m_123343_() + getBarrierRadius() - 1;
        for (Entity e : entities) {
            if(!ContractMahoujinTileEntity.isImmuneToSpell(f_58857_, getCasterUUID(), e)
                    && !(e instanceof ArmorStand)) {
                double x = e.m_20185_();
                double y = e.m_20186_();
                double z = e.m_20189_();
                Vec3 look = e.m_20154_();
                double lookX = look.f_82479_;
                double lookZ = look.f_82481_;
                // The destination is computed before the inner-square test, even for entities that
                // end up staying put.
                BlockPos newPos = getDestination(this,x,y,z,lookX,lookZ);

                boolean doSwitch = false;
                // Bounds are strict. Example: block x 100 and radius 5 give x1 96 and x2 104, so
                // only block x values 97 to 103 qualify, and likewise for z.
                if(Utils.toBlockPos(x,y,z).m_123341_() > x1 && Utils.toBlockPos(x,y,z).m_123341_() < x2) {
                    if(Utils.toBlockPos(x,y,z).m_123343_() > z1 && Utils.toBlockPos(x,y,z).m_123343_() < z2) {
                        doSwitch = true;
                    }
                }
                if(doSwitch) {
                    BlockPos ascendedPos = getAscendedDestination(newPos,f_58857_,e);
                    // When no clear spot is found above, the unraised destination is used.
                    if(ascendedPos != null) {
                        newPos = ascendedPos;
                    }
                    if (!f_58857_.f_46443_) {
                        // A ServerPlayer for which neither m_7500_ nor m_5833_ holds is moved
                        // through f_8906_.m_9774_, keeping its current m_146908_ and m_146909_
                        // values; every other entity goes through m_6021_.
                        if (e instanceof ServerPlayer) {
                            if (!((ServerPlayer) e).m_7500_() && !((ServerPlayer) e).m_5833_()) {
                                ((ServerPlayer) e).f_8906_.m_9774_(newPos.m_123341_(),newPos.m_123342_(),newPos.m_123343_(),
                                        e.m_146908_(), e.m_146909_());
                            } else {
                                e.m_6021_(newPos.m_123341_(), newPos.m_123342_(), newPos.m_123343_());
                            }
                        } else {
                            e.m_6021_(newPos.m_123341_(), newPos.m_123342_(), newPos.m_123343_());
                        }

                    }

                }
            }
        }
    }

    /**
     * Steps the point by the look vector's x and z until it leaves the open square from block
     * corner minus radius to block corner plus radius, leaving y unchanged. Example: radius 5,
     * block x 100 and entity x 101.5 looking along plus x give bounds 95 and 105, and the steps
     * stop at 105.5. The square uses te's position but this entity's radius.
     */
    public BlockPos getDestination(DisplacementBoundaryMahoujinTileEntity te, double x, double y, double z, double lx, double lz) {
        double nx = x;
        double ny = y;
        double nz = z;
        // walk along the horizontal look direction until outside the barrier
        // A look straight up or down leaves float residue (about 1e-8), which must count as zero.
        if(te != null && (Math.abs(lx) > 1e-6 || Math.abs(lz) > 1e-6)) {
            double x1 = te.m_58899_().m_123341_() - getBarrierRadius();
            double x2 = x1 + getBarrierRadius()*2;
            double z1 = te.m_58899_().m_123343_() - getBarrierRadius();
            double z2 = z1 + getBarrierRadius()*2;
            while(nx > x1 && nx < x2 && nz > z1 && nz < z2) {
                nx += lx;
                nz += lz;
            }
        }
        return Utils.toBlockPos(nx,ny,nz);
    }

    // finds the first position at or above p with room for the entity
    public BlockPos getAscendedDestination(BlockPos p, Level w, Entity e) {
        // Climbs one block at a time, returning null once y reaches w.m_151558_ without finding
        // room.
        BlockPos tmp = p;
        while(tmp.m_123342_() < w.m_151558_()) {
            if (okPosition(tmp,w,e)) {
                return tmp;
            } else {
                tmp = tmp.m_7494_();
            }
        }
        return null;
    }

    /**
     * Checks each block from p upward while the index stays below m_20206_, so a value of 1.8
     * checks two blocks; the check reads this block entity's level rather than w.
     */
    public boolean okPosition(BlockPos p, Level w, Entity e) {
        // entity height
        for(int i = 0; i < e.m_20206_(); i++) {
            BlockPos tmp = p.m_7918_(0,i,0);
            if(!Utils.isBlockAir(f_58857_, tmp)) return false;
        }
        return true;
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.boundaryDisplacementScroll.get());
    }

}
