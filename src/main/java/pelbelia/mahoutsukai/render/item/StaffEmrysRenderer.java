/*
 * Hands ModelItemRenderer the location built by model("emrys_staff"), kept in the field staff, and
 * leaves all drawing to it.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class StaffEmrysRenderer extends ModelItemRenderer {
    public static ResourceLocation staff = model("emrys_staff");

    public StaffEmrysRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, staff);
    }
}
