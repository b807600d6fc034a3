/*
 * Runs a peace effect around a player's familiar and answers whether an event involves an entity
 * carrying the PEACEFUL_GARDEN buff. The Player overload of garden finds the caster's familiar in
 * SummonFamiliarSpellEffect.familiarMap and activates its garden. The LivingEntity overload runs
 * on each update of a buffed entity: it clears a mob's targets and stops its attack goals. The
 * three check methods change nothing and only return true, leaving the caller to act on the
 * result.
 */
package pelbelia.mahoutsukai.effects.familiar;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.SwellGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import pelbelia.mahoutsukai.entity.FamiliarEntity;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.util.EffectUtil;

public class FamiliarsGardenEffect {



    /**
     * Returns true even when no familiar was found or activated; only garden's own result shows
     * whether it worked.
     */
    public static boolean familiarGarden(Player caster) {
        if(!caster.m_9236_().f_46443_)
            garden(caster);
        return true;
    }

    public static boolean garden(Player caster) {
        if(!caster.m_9236_().f_46443_) {
            HashMap<UUID, FamiliarEntity> map = SummonFamiliarSpellEffect.familiarMap;
            // A caster with no map entry, or with a null or non-m_6084_ familiar, falls through to
            // false.
            if(map.containsKey(caster.m_20148_())) {
                FamiliarEntity familiar = map.get(caster.m_20148_());
                if(familiar != null && familiar.m_6084_()) {
                    ChunkPos chunk = new ChunkPos(familiar.m_20183_());
                    ServerLevel ws = (ServerLevel) familiar.m_9236_();
                    // A null result from the chunk lookup, called with true as its last argument,
                    // leaves the garden inactive and returns false.
                    if (ws.m_7726_().m_62227_(chunk.f_45578_, chunk.f_45579_, true) != null) {
                        familiar.activateGarden();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static void familiarsGardenLivingUpdate(LivingEntity target) {
        if(EffectUtil.hasBuff(target,ModEffects.PEACEFUL_GARDEN)) {
            garden(target);
        }
    }

    /**
     * Only Mob instances are affected; other living entities, players included, are left alone.
     * Both target setters get null, then each goal in f_21345_ is checked.
     */
    public static void garden(LivingEntity target) {
        if(target instanceof Mob) {
            ((Mob) target).m_6710_(null);
            ((Mob) target).m_6703_(null);
            ((Mob) target).f_21345_.m_25386_().forEach(goal -> {
                if(goal.m_26015_() instanceof NearestAttackableTargetGoal) {
                    goal.m_26015_().m_8041_();
                }
                if(goal.m_26015_() instanceof SwellGoal) {
                    goal.m_26015_().m_8041_();
                }
                // Any goal whose class string contains "attack" in any letter case is also
                // stopped, which catches attack goals outside the two checked types; a class named
                // CustomAttackGoal, for example, matches.
                if(goal.m_26015_().getClass().toString().toLowerCase().contains("attack")) {
                    goal.m_26015_().m_8041_();
                }
            });
        }
    }

    public static boolean familiarsGardenAttackEntity(Entity target, Player player) {
        boolean ret = false;
        if(target instanceof LivingEntity) {
            // Gives true when either the target or the player carries the buff; a non-living
            // target always gives false.
            if (EffectUtil.hasBuff((LivingEntity) target, ModEffects.PEACEFUL_GARDEN) || EffectUtil.hasBuff(player, ModEffects.PEACEFUL_GARDEN)) {
                ret = true;
            }
        }
        return ret;
    }

    public static boolean familiarsGardenExplosion(LivingEntity e) {
        boolean ret = false;
        // True only for a non-null entity that carries the buff.
        if(e != null && EffectUtil.hasBuff(e, ModEffects.PEACEFUL_GARDEN)) {
            ret = true;
        }
        return ret;
    }

    public static boolean familiarsGardenLivingDamage(LivingDamageEvent event) {
        boolean ret = false;
        DamageSource src = event.getSource();
        if(src != null) {
            // The attacker from the damage source may be null or non-living; then only the
            // target's buff is checked.
            Entity attacker = src.m_7639_();
            LivingEntity target = event.getEntity();
            if(attacker instanceof LivingEntity) {
                if (EffectUtil.hasBuff((LivingEntity) attacker, ModEffects.PEACEFUL_GARDEN)) {
                    ret = true;
                }
            }
            if(target != null && EffectUtil.hasBuff(target, ModEffects.PEACEFUL_GARDEN))
                ret = true;
        }
        return ret;
    }
}
