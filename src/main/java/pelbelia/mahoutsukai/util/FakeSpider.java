/*
 * A Spider subclass built from EntityType.f_20479_ whose m_6469_ override runs four early exits
 * that return false, then sets bookkeeping fields, calls m_6475_, records the attacker and sends a
 * level event chosen from the source's tags. m_6475_ passes the amount through Forge's
 * onLivingHurt and onLivingDamage hooks and the reductions from m_21161_, m_6515_ and m_6103_,
 * then subtracts what is left from the public damagePool.
 */
package pelbelia.mahoutsukai.util;

import java.util.Objects;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;

public class FakeSpider extends Spider {

    public FakeSpider(Level worldIn) {
        super(EntityType.f_20479_, worldIn);

        Mob.m_21552_().m_22268_(Attributes.f_22276_, 5000000);
    }
    /**
     * Starts at 5000000.0 and is lowered by each nonzero amount that reaches the end of m_6475_.
     */
    public float damagePool = 5000000.0f;

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Each early exit returns false; only the third and fourth checks run after f_20891_ has
        // been zeroed.
        if (this.m_20147_()) {
            return false;
        } else if (this.m_9236_().f_46443_) {
            return false;
        } else {
            this.f_20891_ = 0;
            if (this.m_21223_() <= 0.0F) {
                return false;
            } else if (source.m_269533_(DamageTypeTags.f_268745_) && this.m_21023_(MobEffects.f_19607_)) {
                return false;
            } else {
                // Both flags are fixed locals, so the non-blocked event branch runs every time and
                // the method returns true once past the early exits.
                boolean blocked = false;
                boolean hurtEffects = true;
                this.f_20898_ = amount;
                this.f_19802_ = 20;
                this.m_6475_(source, amount);
                this.f_20917_ = 10;
                this.f_20916_ = this.f_20917_;

                // The source's m_7639_ may be null, and then no attacker is recorded. A Player is
                // stored in f_20888_ with f_20889_ set to 100. A TamableAnimal for which m_21824_
                // is true also sets f_20889_ to 100 but clears f_20888_. Any LivingEntity,
                // including those two cases, is first passed to m_6703_.
                Entity attacker = source.m_7639_();
                if (attacker != null) {
                    if (attacker instanceof LivingEntity) {
                        this.m_6703_((LivingEntity) attacker);
                    }

                    if (attacker instanceof Player) {
                        this.f_20889_ = 100;
                        this.f_20888_ = (Player) attacker;
                    } else if (attacker instanceof TamableAnimal) {
                        TamableAnimal tamable = (TamableAnimal) attacker;
                        if (tamable.m_21824_()) {
                            this.f_20889_ = 100;
                            this.f_20888_ = null;
                        }
                    }
                }

                if (hurtEffects) {
                    if (blocked) {
                        this.m_9236_().m_7605_(this, (byte) 29);
                    } else {
                        byte event;
                        // Tags are checked in order, so a source carrying both f_268581_ and
                        // f_268745_ sends 36, not 37, and a source with neither sends 2.
                        if (source.m_269533_(DamageTypeTags.f_268581_)) {
                            event = 36;
                        } else if (source.m_269533_(DamageTypeTags.f_268745_)) {
                            event = 37;
                        } else {
                            event = 2;
                        }
                        this.m_9236_().m_7605_(this, event);
                    }

                    // Since blocked is false, m_5834_ runs for every source without the f_268581_
                    // tag, whatever the amount.
                    if (!source.m_269533_(DamageTypeTags.f_268581_) && (!blocked || amount > 0.0F)) {
                        this.m_5834_();
                    }

                    if (attacker != null) {
                        double dx = attacker.m_20185_() - this.m_20185_();
                        double dz = attacker.m_20189_() - this.m_20189_();
                        while(dx * dx + dz * dz < 1.0E-4D) {
                            dx = (Math.random() - Math.random()) * 0.01D;
                            dz = (Math.random() - Math.random()) * 0.01D;
                        }
                    }
                }
                return !blocked || amount > 0.0F;
            }
        }
    }

    protected void m_6475_(DamageSource damageSrc, float damageAmount) {
        if (!this.m_20147_()) {
            damageAmount = ForgeHooks.onLivingHurt(this, damageSrc, damageAmount);
            // A hook result of zero or less stops here and leaves damagePool unchanged.
            if (damageAmount <= 0) return;
            damageAmount = this.m_21161_(damageSrc, damageAmount);
            damageAmount = this.m_6515_(damageSrc, damageAmount);
            float beforeAbsorption = damageAmount;
            // Worked case: amount 6 with m_6103_ at 4 leaves 2 and passes 4 - (6 - 2) = 0 to
            // m_7911_. With m_6103_ at 10 the amount becomes 0 and m_7911_ gets 4.
            damageAmount = Math.max(damageAmount - this.m_6103_(), 0.0F);
            this.m_7911_(this.m_6103_() - (beforeAbsorption - damageAmount));
            damageAmount = ForgeHooks.onLivingDamage(this, damageSrc, damageAmount);
            // Only a nonzero result from onLivingDamage reaches damagePool.
            if (damageAmount != 0.0F) {
                damagePool -= damageAmount;
                this.m_7911_(this.m_6103_() - damageAmount);
            }
        }
    }
}
