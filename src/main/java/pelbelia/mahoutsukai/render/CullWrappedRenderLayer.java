package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.RenderType;

/** Draws a delegate render type with back faces culled; all other state comes from the delegate. */
public class CullWrappedRenderLayer extends DelegatingRenderLayer {
    public CullWrappedRenderLayer(RenderType delegate) {
        super(delegate, "_with_cull", RenderSystem::enableCull);
    }
}
