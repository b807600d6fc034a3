/*
 * A single-use mahoujin of the projection tile type; getItemToGive returns a new projection scroll
 * stack on every call, so each caller gets its own stack that it can change or consume.
 */
package pelbelia.mahoutsukai.tile.projection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class ProjectionMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public ProjectionMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.projection.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.projectionScroll.get());
    }
}
