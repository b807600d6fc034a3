/*
 * A mahoujin of the realityMarble tile type whose getItemToGive returns a freshly built reality
 * marble scroll stack each time, so altering one caller's stack leaves every other untouched.
 */
package pelbelia.mahoutsukai.tile.projection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class RealityMarbleMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public RealityMarbleMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.realityMarble.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.realityMarbleScroll.get());
    }
}
