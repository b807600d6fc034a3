/*
 * Item renderer for the morgan model: model("morgan") resolves to mahoutsukai:item/morgan_model,
 * and all drawing is done by ModelItemRenderer.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class MorganRenderer extends ModelItemRenderer {
    public static ResourceLocation morgan = model("morgan");

    public MorganRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, morgan);
    }
}
