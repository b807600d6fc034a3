/*
 * Adds an intruder alarm to the boundary's tick loop. Each barrier cycle the base class passes the
 * living entities in range to doBarrier. doBarrier raises detected for any entity not immune to
 * the caster's spells, and messages the caster about each entity absent from the previous scan's
 * UUID set. The alarm name is saved with the block and can be renamed by an item lying in the
 * block's own cell, while doNotBarrier clears detected when the barrier is idle.
 */
package pelbelia.mahoutsukai.tile.boundary;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;

public class AlarmBoundaryMahoujinTileEntity extends BoundaryMahoujinTileEntity {

    /**
     * True while the last scan found at least one entity not immune to the caster; reset at the
     * start of every doBarrier and by doNotBarrier.
     */
    public boolean detected = false;

    /**
     * Null means alarm messages carry no prefix, and only a non-null value is written when saving.
     */
    public String alarmName = null;

    public AlarmBoundaryMahoujinTileEntity(BlockPos blockPos, BlockState blockState) {
        super(ModTileEntities.alarmBoundary.get(), blockPos, blockState);
    }

    @Override
    public int getManaCost() {
        return MTConfig.ALARM_BARRIER_MANA_COST;
    }

    @Override
    public int getManaCycle() {
        return MTConfig.ALARM_BARRIER_MANA_CYCLE;
    }

    @Override
    public int getBarrierCycle() {
        return MTConfig.ALARM_BARRIER_CYCLE;
    }

    @Override
    public int getBarrierRadius() {
        return MTConfig.ALARM_BARRIER_RADIUS;
    }

    public String getAlarmName() {
        return alarmName;
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        // A null name writes nothing, so loading leaves alarmName at its current value, null for a
        // new instance.
        if(getAlarmName() != null) {
            compound.m_128359_("alarm_name",alarmName);
        }
        super.m_183515_(compound);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        if(compound.m_128441_("alarm_name")) {
            alarmName = compound.m_128461_("alarm_name");
        }
        super.m_142466_(compound);
    }

    @Override
    public void doBarrier(List<LivingEntity> entities) {
        Player caster = getCaster();
        detected = false;
        // entitiesInBarrier stays null until the base class stores the first scan, which happens
        // after this method returns, so the first scan raises neither detection nor alarms;
        // nothing happens here while the caster is offline.
        if(entitiesInBarrier != null && caster != null) {
            for (LivingEntity e : entities) {
                if(!ContractMahoujinTileEntity.isImmuneToSpell(f_58857_, getCasterUUID(), e)) {
                    detected = true;
                }
                // Only entities missing from the previous scan's set trigger an alarm, so an
                // intruder is reported on entry and again only after leaving and returning.
                if(!entitiesInBarrier.contains(e.m_20148_())) {
                    soundAlarm(e, caster);
                }
            }
        }
        // Runs every barrier cycle, even when no caster is online.
        setNewName();
        super.sendUpdates();
    }

    public void setNewName() {
        List<Entity> found = f_58857_.m_45976_(Entity.class, new AABB(f_58858_.m_123341_(),
                f_58858_.m_123342_(),
                f_58858_.m_123343_(),
                f_58858_.m_123341_() + 1, f_58858_.m_123342_() + 1, f_58858_.m_123343_() + 1));
        if (!found.isEmpty()) {
            Entity entityIn = found.get(0);
            // Only the first entity found in the block's own one-block box is checked. It renames
            // the alarm when it is an ItemEntity of Items.f_42656_ whose f_31988_ UUID equals the
            // caster's, taking the string of its stack's m_41786_.
            if(entityIn instanceof ItemEntity && ((ItemEntity) entityIn).m_32055_().m_41720_() == Items.f_42656_
                    && ((ItemEntity) entityIn).f_31988_ != null) {
                if(((ItemEntity) entityIn).f_31988_.equals(getCasterUUID())) {
                    alarmName = ((ItemEntity) entityIn).m_32055_().m_41786_().getString();
                }
            }
        }
    }

    public void soundAlarm(LivingEntity entityIn, Player caster) {
        if(caster != null) {
            // Example: a name of Gate and an entity whose m_5446_ reads Zombie give the text Gate:
            // Zombie has entered your boundary.
            String prefix = getAlarmName();
            if(prefix == null) {
                prefix = "";
            }
            else {
                prefix = prefix + ": ";
            }
            // Players and other entities get the same red message, and entities immune to the
            // caster get none.
            if (entityIn instanceof Player && !ContractMahoujinTileEntity.isImmuneToSpell(f_58857_, getCasterUUID(),
                    entityIn)) {
                caster.m_5661_(Component.m_237113_(prefix + entityIn.m_5446_().getString()
                        + " has entered your boundary.").m_130940_(ChatFormatting.RED), MTConfig.ALARM_ACTION_BAR_MESSAGES);
            }
            else if (!ContractMahoujinTileEntity.isImmuneToSpell(f_58857_, getCasterUUID(), entityIn)) {
                caster.m_5661_(Component.m_237113_(prefix + entityIn.m_5446_().getString()
                        + " has entered your boundary.").m_130940_(ChatFormatting.RED), MTConfig.ALARM_ACTION_BAR_MESSAGES);
            }
        }
    }

    @Override
    public void doNotBarrier() {
        // Sends an update only when detected changes from true, so idle cycles do not resend.
        if(detected) {
            detected = false;
            super.sendUpdates();
        }
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.boundaryAlarmScroll.get());
    }
}
