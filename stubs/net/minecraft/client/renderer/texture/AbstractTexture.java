// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.AbstractTexture: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    private static int nextId = 1;
    protected int f_117950_ = -1;

    public int m_117963_() { if (f_117950_ == -1) f_117950_ = nextId++; return f_117950_; }
    public void m_117964_() { f_117950_ = -1; }
    public void close() { m_117964_(); }
}
