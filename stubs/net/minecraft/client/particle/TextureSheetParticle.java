// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.TextureSheetParticle: only what the mod calls, plain behaviour.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite f_108321_;
    protected float f_107663_ = 0.1f * (f_107223_.m_188501_() * 0.5f + 0.5f) * 2f;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { super(level, x, y, z, xd, yd, zd); }

    protected void m_108337_(TextureAtlasSprite s) { f_108321_ = s; }
    public void m_108335_(SpriteSet set) { m_108337_(set.m_213979_(f_107223_)); }
    public float m_5902_(float partialTick) { return f_107663_; }

    public void m_5744_(VertexConsumer vc, Camera camera, float pt) {
        Vec3 cam = camera.m_90583_();
        float x = (float) (f_107209_ + (f_107212_ - f_107209_) * pt - cam.f_82479_);
        float y = (float) (f_107210_ + (f_107213_ - f_107210_) * pt - cam.f_82480_);
        float z = (float) (f_107211_ + (f_107214_ - f_107211_) * pt - cam.f_82481_);
        Quaternionf q = new Quaternionf(camera.m_253121_());
        float roll = f_107204_ + (f_107231_ - f_107204_) * pt;
        if (roll != 0) q.rotateZ(roll);
        float size = m_5902_(pt);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        // With no sprite the quad spans the full 0 to 1 texture range, where Minecraft would fail
        // reading the missing sprite.
        float u0 = f_108321_ == null ? 0 : f_108321_.m_118409_(), u1 = f_108321_ == null ? 1 : f_108321_.m_118410_();
        float v0 = f_108321_ == null ? 0 : f_108321_.m_118411_(), v1 = f_108321_ == null ? 1 : f_108321_.m_118412_();
        float[][] uvs = {{u1, v1}, {u1, v0}, {u0, v0}, {u0, v1}};
        int light = m_6355_(pt);
        for (int i = 0; i < 4; i++) {
            Vector3f c = q.transform(new Vector3f(corners[i][0], corners[i][1], 0)).mul(size).add(x, y, z);
            vc.m_5483_(c.x, c.y, c.z).m_7421_(uvs[i][0], uvs[i][1]).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light);
            vc.m_5752_();
        }
    }
}
