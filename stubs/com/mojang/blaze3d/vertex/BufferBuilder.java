// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.BufferBuilder: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class BufferBuilder implements VertexConsumer {
    public static final class Vertex {
        public float x, y, z, u, v;
        public int r = 255, g = 255, b = 255, a = 255, lightU, lightV, overlay;
        boolean coloured;
        public String toString() { return String.format("(%.3f,%.3f,%.3f rgba=%d,%d,%d,%d uv=%.3f,%.3f)", x, y, z, r, g, b, a, u, v); }
    }

    public record Drawn(Object type, VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices, ResourceLocation texture, float[] shaderColor) {}

    public final List<Vertex> vertices = new ArrayList<>();
    public VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    public VertexFormat format = DefaultVertexFormat.f_85820_;
    private Vertex cur;

    public BufferBuilder(int size) {}

    /**
     * Restarts freely, whereas the game's BufferBuilder throws IllegalStateException when begin is
     * called while already building.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { this.mode = mode; this.format = format; vertices.clear(); cur = null; }

    public Drawn draw(Object type) {
        Drawn d = new Drawn(type, mode, format, List.copyOf(vertices), RenderSystem.getShaderTexture(0), RenderSystem.getShaderColor().clone());
        vertices.clear(); cur = null;
        if (RenderSystem.drawn.size() < 100000) RenderSystem.drawn.add(d);
        return d;
    }

    public VertexConsumer m_5483_(double x, double y, double z) {
        cur = new Vertex(); cur.x = (float) x; cur.y = (float) y; cur.z = (float) z; vertices.add(cur);
        return this;
    }
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        if (cur != null && !cur.coloured) { cur.r = r; cur.g = g; cur.b = b; cur.a = a; cur.coloured = true; }
        return this;
    }
    public VertexConsumer m_7421_(float u, float v) { if (cur != null) { cur.u = u; cur.v = v; } return this; }
    public VertexConsumer m_7122_(int u, int v) { if (cur != null) cur.overlay = u | v << 16; return this; }
    public VertexConsumer m_7120_(int u, int v) { if (cur != null) { cur.lightU = u; cur.lightV = v; } return this; }
    /**
     * Drops the normal, which the game's BufferBuilder writes into the vertex.
     */
    public VertexConsumer m_5601_(float x, float y, float z) { return this; }
    public void m_5752_() { cur = null; }
}
