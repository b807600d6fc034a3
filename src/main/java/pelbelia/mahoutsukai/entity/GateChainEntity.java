/*
 * Implements a chain entity whose colour, reach and circle size reach clients in one synced
 * compound tag. Its drawn length is grown locally each tick on both sides toward that reach. The
 * spawning code builds it with the constructor, aims it with shoot and may resize the circle. The
 * server removes it once its lifetime has passed.
 */
package pelbelia.mahoutsukai.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A chain that grows out of its gate circle, along the direction it was shot in, until it reaches
 * its end point; it fades after a while.
 */
public class GateChainEntity extends Entity {
    /** Colour r, g, b, a, the distance to the end point ("reach") and the circle size. */
    private static final EntityDataAccessor<CompoundTag> DATA = SynchedEntityData.m_135353_(GateChainEntity.class, EntityDataSerializers.f_135042_);
    private static final float GROWTH_PER_TICK = 1.5f;
    private static final int LIFE_TICKS = 100;
    private float length;
    public float lastlen;

    public GateChainEntity(EntityType<? extends GateChainEntity> type, Level level) {
        super(type, level);
    }

    public GateChainEntity(Level level, float r, float g, float b, float a, Vec3 start, Vec3 end) {
        this(ModEntities.GATE_CHAIN.get(), level);
        m_146884_(start);
        CompoundTag data = new CompoundTag();
        data.m_128350_("r", r);
        data.m_128350_("g", g);
        data.m_128350_("b", b);
        data.m_128350_("a", a);
        // Reach is the straight-line distance from start to end, and the chain never grows past
        // it.
        data.m_128350_("reach", (float) start.m_82554_(end));
        data.m_128350_("size", 1);
        f_19804_.m_135381_(DATA, data);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA, new CompoundTag());
    }

    /** Points the chain along (x, y, z). */
    public void shoot(double x, double y, double z) {
        // Yaw is atan2(x, z) and pitch is taken against the horizontal length, so (1, 0, 0) gives
        // yaw 90 and pitch 0. Setting the previous-tick angles as well keeps the chain from easing
        // in from its old angle.
        f_19857_ = f_19859_ = (float) Math.toDegrees(Math.atan2(x, z));
        f_19858_ = f_19860_ = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
    }

    public void setCircleSize(float size) {
        // The tag is copied before it is changed, because the synced value is re-sent only when a
        // non-equal object is set; editing the held tag in place would never reach clients.
        CompoundTag data = f_19804_.m_135370_(DATA).m_6426_();
        data.m_128350_("size", size);
        f_19804_.m_135381_(DATA, data);
    }

    public float getCircleSize() {
        return f_19804_.m_135370_(DATA).m_128457_("size");
    }

    public float getLength() {
        return length;
    }

    public float[] getColor() {
        CompoundTag data = f_19804_.m_135370_(DATA);
        return new float[]{data.m_128457_("r"), data.m_128457_("g"), data.m_128457_("b"), data.m_128457_("a")};
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        lastlen = length;
        // With reach 6 the length goes 1.5, 3, 4.5, 6 and then stays. A missing reach reads as 0,
        // so the chain stays empty until the data arrives.
        length = Math.min(length + GROWTH_PER_TICK, f_19804_.m_135370_(DATA).m_128457_("reach"));
        if (!m_9236_().f_46443_ && f_19797_ > LIFE_TICKS) m_146870_();
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        f_19804_.m_135381_(DATA, tag.m_128469_("Gate"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("Gate", f_19804_.m_135370_(DATA));
    }
}
