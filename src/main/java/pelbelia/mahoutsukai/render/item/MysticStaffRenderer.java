/*
 * Hands ModelItemRenderer the location built by model("explosion_staff"), so this staff draws with
 * that model. All drawing is the parent's, and the public static field exposes the location.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class MysticStaffRenderer extends ModelItemRenderer {
    public static ResourceLocation mystic_staff = model("explosion_staff");

    public MysticStaffRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, mystic_staff);
    }
}
