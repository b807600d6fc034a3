/*
 * Hands ModelItemRenderer the location built by model("rhongomyniad") and leaves all drawing to
 * it. The public static field exposes that location to other code.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class RhongomyniadRenderer extends ModelItemRenderer {
    public static ResourceLocation rhongomyniad = model("rhongomyniad");

    public RhongomyniadRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, rhongomyniad);
    }
}
