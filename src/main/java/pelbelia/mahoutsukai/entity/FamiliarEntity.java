/*
 * Implements a tamed familiar whose work runs only in the server tick. A countdown pulses a
 * peaceful effect over nearby creatures. Once a second it searches a cube around itself for a
 * chosen block, stores the nearest hit in its owner's mahou data and syncs that to the owner's
 * client. Spell code sets the search block, the holiday flag and the garden countdown through
 * small setters, and all three are saved and reloaded with the entity.
 */
package pelbelia.mahoutsukai.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

/**
 * A player's familiar. Unless on holiday it looks each second for its search block near itself
 * and shows the nearest one to its owner; once its garden is activated, creatures around it are
 * kept peaceful for a while.
 */
public class FamiliarEntity extends TamableAnimal {
    /**
     * The search reaches 8 blocks each way, a 17-block cube of 4913 positions; the garden reaches
     * 16 blocks around the bounding box and lasts 1200 ticks.
     */
    static final int SEARCH_RANGE = 8, GARDEN_RANGE = 16, GARDEN_TICKS = 1200;
    String searchBlock;
    boolean holiday;
    int garden;

    public FamiliarEntity(EntityType<? extends FamiliarEntity> type, Level level) {
        super(type, level);
    }

    public FamiliarEntity(Level level) {
        this(ModEntities.FAMILIAR.get(), level);
    }

    /** Nothing reads the id the summon spell gives, so it is not kept. */
    public void setFamiliarId(UUID id) {}

    public void setSearchBlock(String block) { searchBlock = block; }

    public void toggleHoliday() { holiday = !holiday; }

    public void activateGarden() { garden = GARDEN_TICKS; }

    /** Hearts over the familiar once it answered a recall. */
    public void acknowledge() { m_9236_().m_7605_(this, (byte) 7); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        // The test reads the value before the decrement, so from 1200 it pulses at 1200, 1180 and
        // so on down to 20: sixty pulses, each giving a 40-tick effect that bridges the 20-tick
        // gap.
        if (garden > 0 && garden-- % 20 == 0) {
            for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(GARDEN_RANGE))) EffectUtil.buff(e, ModEffects.PEACEFUL_GARDEN, false, 40);
        }
        // This is keyed to the world's game time rather than the entity's age, and it needs a
        // server-side owner that is loaded.
        if (!holiday && searchBlock != null && m_9236_().m_46467_() % 20 == 0 && m_269323_() instanceof ServerPlayer owner) search(owner);
    }

    void search(ServerPlayer owner) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(searchBlock));
        BlockPos here = m_20183_(), found = null;
        for (BlockPos p : BlockPos.m_121940_(here.m_7918_(-SEARCH_RANGE, -SEARCH_RANGE, -SEARCH_RANGE), here.m_7918_(SEARCH_RANGE, SEARCH_RANGE, SEARCH_RANGE)))
            if (m_9236_().m_8055_(p).m_60713_(block) && (found == null || p.m_123331_(here) < found.m_123331_(here))) found = p.m_7949_();
        IMahou mahou = Utils.getPlayerMahou(owner);
        if (found != null && mahou != null) {
            EffectUtil.buff(owner, ModEffects.INTERESTING_BLOCK, false, 40);
            // Only a changed position is synced, so a block that stays put costs no packet each
            // second, while the 40-tick effect is still refreshed.
            if (!found.equals(mahou.getFamiliarInterestingBlock())) {
                mahou.setFamiliarInterestingBlock(found);
                PlayerManaManager.updateClientMahou(owner, mahou);
            }
        }
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob other) {
        return null;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (searchBlock != null) tag.m_128359_("SearchBlock", searchBlock);
        tag.m_128379_("Holiday", holiday);
        tag.m_128405_("Garden", garden);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        searchBlock = tag.m_128441_("SearchBlock") ? tag.m_128461_("SearchBlock") : null;
        holiday = tag.m_128471_("Holiday");
        garden = tag.m_128451_("Garden");
    }
}
