/*
 * Draws glowing ley-line strips and spinning rings on a flat grid around an entity that has the
 * FAY_SIGHT_EYES effect, in dimensions that pass the ley check. leyRender scans the block columns
 * within the configured distance at one fixed height. For each cell it asks Leylines for a shape,
 * turns that shape into four direction flags and hands them to doRender. doRender fixes the colour
 * and camera offset and isolates the pose stack around runes, which emits one quad per flag and,
 * where both diagonals meet, rotating rings. The static indexcounter is shared by all three
 * methods: it restarts at zero on each scan, and each render type created takes the next number.
 */
package pelbelia.mahoutsukai.render.overlay;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.effects.Leylines;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.util.EffectUtil;

public class RenderLeyLines{
/**
 * Running number passed to every render type created while drawing; only leyRender resets it, so
 * calling doRender or runes on their own continues the previous count.
 */
public static int indexcounter;

    /**
     * Returns without drawing unless the entity's dimension passes the ley check, the entity is a
     * LivingEntity, and it carries FAY_SIGHT_EYES; the dimension check comes first, so it runs for
     * any entity type.
     */
    public static void leyRender(Entity e, PoseStack matrix, float partialTicks){
        if(!Leylines.leyDimensionValid(EffectUtil.getDimension(e.level()))){
            return;
        }
        if(!(e instanceof LivingEntity))
            return;

        if(EffectUtil.hasBuff((LivingEntity) e, ModEffects.FAY_SIGHT_EYES)){
            int renderdist = MTConfig.LEY_RENDER_DISTANCE;
            int renderheight = MTConfig.LEY_RENDER_HEIGHT;
            BlockPos epos = e.blockPosition();

            // The end bounds are exclusive: with renderdist 3 at x = 10, columns 7 through 12 are
            // checked and 13 is not, so the square is 2*renderdist wide and extends one block
            // further toward negative coordinates.
            int startx = epos.getX()-renderdist;
            int endx = epos.getX()+renderdist;
            int startz = epos.getZ()-renderdist;
            int endz = epos.getZ()+renderdist;
            // Restarting here gives the first render type of each scan index 0.
            indexcounter = 0;
            for(int i = startx; i < endx; i+=1){
                for(int j = startz; j < endz; j+=1){
                    BlockPos bp = new BlockPos(i,renderheight,j);
                    // Every cell is sampled at the configured height, not the entity's, so the
                    // lines sit on one horizontal plane wherever the entity stands.
                    Leylines.LeyLineShape shape = Leylines.leyOrientation(bp);
                    if(shape != Leylines.LeyLineShape.NONE){
                        // STAR sets all four flags and CROSS sets both diagonals, so only CROSS
                        // and STAR cells reach the ring branch in runes, and only STAR also gets
                        // the third ring.
                        boolean h = shape == Leylines.LeyLineShape.HORIZ || shape == Leylines.LeyLineShape.STAR;
                        boolean v = shape == Leylines.LeyLineShape.VERT || shape == Leylines.LeyLineShape.STAR;
                        boolean ne = shape == Leylines.LeyLineShape.NED || shape == Leylines.LeyLineShape.CROSS || shape == Leylines.LeyLineShape.STAR;
                        boolean nw = shape == Leylines.LeyLineShape.NWD || shape == Leylines.LeyLineShape.CROSS || shape == Leylines.LeyLineShape.STAR;
                        doRender(matrix, i, MTConfig.LEY_RENDER_HEIGHT, j, partialTicks, h,v,ne,nw);
                    }
                }
            }
        }

    }


    /**
     * Reads the camera position fresh for each cell and subtracts 0.5 from each axis; because
     * runes draws at the cell coordinate minus this shifted camera, every vertex lands half a
     * block further along each axis in world space, e.g. a height of 64 is drawn at 64.5.
     */
    public static void doRender(PoseStack matrix, double x, double y, double z, float partialTicks, boolean rh, boolean rv, boolean rne, boolean rnw){
        boolean runes = MTConfig.LEY_RUNES;
        Camera renderInfo = Minecraft.getInstance().gameRenderer.getMainCamera();
        Vec3 proj = renderInfo.getPosition();
        double camX = proj.x;
        double camY = proj.y;
        double camZ = proj.z;
        // Fixed yellow-green colour: red 0xa8/255 ≈ 0.66, green 1, blue 0x36/255 ≈ 0.21, fully
        // opaque.
        float red = 0xa8/255.0f;
        float green = 1;
        float blue = 0x36/255.0f;
        float alpha = 1;
        float center = 0.5f;
        camX -= center;
        camY -= center;
        camZ -= center;


        // The push/pop pair discards whatever translation and rotation runes leaves on the stack
        // for the rings, so any remainder from its paired rotations cannot reach the next cell's
        // pose.
        matrix.pushPose();
        {
            runes(matrix,Minecraft.getInstance().renderBuffers().bufferSource(),x,y,z,camX,camY,camZ,rh,rv,rne,rnw, red, green, blue, alpha,partialTicks);
        }
        matrix.popPose();
    }

    /**
     * Emits up to four flat strips in the cell's horizontal plane, one per true flag, each 0.3
     * blocks wide (twice halfWidth), using u from 0 to 0.3 and the full v range of the runes
     * texture. Each strip gets its own render type built with the next indexcounter value and is
     * flushed with endBatch right after its four vertices, so a STAR cell consumes four strip
     * indices plus three ring indices.
     */
    public static void runes(PoseStack matrix, MultiBufferSource.BufferSource buffer, double x, double y, double z, double camX, double camY, double camZ, boolean rh, boolean rv, boolean rne, boolean rnw, float red, float green, float blue, float alpha, float pt){
        Matrix4f pose = matrix.last().pose();
        float halfWidth = 0.15f;
        // 0xF0 for both lightmap coordinates is the packed full-bright value, so the strips ignore
        // world lighting.
        int lightU = 0xF0;
        int lightV = 0xF0;
        float minu = 0f;
        float maxu = 0.3f;
        float minv = 0f;
        float maxv = 1f;
        // Runs along X from the cell centre to the centre of the next cell in +X (x+0.5 to x+1.5
        // in world terms after the camera shift), centred on z+0.5.
        if(rh) {
            RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(RenderUtils.runes, indexcounter++, false));
            VertexConsumer builder = buffer.getBuffer(type);
            builder.vertex(pose, (float) x - (float) camX, (float) y - (float) camY, (float) z - (float) camZ - halfWidth).color(red, green, blue, alpha).uv(minu, minv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x - (float) camX, (float) y - (float) camY, (float) z - (float) camZ + halfWidth).color(red, green, blue, alpha).uv(minu, maxv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x + 1 - (float) camX, (float) y - (float) camY, (float) z - (float) camZ + halfWidth).color(red, green, blue, alpha).uv(maxu, maxv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x + 1 - (float) camX, (float) y - (float) camY, (float) z - (float) camZ - halfWidth).color(red, green, blue, alpha).uv(maxu, minv).uv2(lightU, lightV).endVertex();
            buffer.endBatch(type);
        }
        // The same strip along Z, from z+0.5 to z+1.5, centred on x+0.5.
        if(rv) {
            RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(RenderUtils.runes, indexcounter++, false));
            VertexConsumer builder = buffer.getBuffer(type);
            builder.vertex(pose, (float) x - (float) camX + halfWidth, (float) y - (float) camY, (float) z - (float) camZ).color(red, green, blue, alpha).uv(minu, minv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x - (float) camX - halfWidth, (float) y - (float) camY, (float) z - (float) camZ).color(red, green, blue, alpha).uv(minu, maxv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x - (float) camX - halfWidth, (float) y - (float) camY, (float) z + 1 - (float) camZ).color(red, green, blue, alpha).uv(maxu, maxv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x - (float) camX + halfWidth, (float) y - (float) camY, (float) z + 1 - (float) camZ).color(red, green, blue, alpha).uv(maxu, minv).uv2(lightU, lightV).endVertex();
            buffer.endBatch(type);
        }

        // After the half-block shift, the midpoints of this quad's two short edges fall at (x+1,
        // z) and (x, z+1), so the strip crosses the cell diagonally through its centre.
        if(rne) {
            RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(RenderUtils.runes, indexcounter++, false));
            VertexConsumer builder = buffer.getBuffer(type);
            builder.vertex(pose, (float) x + 1 - (float) camX - halfWidth - 0.5f, (float) y - (float) camY, (float) z - (float) camZ - halfWidth - 0.5f).color(red, green, blue, alpha).uv(minu, minv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x + 1 - (float) camX + halfWidth - 0.5f, (float) y - (float) camY, (float) z - (float) camZ + halfWidth - 0.5f).color(red, green, blue, alpha).uv(minu, maxv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x - (float) camX + halfWidth - 0.5f, (float) y - (float) camY, (float) z - (float) camZ + 1 + halfWidth - 0.5f).color(red, green, blue, alpha).uv(maxu, maxv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x - (float) camX - halfWidth - 0.5f, (float) y - (float) camY, (float) z - (float) camZ + 1 - halfWidth - 0.5f).color(red, green, blue, alpha).uv(maxu, minv).uv2(lightU, lightV).endVertex();

            buffer.endBatch(type);
        }
        // After the half-block shift, this strip runs from the cell centre (x+0.5, z+0.5) to the
        // centre of the diagonal neighbour at (x+1.5, z+1.5).
        if(rnw) {
            RenderType type = new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(RenderUtils.runes, indexcounter++, false));
            VertexConsumer builder = buffer.getBuffer(type);
            builder.vertex(pose, (float) x - (float) camX + halfWidth, (float) y - (float) camY, (float) z - (float) camZ - halfWidth).color(red, green, blue, alpha).uv(minu, minv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x - (float) camX - halfWidth, (float) y - (float) camY, (float) z - (float) camZ + halfWidth).color(red, green, blue, alpha).uv(minu, maxv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x + 1 - (float) camX - halfWidth, (float) y - (float) camY, (float) z - (float) camZ + 1 + halfWidth).color(red, green, blue, alpha).uv(maxu, maxv).uv2(lightU, lightV).endVertex();
            builder.vertex(pose, (float) x + 1 - (float) camX + halfWidth, (float) y - (float) camY, (float) z - (float) camZ + 1 - halfWidth).color(red, green, blue, alpha).uv(maxu, minv).uv2(lightU, lightV).endVertex();
            buffer.endBatch(type);
        }
        // Rings are drawn only where both diagonals are present. The stack is moved to the cell
        // centre relative to the camera, and the angle is the client tick count mod 360, stepped
        // back one tick and forward by the partial tick, e.g. tick 725 with partial 0.4 gives 5 -
        // 1 + 0.4 = 4.4.
        if(rnw && rne ) {
            matrix.translate(x - camX, y - camY, z - camZ);
            float rotation = (ClientHandler.clientTickCounter % 360);
            rotation = rotation - 1 + pt;
            RenderUtils.rotateQ(rotation, 0.0F, 1.0F, 0.0F, matrix);
            // The first ring is drawn at +rotation, and the inverse rotation follows at once, so
            // the stack returns to the unrotated pose.
            RenderType ringType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesPRenderType(RenderUtils.runes, indexcounter++));
            RenderUtils.renderRing(matrix, buffer, -0.1, 0, 3, 0.3f, 64, lightU, lightV, red, green, blue, alpha, ringType);
            RenderUtils.rotateQ(-rotation, 0.0F, 1.0F, 0.0F, matrix);
            buffer.endBatch(ringType);
            // The second ring is drawn at -rotation, so it turns opposite to the first, and the
            // following +rotation undoes it.
            RenderUtils.rotateQ(-rotation, 0.0F, 1.0F, 0.0F, matrix);
            ringType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesPRenderType(RenderUtils.runes, indexcounter++));
            RenderUtils.renderRing(matrix, buffer, -0.1, 0, 5, 0.3f, 64, lightU, lightV, red, green, blue, alpha, ringType);
            RenderUtils.rotateQ(rotation, 0.0F, 1.0F, 0.0F, matrix);
            buffer.endBatch(ringType);
            // The third ring, reached only by STAR cells, turns the same way as the first.
            if(rv && rh ) {
                RenderUtils.rotateQ(rotation, 0.0F, 1.0F, 0.0F, matrix);
                ringType = new CullWrappedRenderLayer(MahoujinRenderType.createRunesPRenderType(RenderUtils.runes, indexcounter++));
                RenderUtils.renderRing(matrix, buffer, -0.1, 0, 7, 0.3f, 64, lightU, lightV, red, green, blue, alpha, ringType);
                RenderUtils.rotateQ(-rotation, 0.0F, 1.0F, 0.0F, matrix);
                buffer.endBatch(ringType);
            }


            // Undoes the translation made at the start of this branch, leaving the pose as it was
            // before the rings.
            matrix.translate(-x + camX, -y + camY, -z + camZ);
        }
    }
}
