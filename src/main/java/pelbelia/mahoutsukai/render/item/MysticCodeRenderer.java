/*
 * Hands ModelItemRenderer the location built by model("mystic_code") and leaves all drawing to
 * that parent. The public static field exposes the same location to other code.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class MysticCodeRenderer extends ModelItemRenderer {
    public static ResourceLocation mysticCode = model("mystic_code");

    public MysticCodeRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, mysticCode);
    }
}
