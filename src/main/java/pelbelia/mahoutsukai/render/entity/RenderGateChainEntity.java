/*
 * Draws a gate-chain entity as a circle made of two textured squares and a rune ring, plus a chain
 * of rune links extending along negative y of the circle's frame and ending in a four-sided
 * pyramid. m_7392_ draws nothing, so drawing goes only through the static renderCircle.
 * renderCircle wraps its work in an m_85836_/m_85849_ pair and sets up position, circle size,
 * interpolated yaw and pitch. It then hands the same PoseStack to renderChain, which calls
 * renderPyramid for the tip. renderChain and renderPyramid have no such pair. Instead they undo
 * each of their own transforms in reverse order, using negated translations, negative rotations
 * and scaleM with unscale true. The stack therefore comes back as they received it, up to float
 * rounding.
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
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.GateChainEntity;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

public class RenderGateChainEntity extends EntityRenderer<GateChainEntity> {

    private static final ResourceLocation beam = new ResourceLocation("mahoutsukai:textures/block/white.png");
    /**
     * Texture for both circle squares.
     */
    private static final ResourceLocation mahoujin = new ResourceLocation("mahoutsukai:textures/block/mahoujin_casting.png");

    public RenderGateChainEntity(EntityRendererProvider.Context renderManager) {
        super(renderManager);
    }

    @Override
    public ResourceLocation m_5478_(GateChainEntity entity) {
        return TextureAtlas.f_118259_;
    }

    @Override
    public void m_7392_(GateChainEntity entity, float eyaw, float partialTicks, PoseStack matrix,
                       MultiBufferSource buffer, int packedLight) {
        return;
    }

    public static void renderCircle(GateChainEntity entity,double x, double y, double z, PoseStack matrix, float partialTicks){
        matrix.m_85836_();
        matrix.m_85837_(x,y,z);
        float size = entity.getCircleSize();
        // Both yaws are shifted into 0..360. A change of more than 300 means the angle wrapped past
        // 360 or 0, so yaw gets 360 added or taken away and takes the short way: 359 to 1 becomes
        // 359 to 361, and 1 to 359 becomes 1 to -1. Any drop under 300 snaps to the new yaw
        // without interpolating.
        float yaw = (entity.f_19857_+180)%360;
        // Pitch only gets the +90 shift; it is neither brought into 0..360 for negative values nor
        // interpolated.
        float pitch = (entity.f_19858_+90)%360;
        if(yaw<0) yaw+=360;
        float prevYaw = (entity.f_19859_+180)%360;
        if(prevYaw<0) prevYaw+=360;
        if(prevYaw-yaw>300){
            yaw+=360;
        }
        if(yaw-prevYaw>300){
            yaw-=360;
        }
        if(prevYaw-yaw<300&&prevYaw-yaw>0){
            prevYaw=yaw;
        }
        // Blends from prevYaw to yaw by partialTicks; after the 359 to 361 adjustment,
        // partialTicks 0.5 gives 360.
        yaw= prevYaw + partialTicks*(yaw - prevYaw);
        // Chain length is blended the same way: lastlen 2, length 4 and partialTicks 0.25 give
        // 2.5.
        float len = entity.lastlen + (entity.getLength() - entity.lastlen) * partialTicks;
        matrix.m_85841_(size,size,size);
        RenderUtils.rotateQ(yaw, 0, 1, 0, matrix);
        RenderUtils.rotateQ(pitch, 1, 0, 0, matrix);
        RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(mahoujin,0, false));
        int lightmapX = 240;
        int lightmapY = 240;
        float[] colors =entity.getColor();
        float r = colors[0];
        float g = colors[1];
        float b = colors[2];
        float a = 1.0f;
        MultiBufferSource.BufferSource buf = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer bb = buf.m_6299_(type);
        Matrix4f m = matrix.m_85850_().m_252922_();
        if(entity.m_9236_()!=null)
            RenderUtils.rotateQ(ClientHandler.clientTickCounter, 0, 1, 0, matrix);
        // A quad of ±0.5 in x and z at y 0, its corners given UV (0,0), (0,1), (1,1), (1,0) in
        // order around the edge.
        bb.m_252986_(m, -0.5f, 0, -0.5f).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, -0.5f, 0, 0.5f).m_85950_(r,g,b,a).m_7421_(0,1).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, 0.5f, 0, 0.5f).m_85950_(r,g,b,a).m_7421_(1,1).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, 0.5f, 0, -0.5f).m_85950_(r,g,b,a).m_7421_(1,0).m_7120_(lightmapX,lightmapY).m_5752_();
        buf.m_109912_(type);
        matrix.m_85837_(0,0.08,0);
        // The first batch was flushed, so a fresh consumer is fetched for the smaller ±0.4 quad of
        // the same type.
        bb= buf.m_6299_(type);
        bb.m_252986_(m, -0.4f, 0, -0.4f).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, -0.4f, 0, 0.4f).m_85950_(r,g,b,a).m_7421_(0,1).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, 0.4f, 0, 0.4f).m_85950_(r,g,b,a).m_7421_(1,1).m_7120_(lightmapX,lightmapY).m_5752_();
        bb.m_252986_(m, 0.4f, 0, -0.4f).m_85950_(r,g,b,a).m_7421_(1,0).m_7120_(lightmapX,lightmapY).m_5752_();
        buf.m_109912_(type);
        RenderUtils.rotateQ(-ClientHandler.clientTickCounter, 0, 1, 0, matrix);
        RenderUtils.rotateQ(-ClientHandler.clientTickCounter, 0, 1, 0, matrix);
        RenderType runeRingType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesRenderType(RenderUtils.runes,0));
        // The rune ring uses flatness 45, radius 0.4, height 0.06 and 17 segments.
        RenderUtils.renderRing(matrix,buf,0,45,0.4f,0.06f,17,lightmapX,lightmapY,r,g,b,a,runeRingType);
        buf.m_109912_(runeRingType);
        RenderUtils.rotateQ(ClientHandler.clientTickCounter, 0, 1, 0, matrix);
        // Reverses the (0, 0.08, 0) step taken before the second square.
        matrix.m_85837_(0,-0.08,0);
        renderChain(matrix,buf,r,g,b,a,len);
        matrix.m_85849_();
    }




    /**
     * The pyramid goes len+radius down, and that step is reversed. Links are then laid from
     * len-radius toward 0 in steps of 2*0.1*0.9-0.04 = 0.14. len 1 gives links at 0.9, 0.76, 0.62,
     * 0.48, 0.34, 0.2 and 0.06, seven in all. A len at or below radius (0.1) draws the pyramid but
     * no links.
     */
    public static void renderChain(PoseStack m, MultiBufferSource.BufferSource buf, float r, float g, float b, float a, float len){
        float radius = 0.1f;
        float linkdist = 0.04f;
        float height = 0.1f;
        float overallscale = 0.9f;
        m.m_252880_(0,(-len-radius),0);
        renderPyramid(m,buf,r,g,b,a);
        m.m_252880_(0,(len+radius),0);
        int k = 0;
        for(float i = (len-radius); i>0;i-=(2*radius*overallscale-linkdist)){
            m.m_252880_(0,-i,0);
            // Each link turns a further 90 degrees about y, then 90 about x. k also selects the
            // runes layer variant and grows by one per link.
            RenderUtils.rotateQ(90*k,0,1,0,m);
            RenderUtils.rotateQ(90,1,0,0,m);
            // Passes 0.55 for x and 0.9 for y and z. The scaleM call with unscale true after
            // drawing divides them back out.
            scaleM(m,0.55f,overallscale,overallscale,false);
            m.m_252880_(0,height/2.0f,0);
            RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createRunesRenderType(RenderUtils.runes,k));
            // Ring segment count comes from MTConfig.CHAIN_QUALITY.
            RenderUtils.renderRing(m,buf,0,90,radius,height,MTConfig.CHAIN_QUALITY,240,240,r,g,b,a,type);
            buf.m_109912_(type);

            // The link transforms are undone in exact reverse order so each iteration starts from
            // the same frame; any mismatch would carry into every following link.
            m.m_252880_(0,-height/2.0f,0);
            scaleM(m,0.55f,overallscale,overallscale,true);
            RenderUtils.rotateQ(-90,1,0,0,m);
            RenderUtils.rotateQ(-90*k,0,1,0,m);
            m.m_252880_(0,i,0);
            k++;
        }
    }

    /**
     * Turns 180 about x, then passes 0.08, 0.15, 0.08 to scaleM, which puts the apex at local
     * (0,1,0) on the opposite side of the base square at y -1. Four triangles share that apex, one
     * per side named in its comment, and are flushed as one layer. The base is then drawn as a
     * quad in a separate layer. The closing scaleM and -180 turn restore the stack.
     */
    public static void renderPyramid(PoseStack stack, MultiBufferSource.BufferSource buf, float r, float g, float b, float a){
        RenderUtils.rotateQ(180,1,0,0,stack);
        scaleM(stack,0.08f,0.15f,0.08f,false);
        RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createTriangleRenderType(RenderUtils.runes,0));
        VertexConsumer bb = buf.m_6299_(type);
        Matrix4f m = stack.m_85850_().m_252922_();
        int lx = 240;
        int ly = 240;
        //south
        bb.m_252986_(m, 0,1,0).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, -1,-1,1).m_85950_(r,g,b,a).m_7421_(0.5f,0.5f).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, 1,-1,1).m_85950_(r,g,b,a).m_7421_(1,1).m_7120_(lx,ly).m_5752_();
        //east
        bb.m_252986_(m, 0,1,0).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, 1,-1,1).m_85950_(r,g,b,a).m_7421_(0.5f,0.5f).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, 1,-1,-1).m_85950_(r,g,b,a).m_7421_(1,1).m_7120_(lx,ly).m_5752_();
        //north
        bb.m_252986_(m, 0,1,0).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, 1,-1,-1).m_85950_(r,g,b,a).m_7421_(0.5f,0.5f).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, -1,-1,-1).m_85950_(r,g,b,a).m_7421_(1,1).m_7120_(lx,ly).m_5752_();
        //west
        bb.m_252986_(m, 0,1,0).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, -1,-1,-1).m_85950_(r,g,b,a).m_7421_(0.5f,0.5f).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, -1,-1,1).m_85950_(r,g,b,a).m_7421_(1,1).m_7120_(lx,ly).m_5752_();
        buf.m_109912_(type);
        RenderType baseType = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(RenderUtils.runes,0, false));
        bb = buf.m_6299_(baseType);
        m = stack.m_85850_().m_252922_();
        bb.m_252986_(m, 1,-1,1).m_85950_(r,g,b,a).m_7421_(0,0).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, 1,-1,-1).m_85950_(r,g,b,a).m_7421_(0,1).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, -1,-1,-1).m_85950_(r,g,b,a).m_7421_(1,1).m_7120_(lx,ly).m_5752_();
        bb.m_252986_(m, -1,-1,1).m_85950_(r,g,b,a).m_7421_(1,0).m_7120_(lx,ly).m_5752_();
        buf.m_109912_(baseType);
        scaleM(stack,0.08f,0.15f,0.08f,true);
        RenderUtils.rotateQ(-180,1,0,0,stack);
    }

    /**
     * Passes the factors to m_85841_, or their reciprocals when unscale is true, so two calls with
     * the same factors cancel. A zero factor gives an infinite reciprocal in float division.
     */
    public static void scaleM(PoseStack m, float x, float y, float z, boolean unscale){
        if(unscale)
            m.m_85841_(1.0f/x, 1.0f/y, 1.0f/z);
        else m.m_85841_(x,y,z);
    }

}
