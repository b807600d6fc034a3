/*
 * Tile entity for the gandr magic circle: the constructor passes the gandr registry type to
 * SingleUseMahoujinTileEntity, and getItemToGive overrides the base hook with the gandr scroll.
 */
package pelbelia.mahoutsukai.tile.secret;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class GandrMahoujinTileEntity extends SingleUseMahoujinTileEntity {

    public GandrMahoujinTileEntity(BlockPos worldPosition, BlockState blockState) {
        super(ModTileEntities.gandr.get(), worldPosition, blockState);
    }

    /**
     * Each call builds a new one-item stack, so no two callers share it.
     */
    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.gandrScroll.get());
    }

}
