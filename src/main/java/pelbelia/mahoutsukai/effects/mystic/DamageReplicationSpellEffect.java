package pelbelia.mahoutsukai.effects.mystic;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.effects.exchange.ImmunityExchangeSpellEffect;
import pelbelia.mahoutsukai.util.EffectUtil;

public class DamageReplicationSpellEffect {
    /** Deals the caster's own wounds (missing health) to the creature they look at, as magic. */
    public static boolean damageReplication(Player user) {
        LivingEntity target = ImmunityExchangeSpellEffect.getEnemy(user);
        float damage = user.m_21233_() - user.m_21223_();
        if (target == null || damage <= 0) return false;
        EffectUtil.magicAttack(target, damage, user);
        return true;
    }
}
