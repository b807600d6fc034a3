/*
 * Applies the immunity-exchange buff for MTConfig.IMMUNITY_EXCHANGE_TIME to the living entity the
 * caster targets, or to the caster when there is none. getEnemy selects near the cursor within
 * GLOBAL_LOOK_RANGE using the SCROLL_IMMUNITY_EXCHANGE selection rules, and buffImmunityExchange
 * uses its result.
 */
package pelbelia.mahoutsukai.effects.exchange;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class ImmunityExchangeSpellEffect {

    public static LivingEntity getEnemy(Player user) {
        Entity e = Utils.selectEntityNearCursor(user,MTConfig.GLOBAL_LOOK_RANGE,user.m_9236_(),
                a-> Utils.getPredicate(Utils.MAHOU_SELECTION.SCROLL_IMMUNITY_EXCHANGE,a,user),
                Utils.nearAllowed(Utils.MAHOU_SELECTION.SCROLL_IMMUNITY_EXCHANGE));
        // A selection that is missing or not a LivingEntity yields null, which sends the buff to
        // the user instead.
        if(e instanceof LivingEntity)
            return (LivingEntity) e;
        return null;
    }

    public static boolean buffImmunityExchange(Player user) {
        LivingEntity e = getEnemy(user);
        if (e != null)
            EffectUtil.buff(e, ModEffects.IMMUNITY_EXCHANGE, true, MTConfig.IMMUNITY_EXCHANGE_TIME);
        else
            EffectUtil.buff(user, ModEffects.IMMUNITY_EXCHANGE, true, MTConfig.IMMUNITY_EXCHANGE_TIME);
        // Returns true in both branches, so the spell never fails for lack of a target.
        return true;
    }
}
