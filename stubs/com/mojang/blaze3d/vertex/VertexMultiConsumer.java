// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexMultiConsumer: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.vertex;

public class VertexMultiConsumer {
    public static VertexConsumer m_86168_(VertexConsumer a, VertexConsumer b) { return new Double(a, b); }

    static final class Double implements VertexConsumer {
        final VertexConsumer a, b;
        /**
         * Allows the same consumer twice; the game's Double throws IllegalArgumentException for
         * duplicate delegates.
         */
        Double(VertexConsumer a, VertexConsumer b) { this.a = a; this.b = b; }
        public VertexConsumer m_5483_(double x, double y, double z) { a.m_5483_(x, y, z); b.m_5483_(x, y, z); return this; }
        public VertexConsumer m_6122_(int r, int g, int bl, int al) { a.m_6122_(r, g, bl, al); b.m_6122_(r, g, bl, al); return this; }
        public VertexConsumer m_7421_(float u, float v) { a.m_7421_(u, v); b.m_7421_(u, v); return this; }
        public VertexConsumer m_7122_(int u, int v) { a.m_7122_(u, v); b.m_7122_(u, v); return this; }
        public VertexConsumer m_7120_(int u, int v) { a.m_7120_(u, v); b.m_7120_(u, v); return this; }
        public VertexConsumer m_5601_(float x, float y, float z) { a.m_5601_(x, y, z); b.m_5601_(x, y, z); return this; }
        public void m_5752_() { a.m_5752_(); b.m_5752_(); }
    }
}
