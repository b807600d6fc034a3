/*
 * Drains life from entities inside the boundary and returns it to the caster. Each barrier cycle,
 * every non-blacklisted living entity not immune to the caster takes a magic attack. A scheduled
 * task then checks how much health the entity actually lost. If the loss fell short of the
 * configured damage and the entity is still alive, a follow-up attack scaled by the punish-resist
 * factor lands, and in both cases the caster is rewarded through giveLife.
 */
package pelbelia.mahoutsukai.tile.boundary;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class DrainLifeBoundaryMahoujinTileEntity extends BoundaryMahoujinTileEntity {

    public DrainLifeBoundaryMahoujinTileEntity(BlockPos blockPos, BlockState blockState) {
        super(ModTileEntities.drainLifeBoundary.get(),blockPos, blockState);
    }


    @Override
    public int getManaCost() {
        return MTConfig.DRAIN_LIFE_BARRIER_MANA_COST;
    }

    @Override
    public int getManaCycle() {
        return MTConfig.DRAIN_LIFE_BARRIER_MANA_CYCLE;
    }

    @Override
    public int getBarrierCycle() {
        return MTConfig.DRAIN_LIFE_BARRIER_CYCLE;
    }

    @Override
    public int getBarrierRadius() {
        return MTConfig.DRAIN_LIFE_BARRIER_RADIUS;
    }

    @Override
    public void doBarrier(List<LivingEntity> entities) {
        Player caster = getCaster();
        for (LivingEntity e : entities) {
            // Health is read before drainLife attacks, so the scheduled task measures the loss
            // from this cycle's attack.
            float healthBefore = e.m_21223_();
            // Blacklisted entities are skipped before drainLife runs, so they are never attacked,
            // and drainLife returns true only when it attacked.
            if (!EffectUtil.inEntityBlacklist(e, MTConfig.DRAIN_LIFE_ENTITY_BLACKLIST) && drainLife(e)) {
                if (caster != null) {
                    // The follow-up needs an online caster and a ServerLevel whose m_7654_ is
                    // non-null; otherwise the entity is hurt but nothing is given back.
                    if (this.f_58857_ instanceof ServerLevel) {
                        if (this.f_58857_.m_7654_() != null) {
                            ((ServerLevel) this.f_58857_).m_7654_()
                                    .m_6937_(new TickTask(1, new Runnable() {
                                        @Override
                                        public void run() {
                                            float newHealth = e.m_21223_();
                                            // Example: damage 4 and health 20 dropping only to 18
                                            // give a loss of 2, so a follow-up of 4 times the
                                            // punish-resist factor is dealt; a drop to 16 or a
                                            // dead entity skips it.
                                            if (healthBefore - newHealth >= MTConfig.DRAIN_LIFE_DAMAGE ||
                                                !e.m_6084_()) {
                                                giveLife(caster);
                                            } else {
                                                EffectUtil.genericAttack(e, (float)(MTConfig.DRAIN_LIFE_DAMAGE *
                                                                MTConfig.DRAIN_LIFE_PUNISH_RESIST),
                                                        e.m_269291_().m_269264_(), caster);
                                                giveLife(caster);
                                            }
                                        }
                                    })
                                    );
                        }
                    }
                }
            }
        }
    }

    public boolean drainLife(LivingEntity entityIn) {
        if(!ContractMahoujinTileEntity.isImmuneToSpell(f_58857_, getCasterUUID(), entityIn)) {
            EffectUtil.magicAttack(entityIn, (float) MTConfig.DRAIN_LIFE_DAMAGE, getCaster());
            return true;
        }
        return false;
    }

    public void giveLife(Player caster) {
        // Healing comes first. Only a caster at or above m_21233_ gets food, one point per call
        // while below 20 unless hunger is ignored in config, and otherwise gets mana.
        if(caster.m_21223_() >= caster.m_21233_()) {
            FoodData casterFood = caster.m_36324_();
            if (casterFood.m_38702_() < 20 && !MTConfig.DRAIN_LIFE_IGNORE_HUNGER) {
                casterFood.m_38705_(casterFood.m_38702_() + 1);
            } else {
                IMahou mahou = Utils.getPlayerMahou(caster);
                if (mahou != null) {
                    // Example: 95 of 100 stored mana plus a regen of 10 is capped at 100.
                    mahou.setStoredMana(Math.min(mahou.getMaxMana(),
                            mahou.getStoredMana() + MTConfig.DRAIN_LIFE_MANA_REGEN));
                }
            }
        }
        else{
            caster.m_5634_((float) MTConfig.DRAIN_LIFE_HEAL_FACTOR);
        }
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.boundaryDrainLifeScroll.get());
    }
}
