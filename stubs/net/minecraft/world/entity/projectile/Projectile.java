// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.projectile.Projectile: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) { cachedOwner = owner; ownerUUID = owner == null ? null : owner.m_20148_(); }
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
        if (ownerUUID == null) return null;
        Level l = m_9236_();
        cachedOwner = l instanceof ServerLevel s ? s.m_8791_(ownerUUID) : l.m_46003_(ownerUUID);
        return cachedOwner;
    }
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(v);
        f_19857_ = f_19859_ = (float) (Math.atan2(v.f_82479_, v.f_82481_) * 180 / Math.PI);
        f_19858_ = f_19860_ = (float) (Math.atan2(v.f_82480_, v.m_165924_()) * 180 / Math.PI);
    }
    /**
     * Always rejects the owner, unlike Minecraft, which lets a projectile hit its owner once it
     * has left the owner's hitbox.
     */
    protected boolean m_5603_(Entity e) { return !e.m_5833_() && e.m_6084_() && e.m_6087_() && e != m_19749_(); }
    protected void m_6532_(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) hit);
        else if (hit.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) hit);
    }
    protected void m_5790_(EntityHitResult hit) { }
    /**
     * Empty here, unlike Minecraft, where a block hit also calls the struck block state's
     * projectile-hit handler.
     */
    protected void m_8060_(BlockHitResult hit) { }
    @Override protected void m_7380_(CompoundTag t) { if (ownerUUID != null) t.m_128362_("Owner", ownerUUID); }
    @Override protected void m_7378_(CompoundTag t) { if (t.m_128403_("Owner")) ownerUUID = t.m_128342_("Owner"); }
}
