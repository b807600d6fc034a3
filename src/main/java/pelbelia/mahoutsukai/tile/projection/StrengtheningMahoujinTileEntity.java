/*
 * Ties this mahoujin to the strengthening tile type; getItemToGive makes a new strengthening
 * scroll stack on each call, so a stack handed out once is never returned again to another caller.
 */
package pelbelia.mahoutsukai.tile.projection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class StrengtheningMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public StrengtheningMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.strengthening.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.strengtheningScroll.get());
    }
}
