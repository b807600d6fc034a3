/*
 * Draws item models from extra model locations. registerOtherModels hands the item renderers'
 * model locations to the model registration event. The render overloads look a model up by
 * location, choose a render type and feed the model's quads into a buffer. getBuffer optionally
 * pairs that buffer with a glint buffer, and renderModel walks the quads face by face.
 */
package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;

import pelbelia.mahoutsukai.render.item.CaliburnRenderer;
import pelbelia.mahoutsukai.render.item.ClarentRenderer;
import pelbelia.mahoutsukai.render.item.MorganRenderer;
import pelbelia.mahoutsukai.render.item.MysticCodeFirstSorceryRenderer;
import pelbelia.mahoutsukai.render.item.MysticCodeRenderer;
import pelbelia.mahoutsukai.render.item.MysticStaffRenderer;
import pelbelia.mahoutsukai.render.item.ProximityProjectionKeysRenderer;
import pelbelia.mahoutsukai.render.item.ReplicaRenderer;
import pelbelia.mahoutsukai.render.item.RhongomyniadRenderer;
import pelbelia.mahoutsukai.render.item.RuleBreakerRenderer;
import pelbelia.mahoutsukai.render.item.SpatialStaffRenderer;
import pelbelia.mahoutsukai.render.item.StaffEmrysRenderer;
import pelbelia.mahoutsukai.render.item.TreasuryProjectionGauntletRenderer;
import pelbelia.mahoutsukai.render.item.WeaponProjectileBowRenderer;
import pelbelia.mahoutsukai.render.shader.ModShaders;

public class RenderBaseItem {



    /**
     * Registers with the event the 17 model locations below, each taken from a static field of an
     * item renderer class.
     */
    public static void registerOtherModels(ModelEvent.RegisterAdditional event){
        event.register(WeaponProjectileBowRenderer.standby);
        event.register(WeaponProjectileBowRenderer.pulling0);
        event.register(WeaponProjectileBowRenderer.pulling1);
        event.register(WeaponProjectileBowRenderer.pulling2);
        event.register(ProximityProjectionKeysRenderer.redkeymodel);
        event.register(TreasuryProjectionGauntletRenderer.treasuryGauntlet);
        event.register(CaliburnRenderer.caliburn);
        event.register(MorganRenderer.morgan);
        event.register(ClarentRenderer.clarent);
        event.register(MysticCodeRenderer.mysticCode);
        event.register(MysticCodeFirstSorceryRenderer.mysticCodeFirstSorcery);
        event.register(StaffEmrysRenderer.staff);
        event.register(RhongomyniadRenderer.rhongomyniad);
        event.register(ReplicaRenderer.replica);
        event.register(RuleBreakerRenderer.rule_breaker);
        event.register(MysticStaffRenderer.mystic_staff);
        event.register(SpatialStaffRenderer.spatial_staff);
    }

    /**
     * Shorthand for the full render with no forced type and no brightening.
     */
    public static void render(ItemStack stack, PoseStack matrix, MultiBufferSource buffer, int light, int overlay, ResourceLocation modelLocation){
        render(stack,matrix,buffer,light,overlay,modelLocation,null,false);
    }
    /**
     * Same shorthand, with the caller choosing whether the chosen type is wrapped in
     * BrightWrappedRenderLayer.
     */
    public static void render(ItemStack stack, PoseStack matrix, MultiBufferSource buffer, int light, int overlay, ResourceLocation modelLocation, boolean bright){
        render(stack,matrix,buffer,light,overlay,modelLocation,null,bright);
    }

    /**
     * Picks the type in three steps. First comes the stack's own type from ItemBlockRenderTypes,
     * swapped for Sheets.m_110792_ when it equals Sheets.m_110791_. A non-null type argument then
     * replaces that choice, and bright wraps whatever was chosen. For example, a null type with
     * bright true wraps the stack's own type.
     */
    public static void render(ItemStack stack, PoseStack matrix, MultiBufferSource buffer, int light, int overlay, ResourceLocation modelLocation,
                              RenderType type, boolean bright){
        Minecraft mc = Minecraft.m_91087_();
        RenderType renderType = ItemBlockRenderTypes.m_109279_(stack,false);
        BakedModel bakedModel = mc.m_91304_().getModel(modelLocation);
        // Sets the global current shader to the full-bright one before any buffer is requested;
        // the chosen render type may set its own shader when it is drawn.
        RenderSystem.setShader(()->ModShaders.FULLBRIGHT_QUADS);

        RenderType finalType;
        if (Objects.equals(renderType, Sheets.m_110791_())) {
            finalType = Sheets.m_110792_();
        } else finalType = renderType;
        if (type != null) finalType = type;
        if (bright) finalType = new BrightWrappedRenderLayer(finalType);
        bakedModel.m_7442_().m_269404_(ItemDisplayContext.FIXED);
        // render the model
        VertexConsumer vertexBuilder = getBuffer(buffer, finalType,true, stack.m_41790_());
        renderModel(bakedModel,stack,240,240,matrix,vertexBuilder);
    }
    /**
     * Returns the consumer for renderTypeIn, joined with a glint consumer when glintIn is true;
     * isItemIn decides whether the glint type asked for is m_110490_ or m_110496_.
     */
    public static VertexConsumer getBuffer(MultiBufferSource bufferIn, RenderType renderTypeIn, boolean isItemIn, boolean glintIn) {
        VertexConsumer glint;
        if (isItemIn) {
            glint = bufferIn.m_6299_(RenderType.m_110490_());
        } else {
            glint = bufferIn.m_6299_(RenderType.m_110496_());
        }
        // The != compares consumer objects; when the source hands back the same object for both
        // types, no combined consumer is built, so vertices are not written twice into one buffer.
        if (glintIn && glint != bufferIn.m_6299_(renderTypeIn)) {
            return VertexMultiConsumer.m_86168_(glint, bufferIn.m_6299_(renderTypeIn));
        } else {
            return bufferIn.m_6299_(renderTypeIn);
        }

    }


    public static void renderModel(BakedModel modelIn, ItemStack stack, int combinedLightIn, int combinedOverlayIn, PoseStack matrixStackIn, VertexConsumer bufferIn) {
        // The source is reseeded with 42 before each of the seven quad queries (six faces, then
        // the null direction), so every query sees the same sequence and picks the same quads on
        // every call.
        RandomSource random = RandomSource.m_216335_(42L);

        for (Direction direction : Direction.values()) {
            random.m_188584_(42L);
            Minecraft.m_91087_().m_91291_().m_115162_(matrixStackIn, bufferIn, modelIn.m_213637_((BlockState) null, direction, random), stack, combinedLightIn, combinedOverlayIn);
        }
        random.m_188584_(42L);
        Minecraft.m_91087_().m_91291_().m_115162_(matrixStackIn, bufferIn, modelIn.m_213637_((BlockState) null, (Direction) null, random), stack, combinedLightIn, combinedOverlayIn);
    }
}
