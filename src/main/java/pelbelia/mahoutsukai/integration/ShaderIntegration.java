package pelbelia.mahoutsukai.integration;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;

/** Hook for adapting the mod's render types to shader packs; with none loaded, types pass unchanged. */
public class ShaderIntegration {
    public static RenderType shaderify(RenderType.CompositeRenderType type, ItemDisplayContext ctx) {
        return type;
    }
}
