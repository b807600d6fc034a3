/*
 * Base item renderer for one standalone model location. Each instance stores its location and
 * hands every draw to RenderBaseItem.render with it, so subclasses only supply the location
 * through model(name).
 */
package pelbelia.mahoutsukai.render.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.render.RenderBaseItem;

/** Item renderer that draws one standalone model, registered by RenderBaseItem.registerOtherModels. */
public class ModelItemRenderer extends BlockEntityWithoutLevelRenderer {
    private final ResourceLocation model;

    public ModelItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models, ResourceLocation model) {
        super(dispatcher, models);
        this.model = model;
    }

    /**
     * Builds the location in the mahoutsukai namespace: model("morgan") gives
     * mahoutsukai:item/morgan_model.
     */
    static ResourceLocation model(String name) {
        return new ResourceLocation("mahoutsukai", "item/" + name + "_model");
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext ctx, PoseStack matrix, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // The display context is not passed on, so the same call is made for every context and any
        // difference comes from the pose the caller set up.
        RenderBaseItem.render(stack, matrix, buffer, packedLight, packedOverlay, model);
    }
}
