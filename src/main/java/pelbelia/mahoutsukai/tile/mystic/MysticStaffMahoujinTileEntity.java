/*
 * Binds this mahoujin to the mysticStaff tile type and makes getItemToGive return a new
 * explosionStaffScroll stack on each call, so callers never share one and can change it freely.
 */
package pelbelia.mahoutsukai.tile.mystic;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class MysticStaffMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public MysticStaffMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.mysticStaff.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.explosionStaffScroll.get());
    }
}
