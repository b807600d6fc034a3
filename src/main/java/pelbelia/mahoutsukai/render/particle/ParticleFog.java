/*
 * Carries a fog puff from construction to drawing. The constructor hands ParticleMagic the motion
 * and colour, then sets this class's own softness and lifetime. renderFog takes one particle with
 * the camera position and partial tick, builds a single quad and flushes it at once.
 */
package pelbelia.mahoutsukai.render.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.render.shader.ModShaders;

/**
 * A drifting fog puff: a ParticleMagic (so it moves and lives like one, slowing by 0.96 a tick)
 * drawn instead as a camera-facing quad of texture, side sz, fading out over its life. ClientHandler
 * draws it through renderFog; with shaders on it goes through ModShaders.FOGGY_QUADS with the
 * thickness as the smoke softness.
 */
public class ParticleFog extends ParticleMagic {
    public final ResourceLocation texture;

    public ParticleFog(ClientLevel level, ResourceLocation texture, double x, double y, double z, float scale, double vx, double vy, double vz,
                       boolean shaders, float r, float g, float b, float a, float thickness, float size) {
        super(level, x, y, z, scale, vx, vy, vz, texture.toString(), size, r, g, b, a, shaders, 0.96);
        this.texture = texture;
        this.softness = thickness;
        // Set after super so this lifetime is the one that stands. The divisor runs from 0.6 to
        // just under 0.9, so at scale 1 the life is 66 to 100 ticks, and scale 2 doubles that.
        this.f_107225_ = (int) (60 / (Math.random() * 0.3 + 0.6) * scale);
    }

    public static void renderFog(ParticleFog p, double camX, double camY, double camZ, PoseStack matrix, float partialTicks) {
        Entity e = Minecraft.m_91087_().m_91288_();
        // With no camera entity there is no yaw or pitch to face. Returning before the push keeps
        // the pose stack balanced.
        if (e == null) return;
        matrix.m_85836_();
        // Each axis is lerped between its two position fields by partialTicks and then has the
        // camera subtracted, so the quad is placed relative to the camera.
        matrix.m_85837_(p.f_107209_ + (p.f_107212_ - p.f_107209_) * partialTicks - camX, p.f_107210_ + (p.f_107213_ - p.f_107210_) * partialTicks - camY,
                p.f_107211_ + (p.f_107214_ - p.f_107211_) * partialTicks - camZ);
        RenderUtils.rotateQ(360 - (e.f_19859_ + (e.f_19857_ - e.f_19859_) * partialTicks), 0, 1, 0, matrix);
        // The quad is built flat in x and z, so the extra 90 degrees on pitch stands it up toward
        // the viewer.
        RenderUtils.rotateQ(e.f_19860_ + (e.f_19858_ - e.f_19860_) * partialTicks + 90, 1, 0, 0, matrix);
        matrix.m_85841_(p.sz, p.sz, p.sz);
        // Fades linearly with age. Alpha 1 at age 30 of a 100-tick life gives 0.7, and it reaches
        // 0 at the end of the life.
        float a = p.rgba[3] * (1 - (float) p.f_107224_ / p.f_107225_);
        RenderType type;
        if (p.shaders && !MTConfig.NO_SHADERS && ModShaders.FOGGY_QUADS != null) {
            ModShaders.FOGGY_QUADS.color(p.rgba[0], p.rgba[1], p.rgba[2], a);
            ModShaders.FOGGY_QUADS.smoke(p.softness);
            type = MahoujinRenderType.createMahoujinRenderType(p.texture, 0, true, () -> ModShaders.FOGGY_QUADS);
        } else type = MahoujinRenderType.createMahoujinRenderType(p.texture, 0, true);
        MultiBufferSource.BufferSource buf = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer bb = buf.m_6299_(type);
        Matrix4f m = matrix.m_85850_().m_252922_();
        for (int i = 0; i < 4; i++) {
            // Integer division gives u = 0, 0, 1, 1 and v = 0, 1, 1, 0, the four corners in
            // winding order. Subtracting 0.5 centres the unit quad, which the earlier scale then
            // sizes to sz.
            float u = i / 2, v = (i + 1) / 2 % 2;
            bb.m_252986_(m, u - 0.5f, 0, v - 0.5f).m_85950_(p.rgba[0], p.rgba[1], p.rgba[2], a).m_7421_(u, v).m_7120_(240, 240).m_5752_();
        }
        // FOGGY_QUADS is one shared shader, and this particle's colour and smoke were just set on
        // it. Ending the batch here draws the quad before the next particle sets its own values.
        buf.m_109912_(type);
        matrix.m_85849_();
    }
}
