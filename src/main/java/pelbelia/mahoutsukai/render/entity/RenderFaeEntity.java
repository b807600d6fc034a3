/*
 * Draws a fae as one tinted square quad that turns to face the camera entity at full brightness.
 * The static render method passes straight to renderTexture, which scales the entity's color to
 * 0–1, moves the pose stack to the given position plus half a block up, rotates it by the
 * interpolated camera yaw and pitch, and writes four vertices under the shared render type before
 * ending that batch. The pose stack is changed without push or pop, so callers that need it
 * unchanged must do that themselves.
 */
package pelbelia.mahoutsukai.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.entity.fae.FaeEntity;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

public class RenderFaeEntity extends EntityRenderer<FaeEntity> {

    public static ResourceLocation texture = new ResourceLocation("mahoutsukai:textures/entity/fae.png");
    /**
     * Built once from the fae texture and shared by every renderer instance.
     */
    public static RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(texture, 0,true));

    public RenderFaeEntity(EntityRendererProvider.Context renderManagerIn) {
        super(renderManagerIn);
    }

    @Nullable
    @Override
    public ResourceLocation m_5478_(FaeEntity entity) {
        // The quad below takes its texture from the render type, not from this value.
        return TextureAtlas.f_118259_;
    }

    @Override
    public void m_7392_(FaeEntity entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        // Only delegates to the superclass, so the fae is drawn only through the static methods.
        super.m_7392_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }

    public static void render(FaeEntity entity, double x, double y, double z, PoseStack matrix, float partialTicks)
    {
        renderTexture(entity, x, y, z, matrix, partialTicks);
    }

    public static void renderTexture(FaeEntity entity, double x, double y, double z, PoseStack matrix, float partialTicks)
    {
        float[] rgb = entity.getColor();
        // The color arrives as 0–255 per channel; for example 255, 128, 0 gives 1.0, about 0.502
        // and 0.0.
        float r = rgb[0]/255;
        float g = rgb[1]/255;
        float b = rgb[2]/255;

        float a = .9F;
        float scale = .5F;
        Entity camera = Minecraft.m_91087_().m_91288_();

        matrix.m_85837_(x, y, z);
        matrix.m_252880_(0, 0.5F, 0);
        // With no camera entity nothing is drawn, though the pose stack stays translated.
        if (camera != null)
        {
            // Billboard the quad towards the camera entity
            float yaw = camera.f_19859_ + (camera.f_19857_ - camera.f_19859_) * partialTicks;
            float pitch =  camera.f_19860_ + (camera.f_19858_ - camera.f_19860_) * partialTicks;
            RenderUtils.rotateQ(360-yaw, 0, 1, 0, matrix);
            // The quad lies flat in the XZ plane, so adding 90 to the pitch stands it up facing
            // the camera.
            RenderUtils.rotateQ(pitch+90, 1, 0, 0, matrix);

            // Full brightness lightmap coordinates
            int lightmapX = 240;
            int lightmapY = 240;

            // A scale of 0.5 puts the corners at ±0.25, making the quad half a block wide.
            float max = 0.5F*scale;
            float min = -0.5F*scale;
            float yy = 0F;
            VertexConsumer bb = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(type);
            Matrix4f m = matrix.m_85850_().m_252922_();
            // Corners go round in order, and the UVs stretch the whole texture across the quad.
            bb.m_252986_(m, min, yy, min).m_85950_(r, g, b, a).m_7421_(0, 0).m_7120_(lightmapX, lightmapY).m_5752_();
            bb.m_252986_(m, min, yy, max).m_85950_(r, g, b, a).m_7421_(0, 1).m_7120_(lightmapX, lightmapY).m_5752_();
            bb.m_252986_(m, max, yy, max).m_85950_(r, g, b, a).m_7421_(1, 1).m_7120_(lightmapX, lightmapY).m_5752_();
            bb.m_252986_(m, max, yy, min).m_85950_(r, g, b, a).m_7421_(1, 0).m_7120_(lightmapX, lightmapY).m_5752_();
            // Ending the batch here draws the quad at once with this pose.
            Minecraft.m_91087_().m_91269_().m_110104_().m_109912_(type);
        }

    }
}
