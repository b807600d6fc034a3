/*
 * A single-use mahoujin registered as ModTileEntities.rhoAias; getItemToGive creates a new Rho
 * Aias scroll stack on each call, so no two callers ever hold the same stack.
 */
package pelbelia.mahoutsukai.tile.mystic;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class RhoAiasMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public RhoAiasMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.rhoAias.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.rhoAiasScroll.get());
    }
}
