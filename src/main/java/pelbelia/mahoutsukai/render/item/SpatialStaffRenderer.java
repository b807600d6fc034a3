/*
 * Hands ModelItemRenderer the location built by model("spatial_staff") and leaves all drawing to
 * it. The public static field exposes that location to other code.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class SpatialStaffRenderer extends ModelItemRenderer {
    public static ResourceLocation spatial_staff = model("spatial_staff");

    public SpatialStaffRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, spatial_staff);
    }
}
