/*
 * Implements a delayed magic hit. The synced colour and size drive client particles for the first
 * STRIKE ticks. The server deals the stored damage to the target once, at tick STRIKE, and
 * discards the entity after twice that. Only the spawning constructor sets the target and the
 * damage, and both exist only on the server side.
 */
package pelbelia.mahoutsukai.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.util.EffectUtil;

/**
 * A smite on a target: coloured particles gather for STRIKE ticks, then the target takes the damage
 * with a burst. The target is not saved, so a reloaded smite removes itself.
 */
public class SmiteEntity extends Entity {
    public static final int STRIKE = 10;
    private static final EntityDataAccessor<Float> R = SynchedEntityData.m_135353_(SmiteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> G = SynchedEntityData.m_135353_(SmiteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> B = SynchedEntityData.m_135353_(SmiteEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> SIZE = SynchedEntityData.m_135353_(SmiteEntity.class, EntityDataSerializers.f_135029_);
    public LivingEntity target;
    public float damage;

    public SmiteEntity(EntityType<? extends SmiteEntity> type, Level level) {
        super(type, level);
        // With no physics, it neither collides nor is pushed while it waits.
        this.f_19811_ = true;
    }

    public SmiteEntity(Level level, LivingEntity target, float r, float g, float b, float a, float size, float damage) {
        this(ModEntities.SMITE.get(), level);
        this.target = target;
        this.damage = damage;
        f_19804_.m_135381_(R, r);
        f_19804_.m_135381_(G, g);
        f_19804_.m_135381_(B, b);
        f_19804_.m_135381_(SIZE, size);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(R, 1f);
        f_19804_.m_135372_(G, 1f);
        f_19804_.m_135372_(B, 1f);
        f_19804_.m_135372_(SIZE, 0.1f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        int life = f_19797_;
        if (m_9236_().f_46443_) {
            // Particles are emitted while the age is at most 10, and the flag marks the burst at
            // tick 10, which matches the server's hit.
            if (life <= STRIKE) MahouTsukaiMod.proxy.smiteParticles(m_20185_(), m_20186_(), m_20189_(), f_19796_, life == STRIKE,
                    f_19804_.m_135370_(SIZE), f_19804_.m_135370_(R), f_19804_.m_135370_(G), f_19804_.m_135370_(B));
        } else if (target == null || life > 2 * STRIKE) {
            // Reached when the target is null or the age is above 20; this check comes before the
            // hit, so a null target is never touched.
            m_146870_();
        } else if (life == STRIKE && target.m_6084_()) {
            // The hit lands only at age exactly 10 and only on a living target, with no attacker
            // credited, so a target that has already died takes nothing.
            EffectUtil.magicAttack(target, damage, null);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
