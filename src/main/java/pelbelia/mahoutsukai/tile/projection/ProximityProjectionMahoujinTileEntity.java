/*
 * Registers this mahoujin as ModTileEntities.proximityProjection, and getItemToGive builds a new
 * proximity projection scroll stack on each call, so callers never end up sharing one item stack.
 */
package pelbelia.mahoutsukai.tile.projection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class ProximityProjectionMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public ProximityProjectionMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.proximityProjection.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.proximityProjectionScroll.get());
    }
}
