/*
 * Cooldown effect for the ripper's invisibility, plus nudge, which makes nearby entities let go of
 * an entity. When this effect's m_6386_ runs on a player holding theripper in both hands, mana is
 * drained and RIPPER_INVISIBILITY is granted if the full cost came back. nudge then clears
 * targets, remembered entities and targeting goals that point at the given entity within
 * RIPPER_FOG_RANGE.
 */
package pelbelia.mahoutsukai.potion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.SwellGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.util.EffectUtil;

public class RipperInvisCooldownPotion extends CooldownPotion{
    protected RipperInvisCooldownPotion() {
    }

    @Override
    public void m_6386_(LivingEntity livingEntity, AttributeMap attributeMapIn, int amplifier) {
        // Both hands must hold the same item and that item must be theripper, so a single ripper
        // in one hand is not enough.
        if(livingEntity.m_21206_().m_41720_() == livingEntity.m_21205_().m_41720_() && livingEntity.m_21205_().m_41720_() == ModItems.theripper.get()) {
            int manaCost = MTConfig.RIPPER_INVIS_MANA_COST;
            // Non-players fail the instanceof test before any mana is touched. drainMana's return
            // must equal the full cost for the buff to be granted.
            if (livingEntity instanceof Player && PlayerManaManager.drainMana((Player) livingEntity, manaCost, false, false) == manaCost) {

                EffectUtil.buff(livingEntity, ModEffects.RIPPER_INVISIBILITY, false, 2000000000, false);
                // Trackers are told right after the buff so they learn the new state.
                RipperInvisPotion.notifyIfInvisible(livingEntity);
            }
        }
    }

    /**
     * Runs only where f_46443_ is false, over a cube of half-width RIPPER_FOG_RANGE around
     * m_20182_; range 8 at y=64 spans y 56 to 72. The list can include livingEntity itself, whose
     * fields clear only where they point back at it.
     */
    public static void nudge(LivingEntity livingEntity){
        if(!livingEntity.m_9236_().f_46443_) {
            float radius = MTConfig.RIPPER_FOG_RANGE;
            Vec3 pos = livingEntity.m_20182_();
            AABB aabb = new AABB(pos.f_82479_-radius, pos.f_82480_-radius, pos.f_82481_-radius,
                    pos.f_82479_+radius, pos.f_82480_+radius, pos.f_82481_+radius);
            List<LivingEntity> lst = livingEntity.m_9236_().m_45976_(LivingEntity.class, aabb);
            Iterator<LivingEntity> iter = lst.iterator();
            while(iter.hasNext()) {
                LivingEntity e = iter.next();
                // The comparisons use ==, so only this exact entity object is cleared from
                // m_21188_ and f_20888_.
                if (e.m_21188_() == livingEntity) {
                    e.m_6703_(null);
                }
                if (e.f_20888_ == livingEntity) {
                    e.m_6598_(null);
                }
                // For a mob targeting livingEntity, the target is cleared, and every goal matching
                // a test below is stopped with m_8041_ and removed from f_21345_. Nothing here
                // adds the goals back, so the removal is permanent for that mob.
                if (e instanceof Mob && ((Mob)e).m_5448_() == livingEntity) {
                    ((Mob)e).m_6710_(null);
                    // A copy is walked, since removing a goal changes the selector's own set.
                    new ArrayList<>(((Mob)e).f_21345_.m_25386_()).forEach(goal -> {
                        // A NearestAttackableTargetGoal is also a TargetGoal, so it passes two
                        // tests and is stopped and removed twice.
                        if(goal.m_26015_() instanceof NearestAttackableTargetGoal){
                            goal.m_8041_();
                            ((Mob)e).f_21345_.m_25363_(goal.m_26015_());
                        }
                        if(goal.m_26015_() instanceof TargetGoal){
                            goal.m_8041_();
                            ((Mob)e).f_21345_.m_25363_(goal.m_26015_());
                        }
                        if(goal.m_26015_() instanceof SwellGoal){
                            goal.m_8041_();
                            ((Mob)e).f_21345_.m_25363_(goal.m_26015_());
                        }
                        if(goal.m_26015_() instanceof LookAtPlayerGoal){
                            goal.m_8041_();
                            ((Mob)e).f_21345_.m_25363_(goal.m_26015_());
                        }
                        // The match runs on getClass().toString(), which includes the package. A
                        // goal named MeleeAttackGoal matches, and so does any class whose package
                        // path contains "attack".
                        if(goal.m_26015_().getClass().toString().toLowerCase().contains("attack")){
                            goal.m_8041_();
                            ((Mob)e).f_21345_.m_25363_(goal.m_26015_());
                        }

                    });
                }
            }
        }
    }
}
