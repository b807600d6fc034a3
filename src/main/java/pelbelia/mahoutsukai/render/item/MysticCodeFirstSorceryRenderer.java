/*
 * Hands ModelItemRenderer the location built by model("mystic_code_first_sorcery") and leaves all
 * drawing to that parent. The public static field lets other code reach the same location.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class MysticCodeFirstSorceryRenderer extends ModelItemRenderer {
    public static ResourceLocation mysticCodeFirstSorcery = model("mystic_code_first_sorcery");

    public MysticCodeFirstSorceryRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, mysticCodeFirstSorcery);
    }
}
