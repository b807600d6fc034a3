/*
 * Links this mahoujin to the spatialDisorientation tile type, and getItemToGive makes a fresh
 * spatial disorientation scroll stack on each call, so a caller can edit its copy without touching
 * another's.
 */
package pelbelia.mahoutsukai.tile.mystic;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class SpatialDisorientationMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public SpatialDisorientationMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.spatialDisorientation.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.spatialDisorientationScroll.get());
    }

}
