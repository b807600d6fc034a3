/*
 * Draws a staged magic-circle and vertical beam effect for a FallenDownBeamEntity through the
 * static renderFallenDownBeam entry; the overridden per-entity draw method has an empty body.
 * renderFallenDownBeam turns the entity's life into a growth fraction and the shared client tick
 * counter into two opposite spin angles. It passes these, with a fixed colour and light values, to
 * the player layer and, while growth is above zero, to six layer methods and renderBeam. Each
 * later layer maps growth into its own window, so rings appear in stages as the entity ages. Each
 * method pairs every m_85836_ with an m_85849_ on the shared PoseStack, so the stack depth the
 * caller passed in is restored.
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
import pelbelia.mahoutsukai.entity.mahoujin.FallenDownBeamEntity;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

public class RenderFallenDownBeamEntity extends EntityRenderer<FallenDownBeamEntity> {

    public RenderFallenDownBeamEntity(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }

    /**
     * Returns the same fixed TextureAtlas location for every entity; the drawing code below picks
     * its own textures through RenderUtils and MahoujinRenderType.
     */
    @Override
    public ResourceLocation m_5478_(FallenDownBeamEntity entity)
    {
        return TextureAtlas.f_118259_;
    }

    /**
     * The body is empty, so nothing is drawn when this override is invoked; the visible effect
     * comes only from calls to renderFallenDownBeam.
     */
    @Override
    public void m_7392_(FallenDownBeamEntity entity, float entityYaw, float partialTicks, PoseStack matrix, MultiBufferSource buffer, int packedLight)
    {

    }

    /**
     * Static entry point: x, y, z place the effect relative to the current pose, and the whole
     * effect is then lifted a further 1.5 on y before any layer is built.
     */
    public static void renderFallenDownBeam(FallenDownBeamEntity entity, double x, double y, double z, PoseStack matrix, float partialTicks)
    {
        matrix.m_85836_();
        matrix.m_85837_(x, y, z);
        matrix.m_85837_(0,1.5,0);
        // The angle grows by 1.3 per client tick; rotleft and rotright take it with opposite
        // signs, so rings given one or the other spin in opposite directions.
        float time = (ClientHandler.clientTickCounter * 1.3f);
        float ticksToFullSize = entity.getGrowingLife();
        // Clamps life into 0..ticksToFullSize and then divides, giving a 0..1 fraction: with a
        // growing life of 40 and a life of 10, growth is 10/40 = 0.25, and any life past 40 gives
        // 1. A growing life of 0 gives 0/0, which is NaN; NaN > 0 is false, so only the player
        // layer is drawn.
        float growth = Math.max(0,Math.min(ticksToFullSize,entity.getLife()));
        growth = growth/ticksToFullSize;
        float rotleft = time;
        float rotright = -time;
        // day-time based blend factor; the blended colour is replaced by a fixed one below
        float timeColor = Math.abs((entity.m_9236_().m_46468_() % 24000) - (float)6000) / (float)12000;
        // Used only by renderBeam, as the core radius the two shells are offset from.
        float rad = (float)entity.getCurrentRadius();

        float r1 =  49f/255f;
        float g1 =  90f/255f;
        float b1 =  180f/255f;
        float a1 = 1;
        float r2 =  69f/255f;
        float g2 =  202f/255f;
        float b2 = 1f;
        float a2 = 1;
        float r = r1 + (r2-r1)*timeColor;
        float g = g1 + (g2-g1)*timeColor;
        float b = b1 + (b2-b1)*timeColor;
        float a = a1 + (a2-a1)*timeColor;
        r = 0.3f;
        g = 0.8f;
        b = 1.0f;
        a = 1.0f;
        int lightmapX = 240, lightmapY = 240; // full-bright light
        // Passed by value, so each layer method counts its own ring indices from 0, and increments
        // inside one method do not reach the next.
        int index = 0;
        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
        // One wrapped render type built per call and shared by every renderCircle quad in all
        // layers; ring helpers and the beam build their own types.
        RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(RenderUtils.mahoujin, 0,false));
        buffer.m_6299_(type);

        // Drawn regardless of growth, so this small circle set is visible even at growth 0.
        renderPlayerLayer(matrix,rotright,rotleft,buffer,type,r,g,b,a,lightmapX,lightmapY,index,growth);

        // Every later step has the same outer check; layers three to six and the beam also test
        // higher thresholds of their own inside.
        if(growth > 0)
        {
            renderFirstLayer(matrix,rotright,rotleft,buffer,type,r,g,b,a,lightmapX,lightmapY,index,growth);
        }
        if(growth > 0)
        {
            renderSecondLayer(matrix,rotright,rotleft,buffer,type,r,g,b,a,lightmapX,lightmapY,index,growth);
        }
        if(growth > 0)
        {
            renderThirdLayer(matrix,rotright,rotleft,buffer,type,r,g,b,a,lightmapX,lightmapY,index,growth);
        }
        if(growth > 0)
        {
            renderFourthLayer(matrix,rotright,rotleft,buffer,type,r,g,b,a,lightmapX,lightmapY,index,growth);
        }
        if(growth > 0)
        {
            renderFifthLayer(matrix,rotright,rotleft,buffer,type,r,g,b,a,lightmapX,lightmapY,index,growth);
        }
        if(growth > 0)
        {
            renderSixthLayer(matrix,rotright,rotleft,buffer,type,r,g,b,a,lightmapX,lightmapY,index,growth);
        }
        if(growth > 0)
        {
            renderBeam(matrix,rotright,rotleft,buffer,type,r,g,b,a,lightmapX,lightmapY,index,growth,rad);
        }

        matrix.m_85849_();
    }

    /**
     * Draws the growth-independent core: two rings spun by rotleft, a 2×2 square lifted 1.2 and
     * spun by rotright, and four tilted squares around the centre.
     */
    public static void renderPlayerLayer(PoseStack matrix, float rotright,float rotleft,MultiBufferSource.BufferSource buffer,RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index,float growth)
    {
        matrix.m_85836_();
        RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
        // The post-increment gives this ring local index 0 and the next one 1.
        RenderType ringType = RenderUtils.renderRingCull(matrix,buffer,0.6,90,2.0f,0.2f,128, lightmapX, lightmapY, r, g, b,a, index++);
        buffer.m_109912_(ringType);

        matrix.m_85849_();
        matrix.m_85836_();
        RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
        ringType = RenderUtils.renderRingCull(matrix,buffer,1.2,45F,1.4f,0.2f,128, lightmapX, lightmapY, r, g, b,a, index++);
        buffer.m_109912_(ringType);

        matrix.m_85849_();
        matrix.m_85836_();
        matrix.m_85837_(0,1.2,0);
        RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
        // Scales the unit square drawn by renderCircle to 2×2.
        matrix.m_85841_(2f,2f,2f);
        VertexConsumer bb = buffer.m_6299_(type);
        renderCircle(bb,matrix,r, g, b,a,lightmapX, lightmapY);
        buffer.m_109912_(type);

        matrix.m_85849_();
        matrix.m_85836_();
        RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
        matrix.m_252880_(0,0,0);
        int num_circles = 4;
        for(int i=0; i<num_circles;i++)
        {
            matrix.m_85836_();
            // 360/4 is exact integer division, so the squares sit at 0, 90, 180 and 270 degrees;
            // each is then tilted 70 degrees about x, spun by rotleft about its tilted y, and
            // moved 2 along it.
            RenderUtils.rotateQ(360/num_circles * i, 0, 1, 0, matrix);
            RenderUtils.rotateQ(70, 1, 0, 0, matrix);
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);

            matrix.m_252880_(0,2,0);
            matrix.m_85841_(1,1,1);
            bb = buffer.m_6299_(type);

            renderCircle(bb,matrix,r, g, b,a,lightmapX, lightmapY);

            buffer.m_109912_(type);
            matrix.m_85849_();
        }
        matrix.m_85849_();
    }

    /**
     * newgrowth maps growth 0..0.5 onto 0..1: growth 0.25 gives 0.5, and growth 0.6 gives 1.2,
     * which is then capped to 1.
     */
    public static void renderFirstLayer(PoseStack matrix, float rotright,float rotleft,MultiBufferSource.BufferSource buffer,RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index,float growth)
    {
        float threshold = 0.0f;
        float endThreshold = 0.5f;
        float newgrowth = (growth-threshold)/(endThreshold-threshold);

        // Only the upper bound is clamped; the lower bound holds because the caller calls this
        // only when growth > 0.
        newgrowth = Math.min(newgrowth,1);
        matrix.m_85836_();
        RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
        RenderType ringType = RenderUtils.renderRingCull(matrix,buffer,4.2,0,4.0f * newgrowth,0.2f,128, lightmapX, lightmapY, r, g, b,a, index++);
        buffer.m_109912_(ringType);

        matrix.m_85849_();
        matrix.m_85836_();
        RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
        ringType = RenderUtils.renderRingCull(matrix,buffer,4.0,0,2.0f * newgrowth,1.0f,128, lightmapX, lightmapY, r, g, b,a, index++);
        buffer.m_109912_(ringType);

        matrix.m_85849_();
        matrix.m_85836_();
        RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
        matrix.m_252880_(0,2,0);
        // Eight slots at 360/8 = 45 degree steps, tilted 50 degrees and pushed 5 out along the
        // tilted axis.
        int num_circles = 8;
        for(int i=0; i<num_circles;i++)
        {
            matrix.m_85836_();
            RenderUtils.rotateQ(360/num_circles * i, 0, 1, 0, matrix);
            RenderUtils.rotateQ(50, 1, 0, 0, matrix);
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);

            matrix.m_252880_(0,5,0);
            VertexConsumer bb = buffer.m_6299_(type);
            // The scale includes newgrowth, and the odd-slot ring arguments below include it
            // again, so those rings are affected by growth twice.
            matrix.m_85841_(newgrowth * 1.2f,newgrowth * 1.2f,newgrowth * 1.2f);
            // Even slots get a plain square; odd slots get a stack of rings at offsets 0, 0.1 and
            // 0.2, plus one ring drawn by renderRing with the beam texture.
            if(i%2 == 0) {
                renderCircle(bb,matrix,r, g, b,a,lightmapX, lightmapY);
            }
            else {
                ringType = RenderUtils.renderRingCull(matrix,buffer,0,45,0.6f * newgrowth,0.3f,32, lightmapX, lightmapY, r, g, b,a, index++);
                buffer.m_109912_(ringType);
                matrix.m_85836_();
                matrix.m_85837_(0,0.1,0);
                ringType = RenderUtils.renderRingCull(matrix,buffer,0,0,0.3f * newgrowth,0.1f,32, lightmapX, lightmapY, r, g, b,a, index++);
                buffer.m_109912_(ringType);
                matrix.m_85849_();
                matrix.m_85836_();
                matrix.m_85837_(0,0.2,0);
                ringType = RenderUtils.renderRingCull(matrix,buffer,0,0,0.4f * newgrowth,0.1f,32, lightmapX, lightmapY, r, g, b,a, index++);
                buffer.m_109912_(ringType);
                matrix.m_85849_();
                ringType = RenderUtils.renderRing(matrix,buffer,0,45,0.6f * newgrowth,0.2f,32, lightmapX, lightmapY, r, g, b,a, index++, RenderUtils.beam);
                buffer.m_109912_(ringType);
            }

            // Called for every slot, including odd ones where nothing was drawn through type.
            buffer.m_109912_(type);
            matrix.m_85849_();
        }
        matrix.m_85849_();
    }

    /**
     * Uses the same 0..0.5 window as the first layer, so both grow together; its rings get 6 and 4
     * times newgrowth as their fourth argument.
     */
    public static void renderSecondLayer(PoseStack matrix, float rotright,float rotleft,MultiBufferSource.BufferSource buffer,RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index,float growth)
    {
        float threshold = 0.0f;
        float endThreshold = 0.5f;
        float newgrowth = (growth-threshold)/(endThreshold-threshold);

        newgrowth = Math.min(newgrowth,1);
        matrix.m_85836_();
        RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
        RenderType ringType = RenderUtils.renderRingCull(matrix,buffer,10.0,0,6.0f * newgrowth,0.5f,128, lightmapX, lightmapY, r, g, b,a, index++);
        buffer.m_109912_(ringType);

        matrix.m_85849_();
        matrix.m_85836_();
        RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
        ringType = RenderUtils.renderRingCull(matrix,buffer,10.0,0,4.0f * newgrowth,1.5f,128, lightmapX, lightmapY, r, g, b,a, index++);
        buffer.m_109912_(ringType);

        matrix.m_85849_();
        matrix.m_85836_();
        RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
        // The whole circle group rises from 0 to 3 as newgrowth goes from 0 to 1.
        matrix.m_252880_(0,3 * newgrowth,0);
        int num_circles = 6;
        for(int i=0; i<num_circles;i++)
        {
            matrix.m_85836_();
            // Six slots at 60 degree steps, tilted 60 degrees, pushed 9 out and scaled
            // 4*newgrowth, so the squares reach 4×4 at full growth.
            RenderUtils.rotateQ(360/num_circles * i, 0, 1, 0, matrix);
            RenderUtils.rotateQ(60, 1, 0, 0, matrix);
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);

            matrix.m_252880_(0,9,0);
            matrix.m_85841_(4 * newgrowth,4 * newgrowth,4 * newgrowth);
            VertexConsumer bb = buffer.m_6299_(type);

            renderCircle(bb,matrix,r, g, b,a,lightmapX, lightmapY);

            buffer.m_109912_(type);
            matrix.m_85849_();
        }
        matrix.m_85849_();

    }

    /**
     * Window 0.6..0.7: growth 0.65 gives newgrowth 0.5, so the first ring gets 12.5, 0, 7 and 0.4,
     * and the second gets 12.5, 0, 4.0 and 1.0. Above 0.7 the values stop at 15, 8 and 0.8.
     */
    public static void renderThirdLayer(PoseStack matrix, float rotright,float rotleft,MultiBufferSource.BufferSource buffer,RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index,float growth)
    {
        float prevLevel = 10;
        float threshold = 0.6f;
        float endThreshold = 0.7f;
        float newgrowth = (growth-threshold)/(endThreshold-threshold);

        newgrowth = Math.min(newgrowth,1);
        // Below the threshold newgrowth is negative, so these guards keep negative sizes from
        // being drawn.
        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, prevLevel + (5 * newgrowth), 0, 6.0f + (newgrowth * 2), newgrowth * 0.8f, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }
        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, prevLevel + (5 * newgrowth), 0, 4.0f, newgrowth * 2, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }
    }

    /**
     * Window 0.5..0.6, so this layer starts before the third: growth 0.55 gives newgrowth 0.5, so
     * the first ring gets 11, 3 and 1, and the second gets 6.25, 90, 4 and 0.3.
     */
    public static void renderFourthLayer(PoseStack matrix, float rotright,float rotleft,MultiBufferSource.BufferSource buffer,RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index,float growth)
    {
        float prevLevel = 10;
        float threshold = 0.5f;
        float endThreshold = 0.6f;
        float newgrowth = (growth-threshold)/(endThreshold-threshold);

        newgrowth = Math.min(newgrowth,1);
        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, prevLevel + (2 * newgrowth), 0, 2.0f + (newgrowth * 2), newgrowth * 2, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }
        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 5 + (2.5 * newgrowth), 90, 2.0f + (newgrowth * 4), newgrowth * 0.6f, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }

    }

    /**
     * Window 0.7..0.75: growth 0.725 gives newgrowth 0.5, which is 1 by growth 0.75.
     */
    public static void renderFifthLayer(PoseStack matrix, float rotright,float rotleft,MultiBufferSource.BufferSource buffer,RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index,float growth)
    {
        float threshold = 0.7f;
        float endThreshold = 0.75f;
        float newgrowth = (growth-threshold)/(endThreshold-threshold);

        newgrowth = Math.min(newgrowth,1);
        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 15 + (3 * newgrowth), 90, 8.0f + (newgrowth * 6), newgrowth * 1.5f, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }
        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 10 + (4 * newgrowth), 90, 4.0f + (newgrowth * 7), newgrowth * 1.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }
        if(growth > threshold)
        {
            matrix.m_85836_();
            // The lift 15 + 3*newgrowth matches the first ring's first argument, so the large
            // square tracks that ring, ending at 18 with a scale of 18.
            matrix.m_252880_(0, 15f + 3 * newgrowth, 0);
            RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
            matrix.m_85841_(16f + newgrowth * 2, 16f + newgrowth * 2, 16f + newgrowth * 2);
            VertexConsumer bb = buffer.m_6299_(type);
            renderCircle(bb, matrix, r, g, b, a, lightmapX, lightmapY);
            buffer.m_109912_(type);

            matrix.m_85849_();
        }

    }

    /**
     * Window 0.75..0.8, the last staged layer. All three rings share the first argument 18 +
     * 3*newgrowth except the first, which uses 10 + 3*newgrowth; two spin with rotleft and one
     * with rotright.
     */
    public static void renderSixthLayer(PoseStack matrix, float rotright,float rotleft,MultiBufferSource.BufferSource buffer,RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index,float growth)
    {
        float threshold = 0.75f;
        float endThreshold = 0.8f;
        float newgrowth = (growth-threshold)/(endThreshold-threshold);

        newgrowth = Math.min(newgrowth,1);
        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 10 + (3 * newgrowth), 0, 8f + (newgrowth * 8), newgrowth * 3f, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }

        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 18 + (3 * newgrowth), 0, 9f + (newgrowth * 12), newgrowth * 3.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotright, 0, 1, 0, matrix);
            RenderType ringType = RenderUtils.renderRingCull(matrix, buffer, 18 + (3 * newgrowth), 0, 9f + (newgrowth * 4.5f), newgrowth * 5.2f, 128, lightmapX, lightmapY, r, g, b, a, index++);
            buffer.m_109912_(ringType);

            matrix.m_85849_();
        }
    }

    /**
     * Has no growth window: once growth passes 0.75 the beam appears at full size in one step, at
     * the same point where the sixth layer starts.
     */
    public static void renderBeam(PoseStack matrix, float rotright,float rotleft,MultiBufferSource.BufferSource buffer,RenderType type, float r, float g, float b, float a, int lightmapX, int lightmapY, int index,float growth,float rad)
    {
        float threshold = 0.75f;
        // Passed as the first ring argument to all three beam rings, together with 90, a fourth
        // argument of 512 and 64 segments.
        float cy = 255;
        if(growth > threshold) {
            matrix.m_85836_();
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
            // RenderUtils.rune_index is a shared static counter advanced three times per beam
            // draw, so the core and both shells each get a different index.
            RenderType coreType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesRenderType(RenderUtils.beam, RenderUtils.rune_index++));
            // The core is white and opaque at radius rad; the two shells use the layer colour at
            // alpha 0.4.
            RenderUtils.renderRing(matrix, buffer, cy, 90.0f, rad, 512.0f, 64, lightmapX, lightmapY, 1f, 1f, 1f, 1f, coreType);
            buffer.m_109912_(coreType);

            matrix.m_85849_();
            matrix.m_85836_();
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
            RenderType outerShellType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesRenderType(RenderUtils.beam, RenderUtils.rune_index++));
            // The shells sit 0.08 outside and 0.08 inside the core radius: with rad 1.0 they are
            // 1.08 and 0.92.
            RenderUtils.renderRing(matrix, buffer, cy, 90.0f, rad + 0.08f, 512.0f, 64, lightmapX, lightmapY, r, g, b, 0.4f, outerShellType);
            buffer.m_109912_(outerShellType);

            matrix.m_85849_();
            matrix.m_85836_();
            RenderUtils.rotateQ(rotleft, 0, 1, 0, matrix);
            RenderType innerShellType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesRenderType(RenderUtils.beam, RenderUtils.rune_index++));
            RenderUtils.renderRing(matrix, buffer, cy, 90.0f, rad - 0.08f, 512.0f, 64, lightmapX, lightmapY, r, g, b, 0.4f, innerShellType);
            buffer.m_109912_(innerShellType);

            matrix.m_85849_();
        }
    }

    /**
     * Emits the four corners of a 1×1 square centred on the origin in the pose's XZ plane. Each
     * corner has the same colour and light values, and UV corners run from (0,0) to (1,1), so
     * callers size and place it with the pose before calling.
     */
    public static void renderCircle(VertexConsumer bb, PoseStack matrix, float r, float g, float b, float a, int lightmapX, int lightmapY) {
        Matrix4f m = matrix.m_85850_().m_252922_();
        bb.m_252986_(m, -0.5f,0,-0.5f).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, -0.5f,0,0.5f).m_85950_(r,g,b,a).m_7421_(0,1).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, 0.5f,0,0.5f).m_85950_(r,g,b,a).m_7421_(1,1).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, 0.5f,0,-0.5f).m_85950_(r,g,b,a).m_7421_(1,0).m_7120_(lightmapX,lightmapY).m_5752_();
    }
}
