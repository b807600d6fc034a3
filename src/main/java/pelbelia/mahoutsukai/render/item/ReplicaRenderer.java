/*
 * Hands ModelItemRenderer the location built by model("replica") and leaves all drawing to it. The
 * public static field exposes that location to other code.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class ReplicaRenderer extends ModelItemRenderer {
    public static ResourceLocation replica = model("replica");

    public ReplicaRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, replica);
    }
}
