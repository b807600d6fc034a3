// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.shaders.Uniform: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.shaders;

import com.mojang.blaze3d.platform.GlStateManager;
import org.joml.Matrix4f;

public class Uniform implements AutoCloseable {
    public final String name;
    public final Shader parent;
    public final int[] ints;
    public final float[] floats;
    public int uploads;

    public Uniform(String name, int type, int count, Shader parent) {
        this.name = name; this.parent = parent;
        ints = new int[Math.max(count, 4)]; floats = new float[Math.max(count, 16)];
    }

    public String m_85599_() { return name; }
    public static int m_85624_(int program, CharSequence name) { return GlStateManager._glGetUniformLocation(program, name); }
    public void m_85614_(int location) {}
    private void changed() { if (parent != null) parent.markDirty(); }
    public void m_5985_(float a) { floats[0] = a; changed(); }
    public void m_7971_(float a, float b) { floats[0] = a; floats[1] = b; changed(); }
    public void m_5805_(float a, float b, float c, float d) { floats[0] = a; floats[1] = b; floats[2] = c; floats[3] = d; changed(); }
    public void m_5679_(Matrix4f m) { m.get(floats); changed(); }
    public void m_142617_(int a) { ints[0] = a; changed(); }
    /**
     * Only counts calls; the game's Uniform sends changed values to OpenGL here.
     */
    public void m_85633_() { uploads++; }
    public void close() {}
}
