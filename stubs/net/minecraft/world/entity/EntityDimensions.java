// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityDimensions: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
    public final float f_20377_, f_20378_;
    public EntityDimensions(float w, float h, boolean fixed) { f_20377_ = w; f_20378_ = h; }
    public static EntityDimensions m_20395_(float w, float h) { return new EntityDimensions(w, h, false); }
    public AABB m_20393_(double x, double y, double z) { float r = f_20377_ / 2f; return new AABB(x - r, y, z - r, x + r, y + f_20378_, z + r); }
}
