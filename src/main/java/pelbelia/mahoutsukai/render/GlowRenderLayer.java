package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.RenderType;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.render.shader.ModShaders;

/**
 * Draws a delegate render type with additive blending; with shaders on, its setup pushes the
 * colour and softness to ModShaders.FOGGY_QUADS. rgba is kept by reference and read at setup, so
 * values the caller writes after construction are the ones drawn.
 */
public class GlowRenderLayer extends DelegatingRenderLayer {
    public GlowRenderLayer(RenderType delegate, float[] rgba, float softness, boolean shaders) {
        super(delegate, "_glow", () -> {
            RenderSystem.blendFunc(770, 1);
            if (shaders && !MTConfig.NO_SHADERS && ModShaders.FOGGY_QUADS != null) {
                ModShaders.FOGGY_QUADS.color(rgba[0], rgba[1], rgba[2], rgba[3]);
                ModShaders.FOGGY_QUADS.smoke(softness);
            }
        });
    }
}
