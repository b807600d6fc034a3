/*
 * A single-use mahoujin registered as ModTileEntities.treasuryProjection; getItemToGive creates a
 * treasury projection scroll stack anew on each call, so no caller receives a stack already given
 * to someone else.
 */
package pelbelia.mahoutsukai.tile.projection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class TreasuryProjectionMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public TreasuryProjectionMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.treasuryProjection.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.treasuryProjectionScroll.get());
    }
}
