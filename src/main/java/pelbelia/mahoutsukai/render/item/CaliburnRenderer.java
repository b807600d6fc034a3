/*
 * Item renderer for the caliburn model: model("caliburn") resolves to
 * mahoutsukai:item/caliburn_model, and all drawing is done by ModelItemRenderer.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class CaliburnRenderer extends ModelItemRenderer {
    public static ResourceLocation caliburn = model("caliburn");

    public CaliburnRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, caliburn);
    }
}
