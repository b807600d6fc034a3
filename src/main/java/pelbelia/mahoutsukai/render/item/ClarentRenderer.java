/*
 * Item renderer for the clarent model: model("clarent") resolves to
 * mahoutsukai:item/clarent_model, and all drawing is done by ModelItemRenderer.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class ClarentRenderer extends ModelItemRenderer {
    public static ResourceLocation clarent = model("clarent");

    public ClarentRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, clarent);
    }
}
