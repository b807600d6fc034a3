/*
 * Hands ModelItemRenderer the location built by model("rule_breaker") and leaves all drawing to
 * it. The public static field exposes that location to other code.
 */
package pelbelia.mahoutsukai.render.item;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;

public class RuleBreakerRenderer extends ModelItemRenderer {
    public static ResourceLocation rule_breaker = model("rule_breaker");

    public RuleBreakerRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher, models, rule_breaker);
    }
}
