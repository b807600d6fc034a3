/*
 * Contract circle block entity, plus the spare rule that SingleUseMahoujinTileEntity.giveItem
 * checks before handing out a reward.
 */
package pelbelia.mahoutsukai.tile.exchange;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.tile.MahoujinTileEntity;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ContractMahoujinTileEntity extends MahoujinTileEntity {
    public ContractMahoujinTileEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.contract.get(), pos, state);
    }

    /** True when the caster's spells spare the target: the caster themself. */
    public static boolean isImmuneToSpell(Level level, UUID caster, Entity target) {
        // A null caster or target is never spared; otherwise only the entity whose UUID equals the
        // caster's passes.
        return caster != null && target != null && caster.equals(target.m_20148_());
    }
}
