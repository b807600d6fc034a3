/*
 * Turns the blocks around a mahoujin into a growing lake, one larger pass per cycle, charging mana
 * for each pass and replacing its own block after the last one. The ticker m_155252_ counts ticks
 * and then calls createLake, whose size comes from numTimesLaked. numTimesLaked is written to and
 * read from the tag under LAKED, but tickCounter is not, so cycle timing restarts after a reload.
 */
package pelbelia.mahoutsukai.tile.projection;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.tile.MahoujinTileEntity;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.util.EffectUtil;

public class PowerConsolidationMahoujinTileEntity extends MahoujinTileEntity implements BlockEntityTicker<PowerConsolidationMahoujinTileEntity> {
    public PowerConsolidationMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.powerConsolidation.get(), pPos, pBlockState);
    }

    private int numTimesLaked = 0;
    private int tickCounter = 0;

    public static final String LAKED="MAHOUTSUKAI_NUM_TIMES_LAKED";

    @Override
    public void m_183515_(CompoundTag compound)
    {
        compound.m_128405_(LAKED, this.numTimesLaked);
        super.m_183515_(compound);
    }

    @Override
    public void m_142466_(CompoundTag compound)
    {
        this.numTimesLaked = compound.m_128451_(LAKED);
        super.m_142466_(compound);
    }

    @Override
    public void m_155252_(Level pLevel, BlockPos pPos, BlockState pState, PowerConsolidationMahoujinTileEntity pBlockEntity) {
        int radius = MTConfig.POWER_CONSOLIDATION_LAKE_RADIUS;
        int cycle = MTConfig.POWER_CONSOLIDATION_LAKE_CYCLE;
        if(!pLevel.f_46443_) {
            // tickCounter is reset and then incremented in the same tick, so with cycle 3 the
            // first pass fires on the 4th tick and the later ones every 3 ticks.
            if(this.tickCounter == cycle) {
                // With radius 5, lakes are made while the count is 0 to 3, and on the next cycle a
                // count of 4 replaces this block instead.
                if(this.numTimesLaked >= radius - 1) {
                    pLevel.m_46597_(f_58858_, Blocks.f_50016_.m_49966_());
                } else {
                    // Batteries are tried first, and the caster is drained only if they fail; a
                    // drain that returns less than the full cost makes no lake.
                    boolean nearbyBatteriesGaveMana = PlayerManaManager
                            .getManaFromBatteriesFirst(f_58858_,pLevel,getCasterUUID(), MTConfig.POWER_CONSOLIDATION_LAKE_MANA_COST);
                    if( (nearbyBatteriesGaveMana) ||
                            (this.getCaster() != null &&
                            PlayerManaManager.drainMana(this.getCaster(),
                                    MTConfig.POWER_CONSOLIDATION_LAKE_MANA_COST,
                                    false, false) ==
                                    MTConfig.POWER_CONSOLIDATION_LAKE_MANA_COST)) {
                        this.createLake();
                        this.numTimesLaked++;
                    }
                }
                this.tickCounter = 0;
            }
            this.tickCounter++;
        }
    }

    public void createLake() {
        // r is the count before tick increments it, plus one. Only positions in the cube that
        // reach r*r + 1 on m_123331_, lie lower on m_123342_, and have no m_7702_ entity are
        // changed.
        int r = numTimesLaked + 1;
        BlockPos.m_121990_(f_58858_.m_7918_(-r-1, -r-1, -r-1),
                f_58858_.m_7918_(r+1, r+1, r+1)).forEach((p)->{
            if(p.m_123331_(f_58858_) < r*r + 1  && p.m_123342_() < f_58858_.m_123342_() && f_58857_.m_7702_(p) == null){
                // At count 3 (r 4), values of 8 or more get f_50493_ and smaller ones get murky
                // fluid.
                if(this.numTimesLaked * this.numTimesLaked - p.m_123331_(f_58858_) <= 1) {
                    EffectUtil.tryChangeBlockState(false,p, Blocks.f_50493_.m_49966_(), f_58857_, getCaster());
                } else {
                    EffectUtil.tryChangeBlockState(false,p, ModBlocks.murkyFluid.get().m_49966_(), f_58857_, getCaster());
                }
            }
        });
    }
}
