/*
 * Renders the projection bow. m_108829_ forwards only the GUI, GROUND, HEAD, FIXED and NONE
 * contexts to render with no entity, while render, the IEntityAwareRenderer method, can also
 * receive the holding entity. When that entity is using this stack, render reads the "pull" item
 * property and draws the bow's ammo, shifted back as pull grows. Six rune spirals are always
 * drawn, in two mirrored sets of three bent by the pull. While pull is positive, two mirrored
 * trails of ten spinning circle quads are added, fading in one after another as pull rises, and
 * the superclass m_108829_ is called last.
 */
package pelbelia.mahoutsukai.render.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.integration.ShaderIntegration;
import pelbelia.mahoutsukai.item.spells.projection.WeaponProjectile.WeaponProjectileBow;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.IEntityAwareRenderer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.util.Utils;

public class WeaponProjectileBowRenderer extends BlockEntityWithoutLevelRenderer implements IEntityAwareRenderer {

    public static ResourceLocation standby = new ResourceLocation("mahoutsukai", "item/weapon_projectile_bow_standby");
    public static ResourceLocation pulling0 = new ResourceLocation("mahoutsukai", "item/weapon_projectile_bow_pulling_0");
    public static ResourceLocation pulling1 = new ResourceLocation("mahoutsukai", "item/weapon_projectile_bow_pulling_1");
    public static ResourceLocation pulling2 = new ResourceLocation("mahoutsukai", "item/weapon_projectile_bow_pulling_2");

    public WeaponProjectileBowRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models);
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transform, PoseStack matrix, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // In any other context, such as first- or third-person hands, this method draws nothing.
        if(transform == ItemDisplayContext.GUI || transform == ItemDisplayContext.GROUND || transform == ItemDisplayContext.HEAD || transform == ItemDisplayContext.FIXED || transform == ItemDisplayContext.NONE) {
            render(null, stack, transform, matrix, buffer, packedLight, packedOverlay);
        }
    }

    @Override
    public void render(LivingEntity entity, ItemStack stack, ItemDisplayContext ct, PoseStack m, MultiBufferSource buffer, int packedLight, int packedOverlay) {

        // With no entity, or an entity not using this stack, pull and pullcap stay 0, so no ammo
        // or circles are drawn and bowcurve stays at 20.
        float pull = 0.0f;
        float pullcap = Mth.m_14036_(pull, 0.0f, 1.5f);

        // Ammo and pull are read only when the entity's m_21211_ stack equals this stack.
        if(entity != null && stack != null && stack.m_41720_() instanceof WeaponProjectileBow && entity != null && entity.m_21211_().equals(stack)) {

            WeaponProjectileBow bow = (WeaponProjectileBow) stack.m_41720_();

            ItemStack ammo = bow.getAmmoStack(stack);

            // The "pull" property getter may be missing; pull then stays 0.
            ItemPropertyFunction getter = ItemProperties.m_117829_(bow, new ResourceLocation("pull"));

            if (getter != null) {
                // The entity's level is cast to ClientLevel, so this path expects to run on the
                // client.
                pull = getter.m_141951_(stack, (ClientLevel) entity.m_9236_(), entity, entity.m_19879_());
                pullcap = Mth.m_14036_(pull, 0.0f, 1.5f);
            }

            if (ammo != null) {
                BakedModel bakedModel = Minecraft.m_91087_().m_91291_().m_174264_(ammo, null, null, 0);

                try {
                    m.m_85836_();
                    float scale = 0.6f;
                    // The ammo slides back with the draw: pullcap 1.0 gives a shift of 0.08,
                    // moving the ammo to (0.32, -0.58, 0.5); the 1.5 cap gives 0.12.
                    float ammoShift = pullcap * 0.08f;
                    RenderUtils.rotateQ(90, 0, 0, 1, m);
                    m.m_252880_(0.4f - ammoShift, -0.5f - ammoShift, 0.5f);
                    m.m_85841_(scale, scale, scale);
                    // The ammo is drawn in the GUI context with light 255, whatever packedLight
                    // the bow received.
                    Minecraft.m_91087_().m_91291_().m_115143_(ammo, ItemDisplayContext.GUI,
                            false, m, buffer, 255, OverlayTexture.f_118083_, bakedModel);
                } catch (Exception e) {
                } finally {
                    // pop matrix
                    m.m_85849_();
                }
            }
        }

        // Six render types are built, one per spiral, and each calls RenderUtils.getRuneIndex()
        // separately.
        RenderType runes1 = new CullWrappedRenderLayer(ShaderIntegration.shaderify((RenderType.CompositeRenderType) MahoujinRenderType.createRunesRenderType(RenderUtils.runes, RenderUtils.getRuneIndex()), ct));
        RenderType runes2 = new CullWrappedRenderLayer(ShaderIntegration.shaderify((RenderType.CompositeRenderType) MahoujinRenderType.createRunesRenderType(RenderUtils.runes, RenderUtils.getRuneIndex()), ct));
        RenderType runes3 = new CullWrappedRenderLayer(ShaderIntegration.shaderify((RenderType.CompositeRenderType) MahoujinRenderType.createRunesRenderType(RenderUtils.runes, RenderUtils.getRuneIndex()), ct));
        RenderType runes4 = new CullWrappedRenderLayer(ShaderIntegration.shaderify((RenderType.CompositeRenderType) MahoujinRenderType.createRunesRenderType(RenderUtils.runes, RenderUtils.getRuneIndex()), ct));
        RenderType runes5 = new CullWrappedRenderLayer(ShaderIntegration.shaderify((RenderType.CompositeRenderType) MahoujinRenderType.createRunesRenderType(RenderUtils.runes, RenderUtils.getRuneIndex()), ct));
        RenderType runes6 = new CullWrappedRenderLayer(ShaderIntegration.shaderify((RenderType.CompositeRenderType) MahoujinRenderType.createRunesRenderType(RenderUtils.runes, RenderUtils.getRuneIndex()), ct));

        float cy = 0.5f;
        float lengthen = 0.005f; // how long should each spiral last
        float innerradius = 0.01f; // don't be zero or less than zero.
        float h = 0.07f;
        // World game time drives the texture scroll: time 100 gives (400 % 360) / 360 = 0.111, so
        // texs is 0.889; texs stays in (0, 1].
        float time = Minecraft.m_91087_().f_91073_.m_46467_();
        float texs = 1f - (time * 4) % 360 / 360f;
        float ring = 88;
        float size = 0.16f;
        float r = 0.7f;
        float g = 1;
        float b = 1;
        float alpha = 1f;
        float circleR = 0.7f;
        float circleG = 1;
        float circleB = 1;
        int lightmapX = 255;
        int lightmapY = 255;
        int segments = 220;
        // Colours override the defaults only when at least six entries come back; entries are
        // 0–255, with the first three used for the spirals and the next three for the circles.
        float[] colors = Utils.getColor(stack);
        if (colors != null && colors.length > 5) {
            r = colors[0] / 255f;
            g = colors[1] / 255f;
            b = colors[2] / 255f;
            circleR = colors[3] / 255f;
            circleG = colors[4] / 255f;
            circleB = colors[5] / 255f;
        }

        // Bend rises linearly with the draw, from 20 at pullcap 0 to 40 at the 1.5 cap; pullcap
        // 0.75 gives 30.
        float bowcurve = 20 + (pullcap / 1.5f) * 20;

        m.m_85836_();
        // The first set of three spirals differs only in the rune type and the last argument, 0,
        // 120 and 240.
        RenderUtils.rotateQ(-50, 0f, 0f, 1f, m);
        m.m_85837_(-0.3, 0.25, 0.5);
        RenderUtils.renderCurvedSpiral(m, buffer, cy, ring, size / 3f, h, segments, lightmapX, lightmapY, r, g, b, alpha, runes1, lengthen, innerradius, texs, 0, bowcurve, 0);
        RenderUtils.renderCurvedSpiral(m, buffer, cy, ring, size / 3f, h, segments, lightmapX, lightmapY, r, g, b, alpha, runes2, lengthen, innerradius, texs, 0, bowcurve, 120);
        RenderUtils.renderCurvedSpiral(m, buffer, cy, ring, size / 3f, h, segments, lightmapX, lightmapY, r, g, b, alpha, runes3, lengthen, innerradius, texs, 0, bowcurve, 240);

        // These transforms stack on the first set's frame, turning it 180 degrees about Z and Y
        // and shifting it down 0.7 so the second set mirrors the first.
        RenderUtils.rotateQ(180, 0, 0, 1.0f, m);
        RenderUtils.rotateQ(180, 0f, 1f, 0, m);
        m.m_85837_(0, -0.7, 0);
        RenderUtils.renderCurvedSpiral(m, buffer, cy, ring, size / 3f, h, segments, lightmapX, lightmapY, r, g, b, alpha, runes4, lengthen, innerradius, texs, 0, bowcurve, 0);
        RenderUtils.renderCurvedSpiral(m, buffer, cy, ring, size / 3f, h, segments, lightmapX, lightmapY, r, g, b, alpha, runes5, lengthen, innerradius, texs, 0, bowcurve, 120);
        RenderUtils.renderCurvedSpiral(m, buffer, cy, ring, size / 3f, h, segments, lightmapX, lightmapY, r, g, b, alpha, runes6, lengthen, innerradius, texs, 0, bowcurve, 240);
        // Of the six rune types, only runes6 is passed to this call.
        Minecraft.m_91087_().m_91269_().m_110104_().m_109912_(runes6);
        m.m_85849_();

        // Circles appear only while the bow is drawn, which needs the entity path above and a
        // positive pull.
        if (pullcap > 0) {
            m.m_85836_();
            float scale = 0.2f;
            // apply to front-part of bow
            RenderUtils.rotateQ(40f, 0f, 0f, 1f, m);
            RenderUtils.rotateQ(-15f, 0f, 1f, 0, m);
            m.m_85841_(0.8f, 0.8f, 0.8f);
            m.m_252880_(0.4f, 0, -0.05f);
            float start_show = 0;
            float start_incr = 0.1f;
            float progress = pull;
            // Post-increment leaves start_show at 1, so the first circle's threshold is 0.1 and
            // the tenth is 1.0.
            alpha = start_show++ * start_incr;
            // Each circle's alpha is clamp(pull - k * 0.1, 0, 1) for k = 1 to 10, using the raw
            // pull rather than pullcap; at pull 0.35 the first three get 0.25, 0.15 and 0.05 and
            // the rest stay invisible. The sign of time alternates, so neighbouring circles spin
            // in opposite directions.
            renderCircle(-time, 0.5, 0.4, 0.3, m, buffer, scale, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.37, 0.4, 0.2, m, buffer, scale / 2f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(-time, 0.57, 0.4, 0.18, m, buffer, scale / 3f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.47, 0.4, 0.13, m, buffer, scale / 1.6f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(-time, 0.38, 0.4, 0.08, m, buffer, scale / 4f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.53, 0.4, 0.03, m, buffer, scale / 2.8f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(-time, 0.43, 0.4, 0, m, buffer, scale / 1.7f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.37, 0.4, -0.09, m, buffer, scale / 2.6f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(-time, 0.45, 0.4, -0.10, m, buffer, scale / 2.9f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.41, 0.4, -0.16, m, buffer, scale / 3.1f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);

            // Resetting start_show gives the second trail the same fade thresholds as the first.
            start_show = 0;

            // Turning 180 degrees about Y and shifting places the second trail as a mirror of the
            // first.
            RenderUtils.rotateQ(180f, 0, 1f, 0, m);
            m.m_252880_(-1.05f, 0.0f, -0.9f);
            renderCircle(-time, 0.5, 0.4, 0.3, m, buffer, scale, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.37, 0.4, 0.2, m, buffer, scale / 2f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(-time, 0.57, 0.4, 0.18, m, buffer, scale / 3f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.47, 0.4, 0.13, m, buffer, scale / 1.6f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(-time, 0.38, 0.4, 0.08, m, buffer, scale / 4f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.53, 0.4, 0.03, m, buffer, scale / 2.8f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(-time, 0.43, 0.4, 0, m, buffer, scale / 1.7f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.37, 0.4, -0.09, m, buffer, scale / 2.6f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(-time, 0.45, 0.4, -0.10, m, buffer, scale / 2.9f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);
            renderCircle(time, 0.41, 0.4, -0.16, m, buffer, scale / 3.1f, circleR, circleG, circleB, Mth.m_14036_(progress - (start_show++*start_incr), 0, 1f), lightmapX, lightmapY, ct);


            m.m_85849_();
        }


        // The superclass m_108829_ is called after the custom layers in every context that reaches
        // render.
        super.m_108829_(stack, ct, m, buffer, packedLight, packedOverlay);
    }

    /**
     * Draws one square quad, scale units wide and centred on (x, y, z), in the local XZ plane,
     * turned about Y by time. The translation and rotation sit between m_85836_ and m_85849_. A
     * new circle render type, passed through ShaderIntegration.shaderify for the given context, is
     * requested on each call.
     */
    public static void renderCircle(float time, double x, double y, double z, PoseStack matrix, MultiBufferSource buffer, float scale, float r, float g, float b, float alpha, int lightmapX, int lightmapY, ItemDisplayContext ct) {
        matrix.m_85836_();
        matrix.m_85837_(x, y, z);
        RenderUtils.rotateQ(time, 0f, 1f, 0f, matrix);
        VertexConsumer consumer = buffer.m_6299_(ShaderIntegration.shaderify((RenderType.CompositeRenderType) MahoujinRenderType.createMahoujinRenderType(RenderUtils.mahoujin, 0, false), ct));

        Matrix4f pose = matrix.m_85850_().m_252922_();
        // Corners run (-,-), (-,+), (+,+), (+,-) with UVs 0 to 1, so scale 0.2 spans -0.1 to 0.1
        // on both axes.
        consumer.m_252986_(pose, -0.5f * scale, 0f, -0.5f * scale).m_85950_(r, g, b, alpha).m_7421_(0, 0).m_7120_(lightmapX, lightmapY).m_5752_();
        consumer.m_252986_(pose, -0.5f * scale, 0f, 0.5f * scale).m_85950_(r, g, b, alpha).m_7421_(0, 1).m_7120_(lightmapX, lightmapY).m_5752_();
        consumer.m_252986_(pose, 0.5f * scale, 0f, 0.5f * scale).m_85950_(r, g, b, alpha).m_7421_(1, 1).m_7120_(lightmapX, lightmapY).m_5752_();
        consumer.m_252986_(pose, 0.5f * scale, 0f, -0.5f * scale).m_85950_(r, g, b, alpha).m_7421_(1, 0).m_7120_(lightmapX, lightmapY).m_5752_();
        matrix.m_85849_();
    }

}
