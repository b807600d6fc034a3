/*
 * Draws magic circles around living entities whose worn armor carries the projector enchantment.
 * Each compound tag stored on an enchanted piece is read into a ProjectorValues and gets its own
 * circle. The pose is pushed and turned to the body or head yaw, the circle is drawn by
 * projectorRender, and the pose is popped. projectorRender builds a chain of transforms from the
 * head pitch, pre-rotations, orbit, offset and time-based yaw, pitch and spin. It then picks a
 * downloaded or built-in texture and draws a flat quad followed by a rune ring, ending the batch
 * for each render type. The static rindex counter is shared by every call and gives each ring its
 * own render-type index.
 */
package pelbelia.mahoutsukai.render.enchant;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderLivingEvent;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.client.ClientHandler;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.enchant.MahoujinProjectorEnchant;
import pelbelia.mahoutsukai.enchant.ModEnchantments;
import pelbelia.mahoutsukai.render.GifInfo;
import pelbelia.mahoutsukai.render.GifLoader;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.render.tile.MahoujinProjectorRenderer;
import pelbelia.mahoutsukai.util.ClientImageDownloadUtil;
import pelbelia.mahoutsukai.util.EffectUtil;

public class RenderProjectorEnchant {

    /**
     * Incremented once for each ring drawn and passed to createRunesRenderType. It is reset to 0
     * just below Integer.MAX_VALUE.
     */
    public static int rindex;

    static {
        rindex = 0;
    }

    public static void renderProjectorEnchantment(RenderLivingEvent.Pre event) {
        LivingEntity living = event.getEntity();
        if (living == null) return;
        Iterable<ItemStack> armor = living.m_6168_();
        if (armor == null) return;

        for (ItemStack stack : armor) {
            if (EffectUtil.hasEnchantment(stack, ModEnchantments.PROJECTOR.get())) {
                // One stack can hold several tags, and each one draws its own circle. A null list
                // or a null entry is skipped.
                List<CompoundTag> nbts = MahoujinProjectorEnchant.getProjectorNBT(stack);
                if (nbts != null) {
                    for (CompoundTag nbt : nbts) {
                        if (nbt != null) {
                            ProjectorValues values = new ProjectorValues();
                            values.read(nbt);
                            PoseStack matrixStack = event.getPoseStack();
                            // Pushed once per circle so the yaw rotation below does not build up
                            // across circles or stacks. The matching pop comes after
                            // projectorRender.
                            matrixStack.m_85836_();
                            float offset;
                            float pitch;
                            // Helmets follow the head rotation, other armor follows the body
                            if (stack.m_41720_() != living.m_6844_(EquipmentSlot.HEAD).m_41720_()) {
                                // Linear interpolation between the previous and current tick
                                // values: with 10 and 20 at partial tick 0.25 the result is 12.5.
                                // Non-head pieces keep pitch 0, so they follow only the yaw.
                                offset = event.getEntity().f_20884_ + (event.getEntity().f_20883_ - event.getEntity().f_20884_) * event.getPartialTick();
                                pitch = 0.0F;
                            } else {
                                offset = event.getEntity().f_19859_ + (event.getEntity().f_19857_ - event.getEntity().f_19859_) * event.getPartialTick();
                                pitch = event.getEntity().f_19860_ + (event.getEntity().f_19858_ - event.getEntity().f_19860_) * event.getPartialTick();
                            }
                            // The negated interpolated yaw is passed with axis components 0, 1, 0
                            // before any circle transform. Every offset and angle below is
                            // therefore relative to the entity's facing.
                            RenderUtils.rotateQ(-offset, 0.0f, 1.0f, 0.0f, matrixStack);
                            // addpitch and addyaw are 0 here, and the interpolated pitch goes in
                            // as headpitch.
                            projectorRender(values,matrixStack,event.getPartialTick(), event.getEntity().m_9236_(), 0,0,pitch);
                            matrixStack.m_85849_();
                        }
                    }
                }
            }
        }
    }

    public static void projectorRender(ProjectorValues values, PoseStack matrix, float partialTicks, Level world, float addpitch, float addyaw, float headpitch) {
        // Wrap the rune render type index before it overflows
        if(rindex==Integer.MAX_VALUE-2)
            rindex = 0;
        // Each animated angle is base + speed × this counter, so the angles keep growing while the
        // client runs.
        float time = ClientHandler.clientTickCounter;
        float offsetx = values.getCx();
        float offsety = values.getCy();
        float offsetz = values.getCz();
        float r = values.getCr() / 255f;
        float g = values.getCg() / 255f;
        float b = values.getCb() / 255f;
        float a = values.getCa() / 255f;
        float rotation = values.getRotation() + values.getCspeed() * time;
        float yaw = values.getCyaw() + values.getCyspeed() * time;
        float pitch = values.getCpitch() + values.getCpspeed() * time;
        float speed = values.getCspeed();
        float ring = values.getCringangle();
        float size = values.getCsize();
        float orbit = values.getCorbitspeed()  * time;
        // Texture bounds in the order {u0, u1, v0, v1}. They cover the whole texture unless a GIF
        // frame replaces them.
        float[] uvs = {0f,1f,0f,1f};
        float gif_speed = values.getGifSpeed();
        float gif_frame = gif_speed * time;

        // Steps back one tick and adds the partial tick, giving base + speed × (time − 1 +
        // partialTicks). With speed 2, time 100 and partialTicks 0.5 the angle is 199 rather than
        // 200, which keeps motion smooth between ticks.
        yaw = yaw - values.getCyspeed() + values.getCyspeed() * partialTicks + addyaw;
        pitch = pitch - values.getCpspeed() + values.getCpspeed() * partialTicks + addpitch;
        // The spin is interpolated the same way, and the fixed rotation offset is added.
        rotation = values.getRotationOffset() + (rotation - speed) + speed * partialTicks;


        // Keeps the transforms below from reaching the caller's pose. The matching pop is at the
        // end of the method.
        matrix.m_85836_();
        // This reference is taken before the transforms below. The vertex writes use it, so they
        // rely on the later translate and rotate calls changing this same top-of-stack matrix.
        Matrix4f positionMatrix = matrix.m_85850_().m_252922_();
        float preyaw  = values.getCpreyaw();
        float prepitch  = values.getCprepitch();
        // The orbit angle is interpolated the same way, with a base of 0.
        orbit  =  orbit - values.getCorbitspeed() +  values.getCorbitspeed() * partialTicks;

        // Raises the base by 0.5. It then applies headpitch around a pivot 0.9 higher by
        // translating up, rotating about X and translating back, so head-worn circles tilt about
        // that point.
        matrix.m_85837_(0D,0.5D,0D);
        float headsize = -0.9F;
        matrix.m_252880_(0F,-headsize,0F);
        RenderUtils.rotateQ(headpitch, 1.0f, 0.0f, 0.0f, matrix);
        matrix.m_252880_(0F,headsize,0F);
        // Order matters here. The pre-angles and the orbit come before the offset translation, so
        // they swing the offset position around the origin. Yaw, pitch and spin come after it and
        // only orient the circle at that position.
        matrix.m_252781_(Axis.f_252529_.m_252977_(prepitch));
        matrix.m_252781_(Axis.f_252436_.m_252977_(preyaw));
        matrix.m_252781_(Axis.f_252529_.m_252977_(orbit));
        matrix.m_252880_(offsetx, offsety, offsetz);
        matrix.m_252781_(Axis.f_252436_.m_252977_(yaw));
        matrix.m_252781_(Axis.f_252529_.m_252977_(pitch));
        matrix.m_252781_(Axis.f_252436_.m_252977_(rotation));

        int loadImage = values.getImage();
        RenderType type;
        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();

        // A negative index, an index past the downloaded list or any exception during lookup falls
        // back to the built-in circle texture.
        if (loadImage >= 0) {
            // Requests each configured circle image on every call, under the names circle0,
            // circle1 and so on.
            for(int j = 0; j < MTConfig.MAGIC_CIRCLES.size(); j++) {
                ClientImageDownloadUtil.download("circle"+j, MTConfig.MAGIC_CIRCLES.get(j), false);
            }
            if (loadImage < ClientImageDownloadUtil.lst.size()) {
                try {
                    ResourceLocation loc = ClientImageDownloadUtil.lst.get(loadImage);
                    // Animated images swap the full-texture UVs for the sub-rectangle of frame
                    // gif_speed × time.
                    if(ClientImageDownloadUtil.gifmap.containsKey(loc)) {
                        GifInfo gif = ClientImageDownloadUtil.gifmap.get(loc);
                        uvs = GifLoader.getUVFromGIF((long) gif_frame, gif);
                    }
                    type = MahoujinRenderType.createMahoujinRenderType(loc, 0, false);
                } catch (Exception e) {
                    type = MahoujinRenderType.createMahoujinRenderType(RenderUtils.mahoujin, 0, false);
                }
            } else {
                type = MahoujinRenderType.createMahoujinRenderType(RenderUtils.mahoujin, 0, false);
            }
        } else {
            type = MahoujinRenderType.createMahoujinRenderType(RenderUtils.mahoujin, 0, false);
        }

        int lightmapX = 240;
        int lightmapY = 240;
        if (values.getShowCircle()) {

            // Draws a quad of edge length size in the local XZ plane at y = 0, centred on the
            // transformed origin: size 2 puts the corners at ±1. Each corner takes its matching U
            // and V bounds from uvs.
            VertexConsumer builder = buffer.m_6299_(type);

            builder.m_252986_(positionMatrix, -0.5f * size, 0f, -0.5f * size).m_85950_(r, g, b, a).m_7421_(uvs[0],uvs[2]).m_7120_(lightmapX, lightmapY).m_5752_();
            builder.m_252986_(positionMatrix, -0.5f * size, 0f, 0.5f * size).m_85950_(r, g, b, a).m_7421_(uvs[0],uvs[3]).m_7120_(lightmapX, lightmapY).m_5752_();
            builder.m_252986_(positionMatrix,  0.5f * size, 0f, 0.5f * size).m_85950_(r, g, b, a).m_7421_(uvs[1],uvs[3]).m_7120_(lightmapX, lightmapY).m_5752_();
            builder.m_252986_(positionMatrix,  0.5f * size, 0f, -0.5f * size).m_85950_(r, g, b, a).m_7421_(uvs[1],uvs[2]).m_7120_(lightmapX, lightmapY).m_5752_();

            // Ends this render type's batch right after its four vertices.
            buffer.m_109912_(type);
        }


        // Lifts the ring by sin(ring angle) / 2 × height. A 90° angle with height 0.125 gives
        // 0.0625, and 0° gives no lift.
        matrix.m_85837_(0D, Math.sin(EffectUtil.toRad(values.getCringangle())) / 2.0 * values.getHeight(), 0D);

        loadImage = values.getRunes();
        if (values.getShowRing()) {

            RenderType runesType;

            // Chooses the texture the same way as for the circle, using the rune list and falling
            // back to the built-in runes texture.
            if (loadImage >= 0) {
                for(int j = 0; j < MTConfig.MAGIC_RUNES.size(); j++) {
                    ClientImageDownloadUtil.download("runes"+j, MTConfig.MAGIC_RUNES.get(j), true);
                }
                if (loadImage < ClientImageDownloadUtil.lstRunes.size()) {
                    try {
                        // Each branch takes a fresh rindex value, so every ring drawn gets a
                        // distinct index until the counter wraps.
                        runesType = MahoujinRenderType.createRunesRenderType(ClientImageDownloadUtil.lstRunes.get(loadImage), rindex++);
                    } catch (Exception e) {
                        runesType = MahoujinRenderType.createRunesRenderType(RenderUtils.runes, rindex++);
                    }
                } else {
                    runesType = MahoujinRenderType.createRunesRenderType(RenderUtils.runes, rindex++);
                }
            } else {
                runesType = MahoujinRenderType.createRunesRenderType(RenderUtils.runes, rindex++);
            }

            // The radius is half the circle size plus 0.125, so size 1 places the ring at 0.625,
            // just outside the quad's 0.5 half-edge.
            MahoujinProjectorRenderer.renderRing(positionMatrix, 0.0, ring, size / 2f + 0.125F , values.getHeight(), 128, buffer, lightmapX, lightmapY, r, g, b, a, runesType);
            buffer.m_109912_(runesType);
        }

        // Pops the push made at the start of this method, which also removes the ring lift.
        matrix.m_85849_();
    }
}
