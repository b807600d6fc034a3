/*
 * Neutral effect marking an entity as reverted, with the same colour built from (242,7,23) as the
 * eyes effect. Its m_6386_ override sends a not-reverted packet to trackers before running the
 * parent logic.
 */
package pelbelia.mahoutsukai.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class RevertedPotion extends MobEffect {
    protected RevertedPotion() {
        super(MobEffectCategory.NEUTRAL, ModEffects.getColorNumber(242,7,23));
    }

    @Override
    public void m_6386_(LivingEntity entityLivingBaseIn, AttributeMap attributeMapIn, int amplifier) {
        ReversionEyesPotion.notifyNotReverted(entityLivingBaseIn);
        super.m_6386_(entityLivingBaseIn, attributeMapIn, amplifier);
    }
}
