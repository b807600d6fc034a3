/*
 * Draws a beam effect: a main casting circle, up to six smaller circles around it, and a beam with
 * a sphere at its base, each made of a white core and a translucent coloured shell. renderBeam
 * blends beam length and size, sphere size, pitch and yaw by partialTicks, taking the yaw along
 * the shorter turn. It reuses one pose stack, entering the circle's orientation with rotate and
 * leaving it with unrotate before each next stage. circleRender draws one textured square per
 * circle.
 */
package pelbelia.mahoutsukai.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.entity.mahoujin.MysticStaffBeamMahoujinEntity;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

public class RenderMysticStaffBeamMahoujinEntity extends EntityRenderer<MysticStaffBeamMahoujinEntity> {

    private static final ResourceLocation mahoujin = new ResourceLocation("mahoutsukai:textures/block/mahoujin_casting.png");
    private static final ResourceLocation beam = new ResourceLocation("mahoutsukai:textures/block/white.png");
    private static final ResourceLocation beam_start
            = new ResourceLocation("mahoutsukai:textures/particles/white-circle.png");
    public RenderMysticStaffBeamMahoujinEntity(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }

    @Override
     public ResourceLocation m_5478_(MysticStaffBeamMahoujinEntity entity) {
        return TextureAtlas.f_118259_;
    }

    /**
     * Draws nothing; drawing is done by the static renderBeam.
     */
    @Override
    public void m_7392_(MysticStaffBeamMahoujinEntity entity, float eyaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight)
    {

    }
    public static void renderBeam(MysticStaffBeamMahoujinEntity entity, double x, double y , double z, PoseStack matrix, float partialTicks)
    {
        float beam_len = entity.prev_beam_len + (entity.getBeamLength()-entity.prev_beam_len)*partialTicks;
        float beam_size = entity.prev_beam_size + (entity.getBeamSize()-entity.prev_beam_size)*partialTicks;
        float mini_speed = entity.getRotationSpeed();
        float mini_roll = entity.getRotationRoll();
        float sphere_size = entity.prev_sphere_size + (entity.getSphereSize()-entity.prev_sphere_size)*partialTicks;




        float size = entity.getCircleSize();

        // keep the previous yaw in [0, 360] and interpolate along the shortest turn
        entity.f_19859_ %= 360;
        if (entity.f_19859_ < 0)  entity.f_19859_ += 360;
        if (entity.f_19859_ > 360) entity.f_19859_ -= 360;
        // The normalised previous yaw is written back to the entity. With a previous yaw of -30
        // (stored as 330) and a current yaw of 10, the delta -320 becomes 40, so at partialTicks
        // 0.5 the yaw is 350 instead of sweeping the long way round.
        float yawDelta = entity.getRotationYaw() - entity.f_19859_;
        if (yawDelta > 180.0F) {
            yawDelta -=360.0f;
        }
        if (yawDelta < -180.0F) {
            yawDelta +=360.0f;
        }
        float yaw = (entity.f_19859_+ yawDelta*partialTicks);
        float pitch = entity.f_19860_ + (entity.getRotationPitch()-entity.f_19860_)*partialTicks;


        matrix.m_85836_();
        matrix.m_85837_(x,y,z);
        matrix.m_85841_(size,size,size);
        float[] colors = entity.getColor();


        float outeralpha = 0.3f;
        float beam_y_off = -0.7f;
        int lightmapX = 240;
        int lightmapY = 240;
        float smallsize = size*0.25f;
        int smallcircles = 6;

        float r = colors[0];
        float g = colors[1];
        float b = colors[2];
        float a = colors[3];
        // draw the base circle
        rotate(0.0f,pitch,yaw,matrix);
        circleRender(lightmapX,lightmapY,r,g,b,a,smallcircles+1,matrix);

        unrotate(0.0f,pitch,yaw,matrix);

        rotate(entity.prev_mini_roll+partialTicks*(mini_roll-entity.prev_mini_roll),pitch,yaw,matrix);

        for(int i = 0; i< smallcircles; i++)
        {
            // Circle i shows once getLife() exceeds 2*i and stays while getDying() is below
            // dyingticks+2*i; e.g. circle 3 appears after life 6. A skipped circle also skips its
            // 60 degree turn, so the circles that are shown close up.
            if(entity.getDying() < MysticStaffBeamMahoujinEntity.dyingticks+i*2 && entity.getLife() > i*2) {
                float angle = 360f / smallcircles;
                RenderUtils.rotateQ(angle, 0, 1, 0, matrix);
                // Each drawn circle turns another 60 degrees about Y, moves 0.8 out in the
                // main-circle frame and shrinks by smallsize/size = 0.25; the scale and shift are
                // undone afterwards, but the turn is kept for the next circle.
                matrix.m_252880_(0.8f, 0.0f, 0.0f);
                matrix.m_85841_(smallsize / size, smallsize / size, smallsize / size);
                circleRender(lightmapX, lightmapY, r, g, b, a, i, matrix);
                matrix.m_85841_(size / smallsize, size / smallsize, size / smallsize);
                matrix.m_252880_(-0.8f, 0.0f, 0.0f);
            }
        }
        // This roll matches the forward roll when prev_mini_roll equals mini_roll-mini_speed; the
        // kept 60 degree turns add up to 360 when all six circles are drawn.
        unrotate(mini_roll-mini_speed+partialTicks*(mini_speed),pitch,yaw,matrix);

        rotate(0.0f,pitch,yaw,matrix);
        // get back to sphere center
        matrix.m_252880_(0.0f, beam_y_off, 0.0f);
        RenderType coreBeamType = new CullWrappedRenderLayer(MahoujinRenderType.createBeamRenderType(beam,0));
        RenderType shellBeamType = new CullWrappedRenderLayer(MahoujinRenderType.createBeamRenderType(beam,1));
        RenderType coreSphereType = new CullWrappedRenderLayer(MahoujinRenderType.createSphereRenderType(beam,2));
        RenderType shellSphereType = new CullWrappedRenderLayer(MahoujinRenderType.createSphereRenderType(beam,3));
        MultiBufferSource.BufferSource buf = Minecraft.m_91087_().m_91269_().m_110104_();
        // The core radius is sphere_size less 0.1, clamped at 0, so a sphere_size of 0.05 gives a
        // core of 0; the core beam narrows by 0.1 the same way. Cores are white at alpha 0.99, and
        // shells take the entity colour at alpha 0.3.
        RenderUtils.renderSphere(matrix, buf, Math.max(sphere_size-0.1f, 0.0f), 20, lightmapX, lightmapY, 1f, 1f, 1f, 0.99f, coreSphereType);
        RenderUtils.renderRing(matrix,buf,0d,90,Math.max(0.0f, beam_size-0.1f),beam_len,64,lightmapX,lightmapY,1f,1f,1f,0.99f,coreBeamType);
        RenderUtils.renderRing(matrix,buf,0d,90,beam_size,beam_len,64,lightmapX,lightmapY,r,g,b,outeralpha,shellBeamType);
        RenderUtils.renderSphere( matrix, buf, sphere_size, 20, lightmapX, lightmapY, r, g, b, outeralpha, shellSphereType);
        // Batches end in the order core sphere, core beam, shell beam, shell sphere, so the white
        // cores are submitted before the translucent shells.
        buf.m_109912_(coreSphereType);
        buf.m_109912_(coreBeamType);
        buf.m_109912_(shellBeamType);
        buf.m_109912_(shellSphereType);

        matrix.m_85849_();

    }

    /**
     * renderBeam passes the entity yaw in the roll slot, so it is applied first about Y, and uses
     * the yaw slot for the small circles' spin.
     */
    public static void rotate(float yaw, float pitch, float roll, PoseStack matrix)
    {

        RenderUtils.rotateQ(roll,0.0f,1f,0.0f,matrix);
        RenderUtils.rotateQ(pitch,1f,0.0f,0.0f,matrix);
        RenderUtils.rotateQ(yaw,0.0f,1f,0.0f,matrix);
    }

    /**
     * Negates each angle and applies them in the opposite order to rotate, so it restores the pose
     * when given the same three values.
     */
    public static void unrotate(float yaw, float pitch, float roll, PoseStack matrix)
    {
        RenderUtils.rotateQ(-yaw,0.0f,1f,0.0f,matrix);
        RenderUtils.rotateQ(-pitch,1f,0.0f,0.0f,matrix);
        RenderUtils.rotateQ(-roll,0.0f,1f,0.0f,matrix);
    }

    /**
     * Draws a square from -0.5 to 0.5 in the local XZ plane with the full texture, so its size
     * comes from the pose scale; the batch for its render type is ended at once.
     */
    public static void circleRender(int lightmapX, int lightmapY, float r, float g, float b, float a, int index,
                                   PoseStack matrix)
    {
        RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(mahoujin,index,false));
        VertexConsumer buffer = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(type);
        Matrix4f m = matrix.m_85850_().m_252922_();

        buffer.m_252986_(m, -0.5f, 0, -0.5f).m_85950_(r, g, b, a).m_7421_(0, 0).m_7120_(lightmapX, lightmapY).m_5752_();
        buffer.m_252986_(m, -0.5f, 0, 0.5f).m_85950_(r, g, b, a).m_7421_(0, 1).m_7120_(lightmapX, lightmapY).m_5752_();
        buffer.m_252986_(m, 0.5f, 0, 0.5f).m_85950_(r, g, b, a).m_7421_(1, 1).m_7120_(lightmapX, lightmapY).m_5752_();
        buffer.m_252986_(m, 0.5f, 0, -0.5f).m_85950_(r, g, b, a).m_7421_(1, 0).m_7120_(lightmapX, lightmapY).m_5752_();

        Minecraft.m_91087_().m_91269_().m_110104_().m_109912_(type);


    }
}
