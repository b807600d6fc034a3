// Stand-in for Minecraft 1.20.1's net.minecraft.client.Camera: only what the mod calls, plain behaviour.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    /**
     * Ignores detached and mirror, so there is no third-person pull-back as in the game's Camera.
     */
    public void m_90575_(BlockGetter level, Entity e, boolean detached, boolean mirror, float partialTick) {
        m_90572_(e.f_19859_ + (e.f_19857_ - e.f_19859_) * partialTick, e.f_19860_ + (e.f_19858_ - e.f_19860_) * partialTick);
        position = new Vec3(e.f_19854_ + (e.m_20185_() - e.f_19854_) * partialTick, e.f_19855_ + (e.m_20186_() - e.f_19855_) * partialTick + e.m_20192_(),
                e.f_19856_ + (e.m_20189_() - e.f_19856_) * partialTick);
    }

    public void m_90572_(float yRot, float xRot) {
        rotation.rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0);
    }
    public Vec3 m_90583_() { return position; }
    public Vec3 getPosition() { return m_90583_(); }
    public Quaternionf m_253121_() { return rotation; }
}
