// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleRenderType: only what the mod calls, plain behaviour.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    ParticleRenderType f_107432_ = new Named("PARTICLE_SHEET_LIT");
    ParticleRenderType f_107434_ = new Named("NO_RENDER");

    /**
     * PARTICLE_SHEET_LIT inherits these, so it sets no depth, blend or texture state as
     * Minecraft's does.
     */
    default void m_6505_(BufferBuilder builder, TextureManager textures) { builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_); }
    default void m_6294_(Tesselator tesselator) { tesselator.m_85914_(); }

    record Named(String name) implements ParticleRenderType {
        public String toString() { return name; }
    }
}
