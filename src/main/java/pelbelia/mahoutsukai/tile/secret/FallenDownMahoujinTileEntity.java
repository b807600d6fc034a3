/*
 * Tile entity for the fallen down magic circle: the constructor passes the fallenDown registry
 * type to SingleUseMahoujinTileEntity, and getItemToGive overrides the base hook with the matching
 * scroll.
 */
package pelbelia.mahoutsukai.tile.secret;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class FallenDownMahoujinTileEntity extends SingleUseMahoujinTileEntity {

    public FallenDownMahoujinTileEntity(BlockPos worldPosition, BlockState blockState) {
        super(ModTileEntities.fallenDown.get(), worldPosition, blockState);
    }

    /**
     * Each call builds a new one-item stack, so no two callers share it.
     */
    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.fallenDownScroll.get());
    }

}
