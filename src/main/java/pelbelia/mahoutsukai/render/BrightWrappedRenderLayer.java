package pelbelia.mahoutsukai.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.renderer.RenderType;

import pelbelia.mahoutsukai.render.shader.ModShaders;

/** Draws a delegate render type at full brightness, with ModShaders.FULLBRIGHT_QUADS as its shader. */
public class BrightWrappedRenderLayer extends DelegatingRenderLayer {
    public BrightWrappedRenderLayer(RenderType delegate) {
        super(delegate, "_bright", () -> RenderSystem.setShader(() -> ModShaders.FULLBRIGHT_QUADS));
    }
}
