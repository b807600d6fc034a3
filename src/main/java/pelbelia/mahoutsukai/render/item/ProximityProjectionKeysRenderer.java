/*
 * Hands ModelItemRenderer the location built by model("proximity_projection_keys"), kept in the
 * public static redkeymodel. All drawing is done by the parent class.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class ProximityProjectionKeysRenderer extends ModelItemRenderer {
    public static ResourceLocation redkeymodel = model("proximity_projection_keys");

    public ProximityProjectionKeysRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, redkeymodel);
    }
}
