// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityDimensions: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_, f_20378_;
    public final boolean f_20379_;
    public EntityDimensions(float w, float h, boolean fixed) { f_20377_ = w; f_20378_ = h; f_20379_ = fixed; }
    public static EntityDimensions m_20395_(float w, float h) { return new EntityDimensions(w, h, false); }
    public static EntityDimensions m_20398_(float w, float h) { return new EntityDimensions(w, h, true); }
    public EntityDimensions m_20388_(float f) { return f_20379_ || f == 1f ? this : m_20395_(f_20377_ * f, f_20378_ * f); }
    public AABB m_20393_(double x, double y, double z) { float r = f_20377_ / 2f; return new AABB(x - r, y, z - r, x + r, y + f_20378_, z + r); }
    public AABB m_20384_(Vec3 v) { return m_20393_(v.f_82479_, v.f_82480_, v.f_82481_); }
}
