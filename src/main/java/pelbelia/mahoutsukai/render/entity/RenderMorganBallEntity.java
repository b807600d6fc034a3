/*
 * Draws a glowing ball: a sphere in the entity's inner colour, spikes built from two nested
 * pyramids along per-entity yaw and pitch directions, and two tilted rings that spin with the
 * client tick counter. renderMorganBall blends spike length and sphere size between their previous
 * and current values by partialTicks. It then builds every shape on one pose stack, undoing each
 * rotation and scale in reverse order so the next shape starts from the sphere centre.
 * renderPyramid and rotate are helpers it calls.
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

import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.entity.MorganBallEntity;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

public class RenderMorganBallEntity extends EntityRenderer<MorganBallEntity> {
    /**
     * Texture for the sphere and the inner pyramid of each spike; the outer pyramids and the rings
     * use RenderUtils.runes.
     */
    private static final ResourceLocation beam = new ResourceLocation("mahoutsukai:textures/block/white.png");

    public RenderMorganBallEntity(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }


    @Override
    public ResourceLocation m_5478_(MorganBallEntity entity) {
        return TextureAtlas.f_118259_;
    }

    /**
     * Draws nothing; the effect comes from the static renderMorganBall, which takes explicit
     * coordinates and a pose stack.
     */
    @Override
    public void m_7392_(MorganBallEntity entity, float eyaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight)
    {

    }

    public static void renderMorganBall(MorganBallEntity entity, double x, double y , double z, PoseStack matrix, float partialTicks)
    {
        // Linear blend between ticks: with prev_spike_len 2, getSpikeLength() 4 and partialTicks
        // 0.25, spike_len is 2 + 2*0.25 = 2.5.
        float spike_len = entity.prev_spike_len + (entity.getSpikeLength()-entity.prev_spike_len)*partialTicks;
        float sphere_size = entity.prev_sphere_size + (entity.getSphereSize()-entity.prev_sphere_size)*partialTicks;

        matrix.m_85836_();
        matrix.m_85837_(x,y,z);

        matrix.m_85841_(sphere_size,sphere_size,sphere_size);
        // getColor must hold at least seven entries: 0-3 are the outer red, green, blue and alpha,
        // and 4-6 are the inner red, green and blue used by the sphere and the inner pyramids.
        float[] colors = entity.getColor();

        float beam_y_off = 0.0f;
        int lightmapX = 240;
        int lightmapY = 240;


        float r = colors[0];
        float g = colors[1];
        float b = colors[2];
        float a = colors[3];
        float innerR = colors[4];
        float innerG = colors[5];
        float innerB = colors[6];

        rotate(0.0f,0.0f,0.0f,matrix);
        matrix.m_252880_(0.0f, beam_y_off, 0.0f);
        RenderType ringtype = new CullWrappedRenderLayer(MahoujinRenderType.createSphereRenderType(RenderUtils.runes,0));
        RenderType sphereType = new CullWrappedRenderLayer(MahoujinRenderType.createSphereRenderType(beam,1));
        MultiBufferSource.BufferSource buf = Minecraft.m_91087_().m_91269_().m_110104_();

        RenderUtils.renderSphere(matrix, buf, sphere_size, 20, lightmapX, lightmapY, innerR, innerG, innerB, 1, sphereType);
        buf.m_109912_(sphereType);

        // undo the sphere scale so the spikes keep their own size
        float unscalesphere = 1/sphere_size;
        matrix.m_85841_(unscalesphere,unscalesphere,unscalesphere);
        // The inner pyramid is drawn at 1/1.2 of the spike frame and the outer one at full size,
        // so the inner-coloured pyramid sits inside the rune pyramid.
        float scalef = 1.2f;
        float unscalef = 1/scalef;
        // Spikes are drawn only when all three lists exist. An index past the end of pitchs or ds
        // is skipped, so the spike count is the shortest list's size; so is a spike of length 0.
        if(entity.yaws != null && entity.pitchs != null && entity.ds != null) {
            for (int i = 0; i < entity.yaws.size(); i++) {
                if (i < entity.pitchs.size() && i < entity.ds.size() && spike_len * entity.ds.get(i) != 0) {
                    RenderUtils.rotateQ(entity.yaws.get(i), 0, 1, 0, matrix);
                    RenderUtils.rotateQ(entity.pitchs.get(i), 1, 0, 0, matrix);
                    // The pyramid spans y from -1 to 1, so after this scale and the shift of one
                    // unit its base sits at the sphere centre and its tip at spike_len*ds; with
                    // spike_len 3 and ds 0.5 the y scale is 0.75 and the tip is 1.5 out.
                    matrix.m_85841_(0.2f, spike_len / 2f * entity.ds.get(i), 0.2f);
                    matrix.m_252880_(0, 1, 0);
                    // The shrink comes after the shift, so the inner pyramid stays centred on the
                    // same point as the outer one.
                    matrix.m_85841_(unscalef, unscalef, unscalef);
                    renderPyramid(matrix, buf, innerR, innerG, innerB, 1.0f, beam);
                    matrix.m_85841_(scalef, scalef, scalef);
                    renderPyramid(matrix, buf, r, g, b, 1.0f, RenderUtils.runes);
                    matrix.m_252880_(0, -1, 0);
                    // These steps undo the spike transform in reverse order: 5 is 1/0.2, and
                    // 2/(spike_len*ds) inverts spike_len/2*ds. A spike of length zero is skipped
                    // above, so this scale stays finite.
                    matrix.m_85841_(5, 2f / (spike_len * entity.ds.get(i)), 5);
                    RenderUtils.rotateQ(-entity.pitchs.get(i), 1, 0, 0, matrix);
                    RenderUtils.rotateQ(-entity.yaws.get(i), 0, 1, 0, matrix);

                }
            }
        }

        // Ring width and height follow sphere_size/maxsize. At sphere_size == maxsize, ringWidth is
        // 0.5 and ringHeight is 0.2.
        float ringWidth = 0.5f*sphere_size/entity.maxsize;
        float ringHeight = 0.2f*sphere_size/entity.maxsize;
        // The spin angle comes from the client tick counter, not the entity, so both rings turn by
        // the same angle.
        float roll = ClientHandler.clientTickCounter;
        // First ring: turned 80 about Y, tilted +45 about X, then spun by roll; e.g. maxsize 2 and
        // sphere_size 1 give a ring radius of 1.25 and a height of 0.1.
        RenderUtils.rotateQ(80f,0,1,0,matrix);
        RenderUtils.rotateQ(45f,1.0f,0,0,matrix);
        RenderUtils.rotateQ(roll,0,1,0,matrix);
        RenderUtils.renderRing(matrix,buf,0,90,sphere_size+ringWidth,ringHeight,32,lightmapX,lightmapY,r,g,b,1.0f,ringtype);
        buf.m_109912_(ringtype);
        // Undoing in reverse order returns to the pre-ring frame, so the second ring differs only
        // by its -45 tilt.
        RenderUtils.rotateQ(-roll,0,1,0,matrix);
        RenderUtils.rotateQ(-45f,1.0f,0,0,matrix);
        RenderUtils.rotateQ(-80f,0,1,0,matrix);

        RenderUtils.rotateQ(80f,0,1,0,matrix);
        RenderUtils.rotateQ(-45f,1.0f,0,0,matrix);
        RenderUtils.rotateQ(roll,0,1,0,matrix);
        RenderUtils.renderRing(matrix,buf,0,90,sphere_size+ringWidth,ringHeight,32,lightmapX,lightmapY,r,g,b,1.0f,ringtype);
        buf.m_109912_(ringtype);

        RenderUtils.rotateQ(-roll,0,1,0,matrix);
        RenderUtils.rotateQ(45f,1.0f,0,0,matrix);
        RenderUtils.rotateQ(-80f,0,1,0,matrix);
        matrix.m_85849_();

    }
    /**
     * Emits four side triangles sharing apex (0,1,0) over base corners (±1,-1,±1), with no base
     * face; every vertex gets the same colour and light values, and the batch for this render type
     * is ended before returning, so each pyramid is submitted on its own.
     */
    public static void renderPyramid(PoseStack stack,
                                  MultiBufferSource.BufferSource buf, float r, float g, float b, float a, ResourceLocation loc) {
        int lx = 240;
        int ly = 240;
        RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createTriangleRenderType(loc,0));
        VertexConsumer bb = buf.m_6299_(type);

        Matrix4f m = stack.m_85850_().m_252922_();

        bb.m_252986_(m, 0f, 1f, 0f).m_85950_(r, g, b, a).
                m_7421_(0, 0).m_7120_(lx, ly).m_5752_();
        bb.m_252986_(m, -1f, -1f, 1f).m_85950_(r, g, b, a).
                m_7421_(0.5f, 0.5f).m_7120_(lx, ly).m_5752_();
        bb.m_252986_(m, 1f, -1f, 1f).m_85950_(r, g, b, a).
                m_7421_(1, 1).m_7120_(lx, ly).m_5752_();

        bb.m_252986_(m, 0f, 1f, 0f).m_85950_(r, g, b, a).
                m_7421_(0, 0).m_7120_(lx, ly).m_5752_();
        bb.m_252986_(m, 1f, -1f, 1f).m_85950_(r, g, b, a).
                m_7421_(0.5f, 0.5f).m_7120_(lx, ly).m_5752_();
        bb.m_252986_(m, 1f, -1f, -1f).m_85950_(r, g, b, a).
                m_7421_(1, 1).m_7120_(lx, ly).m_5752_();

        bb.m_252986_(m, 0f, 1f, 0f).m_85950_(r, g, b, a).
                m_7421_(0, 0).m_7120_(lx, ly).m_5752_();
        bb.m_252986_(m, 1f, -1f, -1f).m_85950_(r, g, b, a).
                m_7421_(0.5f, 0.5f).m_7120_(lx, ly).m_5752_();
        bb.m_252986_(m, -1f, -1f, -1f).m_85950_(r, g, b, a).
                m_7421_(1, 1).m_7120_(lx, ly).m_5752_();

        bb.m_252986_(m, 0f, 1f, 0f).m_85950_(r, g, b, a).
                m_7421_(0, 0).m_7120_(lx, ly).m_5752_();
        bb.m_252986_(m, -1f, -1f, -1f).m_85950_(r, g, b, a).
                m_7421_(0.5f, 0.5f).m_7120_(lx, ly).m_5752_();
        bb.m_252986_(m, -1f, -1f, 1f).m_85950_(r, g, b, a).
                m_7421_(1, 1).m_7120_(lx, ly).m_5752_();

        buf.m_109912_(type);
    }
    /**
     * Applies roll about Y, then pitch about X, then yaw about Y; to reverse it, negate each angle
     * and apply them in the opposite order. With all three zero the pose is unchanged.
     */
    public static void rotate(float yaw, float pitch, float roll, PoseStack matrix)
    {
        RenderUtils.rotateQ(roll,0.0f,1f,0.0f,matrix);
        RenderUtils.rotateQ(pitch,1f,0.0f,0.0f,matrix);
        RenderUtils.rotateQ(yaw,0.0f,1f,0.0f,matrix);


    }
}
