/*
 * A mahoujin block entity registered as ModTileEntities.damageReplication whose only custom
 * behavior is what it gives: getItemToGive builds a fresh damage replication scroll stack on each
 * call, so callers never share one.
 */
package pelbelia.mahoutsukai.tile.mystic;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class DamageReplicationMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public DamageReplicationMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.damageReplication.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.damageReplicationScroll.get());
    }
}
