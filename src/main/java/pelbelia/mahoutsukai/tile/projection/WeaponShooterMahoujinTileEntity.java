/*
 * Binds this mahoujin to the weaponShooter tile type, and getItemToGive returns a new weapon
 * shooter scroll stack on each call, so every caller owns the stack it gets.
 */
package pelbelia.mahoutsukai.tile.projection;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;

public class WeaponShooterMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public WeaponShooterMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.weaponShooter.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.weaponShooterScroll.get());
    }
}
