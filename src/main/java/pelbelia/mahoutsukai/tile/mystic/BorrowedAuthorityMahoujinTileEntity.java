package pelbelia.mahoutsukai.tile.mystic;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

/**
 * A single-use circle whose reward is a borrowed authority scroll, built as a new stack on every
 * call.
 */
public class BorrowedAuthorityMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public BorrowedAuthorityMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.borrowedAuthority.get(), pPos, pBlockState);
    }

    /**
     * Returns a new borrowed authority scroll stack each time, so no two callers ever share one.
     */
    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.borrowedAuthorityScroll.get());
    }
}
