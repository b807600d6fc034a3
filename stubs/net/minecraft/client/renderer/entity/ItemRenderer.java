// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.ItemRenderer: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, BakedModel model) {}
    public final List<Rendered> rendered = new ArrayList<>();

    /**
     * Ignores level, entity and seed and applies no property overrides; Minecraft resolves its
     * model overrides.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null) key = new ResourceLocation("missingno");
        return Minecraft.m_91087_().m_91304_().getModel(new ResourceLocation(key.m_135827_(), "item/" + key.m_135815_()));
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) return;
        rendered.add(new Rendered(stack, context, model));
        pose.m_85836_();
        model.m_7442_().m_269404_(context).m_111763_(leftHand, pose);
        pose.m_252880_(-0.5f, -0.5f, -0.5f);
        // Any supplied custom renderer is used; Minecraft uses it only for custom-renderer models,
        // and also draws enchantment glint.
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        if (custom != null) custom.m_108829_(stack, context, pose, buffers, light, overlay);
        else {
            VertexConsumer vc = buffers.m_6299_(ItemBlockRenderTypes.m_109279_(stack, true));
            RandomSource random = RandomSource.m_216335_(42L);
            for (Direction d : Direction.values()) m_115162_(pose, vc, model.m_213637_(null, d, random), stack, light, overlay);
            m_115162_(pose, vc, model.m_213637_(null, null, random), stack, light, overlay);
        }
        pose.m_85849_();
    }

    public void m_115162_(PoseStack pose, VertexConsumer consumer, List<BakedQuad> quads, ItemStack stack, int light, int overlay) {
        Matrix4f m = pose.m_85850_().m_252922_();
        Matrix3f n = pose.m_85850_().m_252943_();
        for (BakedQuad q : quads) {
            float[] d = q.xyzuv;
            for (int i = 0; i + 4 < d.length; i += 5) {
                // Vertices are always white with no item tint, unlike Minecraft's tinted quads.
                consumer.m_252986_(m, d[i], d[i + 1], d[i + 2]).m_6122_(255, 255, 255, 255).m_7421_(d[i + 3], d[i + 4]).m_86008_(overlay).m_85969_(light);
                Direction dir = q.direction == null ? Direction.UP : q.direction;
                consumer.m_252939_(n, dir.m_122429_(), dir.m_122430_(), dir.m_122431_()).m_5752_();
            }
        }
    }
}
