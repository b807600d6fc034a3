/*
 * Implements a weapon projectile launched from a gate. For its first ticks it only advances a rise
 * counter, on both sides. After that the server sweeps it forward each tick by its synced speed
 * and stops it at the first block or entity in the way. The weapon stack and a compound of colours
 * and speed are synced data, set by the spawning code and saved under their own keys. The entity
 * it hits takes damage built from the stack's attack modifiers.
 */
package pelbelia.mahoutsukai.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A weapon that rises out of a gate (progress up to the cap), then flies along the direction it
 * was shot in at its own speed and strikes the first thing it meets with the weapon's damage.
 */
public class GateWeaponProjectileEntity extends Projectile {
    private static final EntityDataAccessor<ItemStack> STACK = SynchedEntityData.m_135353_(GateWeaponProjectileEntity.class, EntityDataSerializers.f_135033_);
    /** Colours c0..c6 and the flight speed. */
    private static final EntityDataAccessor<CompoundTag> DATA = SynchedEntityData.m_135353_(GateWeaponProjectileEntity.class, EntityDataSerializers.f_135042_);
    /**
     * Rising takes 4 / 0.5 = 8 ticks, and flight may then last up to 100 more.
     */
    private static final float PROGRESS_CAP = 4, PROGRESS_PER_TICK = 0.5f;
    private static final int FLIGHT_TICKS = 100;
    private float progress;
    public float lastProgress;

    public GateWeaponProjectileEntity(EntityType<? extends GateWeaponProjectileEntity> type, Level level) {
        super(type, level);
    }

    public GateWeaponProjectileEntity(Level level, double x, double y, double z, ItemStack weapon, LivingEntity owner, float speed) {
        this(ModEntities.GATE_WEAPON_PROJECTILE.get(), level);
        m_6034_(x, y, z);
        m_5602_(owner);
        f_19804_.m_135381_(STACK, weapon);
        // Copy before setting so the change counts as a new value and is synced; setColor follows
        // the same pattern.
        CompoundTag data = f_19804_.m_135370_(DATA).m_6426_();
        data.m_128350_("speed", speed);
        f_19804_.m_135381_(DATA, data);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(STACK, ItemStack.f_41583_);
        f_19804_.m_135372_(DATA, new CompoundTag());
    }

    public void setColor(float r, float g, float b, float a, float r2, float g2, float b2) {
        CompoundTag data = f_19804_.m_135370_(DATA).m_6426_();
        float[] c = {r, g, b, a, r2, g2, b2};
        for (int i = 0; i < c.length; i++) data.m_128350_("c" + i, c[i]);
        f_19804_.m_135381_(DATA, data);
    }

    /** The seven values given to setColor. */
    public float[] getTColor() {
        float[] c = new float[7];
        for (int i = 0; i < c.length; i++) c[i] = f_19804_.m_135370_(DATA).m_128457_("c" + i);
        return c;
    }

    public ItemStack getStack() {
        return f_19804_.m_135370_(STACK);
    }

    public float getProgress() {
        return progress;
    }

    public float getProgressCap() {
        return PROGRESS_CAP;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        lastProgress = progress;
        if (progress < PROGRESS_CAP) {
            progress += PROGRESS_PER_TICK;
            // No movement or collision happens while the weapon is rising, on either side.
            return;
        }
        if (m_9236_().f_46443_) return;
        Vec3 from = m_20182_();
        // The step is the direction of motion scaled to the synced speed, so the set motion
        // supplies only the direction; speed 2 moves the weapon two blocks per tick.
        Vec3 to = from.m_82549_(m_20184_().m_82541_().m_82490_(f_19804_.m_135370_(DATA).m_128457_("speed")));
        HitResult hit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        // Entities are searched only up to the block hit point, inside the box swept along the
        // step and grown by one block; an entity hit takes precedence over the block.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1), this::m_5603_);
        if (entityHit != null) hit = entityHit;
        m_146884_(to);
        // It impacts on any hit, or with a miss result once its age passes 108 ticks, and it is
        // removed either way.
        if (hit.m_6662_() != HitResult.Type.MISS || f_19797_ > PROGRESS_CAP / PROGRESS_PER_TICK + FLIGHT_TICKS) {
            m_6532_(hit);
            m_146870_();
        }
    }

    /** The weapon's main-hand attack damage on top of a bare hand's 1, credited to the owner. */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        float damage = 1;
        // Every main-hand attack modifier amount is added whatever its operation, so a weapon with
        // a single +6 modifier deals 7.
        for (AttributeModifier m : getStack().m_41720_().m_7167_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) damage += m.m_22218_();
        hit.m_82443_().m_6469_(m_269291_().m_269104_(this, m_19749_()), damage);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Progress is not saved, so a reloaded weapon rises again from the start.
        tag.m_128365_("Weapon", getStack().m_41739_(new CompoundTag()));
        tag.m_128365_("Gate", f_19804_.m_135370_(DATA));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing Weapon tag yields an empty stack, which has no modifiers, so a hit then deals
        // 1.
        f_19804_.m_135381_(STACK, ItemStack.m_41712_(tag.m_128469_("Weapon")));
        f_19804_.m_135381_(DATA, tag.m_128469_("Gate"));
    }
}
