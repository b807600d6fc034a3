/*
 * Static drawing helpers shared by the mod's renderers. The PoseStack helpers take the current
 * matrix off the stack and write vertices into a consumer from the MultiBufferSource. Every
 * renderRing overload ends in MahoujinProjectorRenderer.renderRing, and the index overloads get
 * their type from MahoujinRenderType.createRunesRenderType. renderTextureOverlay instead draws at
 * once through the Tesselator with ModShaders.PASSTHROUGH_QUADS, so it turns blending on and off
 * itself. renderClippedItem loads a plane and matrix into ModShaders.CLIPPED_QUADS before the item
 * renderer runs, and rune_index is static state that getRuneIndex reads and advances.
 */
package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import pelbelia.mahoutsukai.render.shader.ModShaders;
import pelbelia.mahoutsukai.render.tile.MahoujinProjectorRenderer;

/** Shared drawing helpers: rotations, rune rings, spheres, spirals and screen overlays. */
public class RenderUtils {
    /**
     * These locations are public, static and not final, so code anywhere can reassign them, and
     * every later draw picks up the change.
     */
    public static ResourceLocation mahoujin = new ResourceLocation("mahoutsukai:textures/block/mahoujin_casting.png");
    /**
     * runes is the texture renderRing uses when no tex is passed, and renderRingCull always uses
     * it.
     */
    public static ResourceLocation runes = new ResourceLocation("mahoutsukai:textures/block/runes.png");
    public static ResourceLocation beam = new ResourceLocation("mahoutsukai:textures/block/white.png");
    /** Grows by one for every rune type that needs a name of its own. */
    public static int rune_index = 0;

    /**
     * Post-increment: the first call returns 0, the next returns 1, and so on, so each caller gets
     * a different index as long as nothing writes rune_index directly.
     */
    public static int getRuneIndex() {
        return rune_index++;
    }

    /**
     * A new quaternion is built on each call; with degrees true, an angle of 90 becomes about
     * 1.5708 radians before rotationAxis sees it.
     */
    public static Quaternionf getQuaternion(Vector3f axis, float angle, boolean degrees) {
        return new Quaternionf().rotationAxis(degrees ? (float) Math.toRadians(angle) : angle, axis);
    }

    /**
     * The angle here is always read as degrees, and the axis is built from the three components
     * exactly as given.
     */
    public static void rotateQ(float degrees, float ax, float ay, float az, PoseStack matrix) {
        matrix.m_252781_(getQuaternion(new Vector3f(ax, ay, az), degrees, true));
    }

    /** Records the texture for the next draw and binds it on the current unit at once. */
    public static void bindTexture(ResourceLocation texture) {
        RenderSystem.setShaderTexture(0, texture);
        Minecraft.m_91087_().m_91097_().m_174784_(texture);
    }

    /** Fades in over fadeTicks, then decays by e^-k per tick; 0 outside the effect's totalTicks. */
    public static float calculateOverlayFade(int remainingTicks, int totalTicks, int fadeTicks, float k) {
        // t counts the ticks since the effect began: with totalTicks 100 and remainingTicks 90, t
        // is 10.
        float t = totalTicks - remainingTicks;
        // remainingTicks above totalTicks (not started) or below 0 (past the end) falls outside
        // the range and gives 0.
        if (t < 0 || t > totalTicks) return 0;
        // With fadeTicks 20, t = 10 gives 0.5. At t = 30 and k = 0.1 it gives e^-1, about 0.37.
        // With fadeTicks 0, t < 0 is never true here, so the exp branch runs and nothing divides
        // by zero.
        return t < fadeTicks ? t / fadeTicks : (float) Math.exp(-k * (t - fadeTicks));
    }

    /**
     * The quad is drawn immediately with the current shader texture, not batched. r, g and b are
     * 0-255 and alpha is 0-1.
     */
    public static void renderTextureOverlay(PoseStack matrix, String texture, int r, int g, int b, float alpha, float x, float y, float w, float h, float z) {
        bindTexture(new ResourceLocation(texture));
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The shader is passed as a supplier, so it is read from ModShaders when the draw happens,
        // not when this line runs.
        RenderSystem.setShader(() -> ModShaders.PASSTHROUGH_QUADS);
        Tesselator t = Tesselator.m_85913_();
        BufferBuilder bb = t.m_85915_();
        bb.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);
        Matrix4f m = matrix.m_85850_().m_252922_();
        // alpha is truncated to 0-255: 0.5 gives 127, and values outside 0-1 leave that range.
        int a = (int) (alpha * 255);
        // Corners go (x, y+h), (x+w, y+h), (x+w, y), (x, y), with v = 1 at y+h. This maps the
        // texture's bottom to the larger y, and every vertex gets the same colour and the fixed
        // pair 240, 240.
        bb.m_252986_(m, x, y + h, z).m_6122_(r, g, b, a).m_7421_(0, 1).m_7120_(240, 240).m_5752_();
        bb.m_252986_(m, x + w, y + h, z).m_6122_(r, g, b, a).m_7421_(1, 1).m_7120_(240, 240).m_5752_();
        bb.m_252986_(m, x + w, y, z).m_6122_(r, g, b, a).m_7421_(1, 0).m_7120_(240, 240).m_5752_();
        bb.m_252986_(m, x, y, z).m_6122_(r, g, b, a).m_7421_(0, 0).m_7120_(240, 240).m_5752_();
        // The quad is submitted here, while blending is still on; disabling blend before this call
        // would draw it opaque.
        t.m_85914_();
        RenderSystem.disableBlend();
    }

    /**
     * Takes the pose's current matrix and passes everything on with the arguments reordered; type
     * decides texture and state.
     */
    public static void renderRing(PoseStack matrix, MultiBufferSource buf, double cy, float flatness, float radius, float height, int segments,
                                  int lx, int ly, float r, float g, float b, float a, RenderType type) {
        MahoujinProjectorRenderer.renderRing(matrix.m_85850_().m_252922_(), cy, flatness, radius, height, segments, buf, lx, ly, r, g, b, a, type);
    }

    /** Draws the ring with a new rune type for tex and returns it, so the caller can end its batch. */
    public static RenderType renderRing(PoseStack matrix, MultiBufferSource buf, double cy, float flatness, float radius, float height, int segments,
                                        int lx, int ly, float r, float g, float b, float a, int index, ResourceLocation tex) {
        // The type is built from tex and index, then drawn and returned, so the caller holds the
        // exact type the vertices went to.
        RenderType type = MahoujinRenderType.createRunesRenderType(tex, index);
        renderRing(matrix, buf, cy, flatness, radius, height, segments, lx, ly, r, g, b, a, type);
        return type;
    }

    public static RenderType renderRing(PoseStack matrix, MultiBufferSource buf, double cy, float flatness, float radius, float height, int segments,
                                        int lx, int ly, float r, float g, float b, float a, int index) {
        return renderRing(matrix, buf, cy, flatness, radius, height, segments, lx, ly, r, g, b, a, index, runes);
    }

    /** As renderRing with the default runes, through a culling wrapper. */
    public static RenderType renderRingCull(PoseStack matrix, MultiBufferSource buf, double cy, float flatness, float radius, float height, int segments,
                                            int lx, int ly, float r, float g, float b, float a, int index) {
        // The wrapper runs the rune type's setup and then enables culling, so only front faces of
        // the ring show. Its name gains "_with_cull", and it equals another wrapper only when
        // their rune types are equal.
        RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createRunesRenderType(runes, index));
        renderRing(matrix, buf, cy, flatness, radius, height, segments, lx, ly, r, g, b, a, type);
        return type;
    }

    /** A UV sphere: one triangle strip of latitude bands, each of segments + 1 vertex pairs. */
    public static void renderSphere(PoseStack matrix, MultiBufferSource buf, float radius, int segments, int lx, int ly, float r, float g, float b, float a, RenderType type) {
        // With segments 4 there are 4 bands of 5 vertex pairs each, so 40 vertices in all.
        Matrix4f m = matrix.m_85850_().m_252922_();
        VertexConsumer bb = buf.m_6299_(type);
        for (int i = 0; i < segments; i++) {
            // j runs to segments inclusive, so the last pair lands at ph = 2π, on top of j = 0.
            // This closes the seam and gives u = 1 there.
            for (int j = 0; j <= segments; j++) {
                // k = 1 goes first, so each pair is the lower latitude (i+1) and then the upper
                // (i). th = 0 is the top pole at y = radius, and th = π is the bottom.
                for (int k = 1; k >= 0; k--) {
                    double th = Math.PI * (i + k) / segments, ph = 2 * Math.PI * j / segments;
                    bb.m_252986_(m, (float) (radius * Math.sin(th) * Math.cos(ph)), (float) (radius * Math.cos(th)), (float) (radius * Math.sin(th) * Math.sin(ph)))
                            .m_85950_(r, g, b, a).m_7421_((float) j / segments, (float) (i + k) / segments).m_7120_(lx, ly).m_5752_();
                }
            }
        }
    }

    /**
     * A tapering rune band wound once around an axis that starts at height cy and bends by curve
     * degrees over its length (segments steps of lengthen), from the fraction start of the steps.
     */
    public static void renderCurvedSpiral(PoseStack matrix, MultiBufferSource buf, float cy, float ring, float size, float h, int segments, int lightU, int lightV,
                                          float r, float g, float b, float a, RenderType type, float lengthen, float innerRadius, float texScroll, float start,
                                          float curve, float angleOffset) {
        // Vertices go straight to the consumer for type in pairs (inner edge, outer edge) along
        // the band, so type must join them as a strip.
        Matrix4f m = matrix.m_85850_().m_252922_();
        VertexConsumer bb = buf.m_6299_(type);
        // (ax, ay) is a point on the bent axis, starting at height cy. fl is the ring tilt in
        // radians.
        double ax = 0, ay = cy, fl = Math.toRadians(ring);
        for (int i = 0; i <= segments; i++) {
            // t runs 0 to 1. bend grows from 0 to curve degrees, and th makes one full turn
            // starting at angleOffset.
            double t = (double) i / segments, bend = Math.toRadians(curve * t), th = Math.toRadians(angleOffset) + 2 * Math.PI * t;
            // (dx, dy) is the axis direction at this step: bend 0 points straight up +y. The
            // radius shrinks linearly from size to innerRadius and the band height from h to 0.
            double dx = Math.sin(bend), dy = Math.cos(bend), rad = innerRadius + (size - innerRadius) * (1 - t), hh = h * (1 - t);
            // The axis advances before anything is drawn, so even the i = 0 pair sits one lengthen
            // step past cy.
            ax += lengthen * dx;
            ay += lengthen * dy;
            // Skipped steps still move the axis. With segments 10 and start 0.5, steps 0 to 4 are
            // hidden, and steps 5 to 10 are drawn where they would be in the full spiral.
            if (i < (int) (segments * start)) continue;
            // The texture repeats about three times over the full band: with segments 10, u runs
            // from texScroll to texScroll + 30/11, about 2.73.
            float u = texScroll + i * 3f / (segments + 1);
            for (int k = 0; k < 2; k++) {
                // k = 0 is the inner edge at radius rad. k = 1 is moved hh outward by cos(ring)
                // and hh along the axis by sin(ring), so ring 0 gives a flat band and ring 90 an
                // upright one.
                double p = rad + k * hh * Math.cos(fl), q = k * hh * Math.sin(fl), c = p * Math.cos(th);
                // The local point is placed in the bent frame: c along (dy, -dx), perpendicular to
                // the axis, and q along the axis with its sign reversed. The z coordinate is
                // unaffected by the bend.
                bb.m_252986_(m, (float) (ax + c * dy - q * dx), (float) (ay - c * dx - q * dy), (float) (p * Math.sin(th)))
                        .m_85950_(r, g, b, a).m_7421_(u, k).m_7120_(lightU, lightV).m_5752_();
            }
        }
    }

    /**
     * Draws the item model. While clip is set the model goes through ModShaders.CLIPPED_QUADS with
     * the gate plane: normal along the gate's axis (from yRot and xRot), ytranslate past the
     * entity at (x, y, z), in the camera-relative space of the pose (which already holds scale).
     */
    public static void renderClippedItem(ItemStack stack, ItemDisplayContext ctx, boolean leftHand, PoseStack matrix, MultiBufferSource buffer, int light, int overlay,
                                         BakedModel model, float ytranslate, double x, double y, double z, float yRot, float xRot, float scale, boolean clip) {
        // Without clipping, the caller's buffer source is used unchanged.
        MultiBufferSource out = buffer;
        // If the clip shader is not loaded, the item is drawn normally without clipping, even with
        // clip true.
        if (clip && ModShaders.CLIPPED_QUADS != null) {
            // The up vector is turned by the gate's rotation, yaw (yRot - 90) about Y composed
            // with (xRot + 90) about Z, giving the plane normal.
            Vector3f n = new Vector3f(0, 1, 0).rotate(getQuaternion(new Vector3f(0, 1, 0), yRot - 90, true).mul(getQuaternion(new Vector3f(0, 0, 1), xRot + 90, true)));
            Vec3 c = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
            // d = -(n · (entity - c)) - ytranslate puts the plane ytranslate along n past the
            // entity. For example, n = (0,1,0), an entity 2 above c and ytranslate 0.5 give d =
            // -2.5.
            ModShaders.CLIPPED_QUADS.clip_plane(n.x, n.y, n.z, -(float) (n.x * (x - c.f_82479_) + n.y * (y - c.f_82480_) + n.z * (z - c.f_82481_)) - ytranslate);
            // The uniforms live on the one shared shader, so they must be set right before this
            // item draws; a later clipped draw overwrites them.
            ModShaders.CLIPPED_QUADS.model_matrix(matrix.m_85850_().m_252922_());
            RenderType clipped = MahoujinRenderType.createMahoujinRenderType(TextureAtlas.f_118259_, 0, false, () -> ModShaders.CLIPPED_QUADS);
            // The requested type t is ignored, so every part of the model goes through the clipped
            // type on the block atlas.
            out = t -> buffer.m_6299_(clipped);
        }
        Minecraft.m_91087_().m_91291_().m_115143_(stack, ctx, leftHand, matrix, out, light, overlay, model);
    }
}
