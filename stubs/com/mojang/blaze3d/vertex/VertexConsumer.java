// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexConsumer: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);
    VertexConsumer m_6122_(int r, int g, int b, int a);
    VertexConsumer m_7421_(float u, float v);
    VertexConsumer m_7122_(int u, int v);
    VertexConsumer m_7120_(int u, int v);
    VertexConsumer m_5601_(float x, float y, float z);
    void m_5752_();

    default VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
        Vector4f v = m.transform(new Vector4f(x, y, z, 1f));
        return m_5483_(v.x, v.y, v.z);
    }
    default VertexConsumer m_85950_(float r, float g, float b, float a) { return m_6122_((int) (r * 255f), (int) (g * 255f), (int) (b * 255f), (int) (a * 255f)); }
    default VertexConsumer m_252939_(Matrix3f m, float x, float y, float z) { Vector3f n = m.transform(new Vector3f(x, y, z)); return m_5601_(n.x, n.y, n.z); }
    default VertexConsumer m_86008_(int packed) { return m_7122_(packed & 0xFFFF, packed >> 16 & 0xFFFF); }
    default VertexConsumer m_85969_(int packed) { return m_7120_(packed & 0xFFFF, packed >> 16 & 0xFFFF); }
    default VertexConsumer vertex(Matrix4f m, float x, float y, float z) { return m_252986_(m, x, y, z); }
    default VertexConsumer color(float r, float g, float b, float a) { return m_85950_(r, g, b, a); }
    default VertexConsumer uv(float u, float v) { return m_7421_(u, v); }
    default VertexConsumer uv2(int u, int v) { return m_7120_(u, v); }
    default void endVertex() { m_5752_(); }
}
