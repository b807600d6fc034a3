/*
 * Calls RipperInvisCooldownPotion.nudge from m_6742_, which m_6584_ allows for any duration and
 * amplifier. It also sends RipperInvisPacket to the entity's trackers: false from m_6386_ and true
 * from notifyIfInvisible.
 */
package pelbelia.mahoutsukai.potion;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.networking.RipperInvisPacket;
import pelbelia.mahoutsukai.util.EffectUtil;

/**
 * Invisibility from the Ripper: while it lasts nearby creatures forget the holder each tick, and
 * the players tracking it learn when it starts and ends.
 */
public class RipperInvisPotion extends MobEffect {
    protected RipperInvisPotion() {
        super(MobEffectCategory.BENEFICIAL, ModEffects.getColorNumber(40, 40, 40));
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        RipperInvisCooldownPotion.nudge(entity);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMapIn, int amplifier) {
        // The false packet goes out before super.m_6386_ runs.
        notify(entity, false);
        super.m_6386_(entity, attributeMapIn, amplifier);
    }

    /**
     * Sends true only while the holder still has RIPPER_INVISIBILITY, so calling it for a visible
     * entity sends nothing.
     */
    public static void notifyIfInvisible(LivingEntity entity) {
        if (EffectUtil.hasBuff(entity, ModEffects.RIPPER_INVISIBILITY)) {
            notify(entity, true);
        }
    }

    static void notify(LivingEntity entity, boolean invisible) {
        // Only a ServerLevel sends, so calls on a client-side entity do nothing.
        if (entity.m_9236_() instanceof ServerLevel) {
            PacketHandler.sendTracking(entity, new RipperInvisPacket(entity.m_19879_(), invisible));
        }
    }
}
