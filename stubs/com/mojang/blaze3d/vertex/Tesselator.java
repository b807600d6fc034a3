// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.Tesselator: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder(256);
    public final List<BufferBuilder.Drawn> drawn = new ArrayList<>();

    public static Tesselator m_85913_() { return INSTANCE; }
    public BufferBuilder m_85915_() { return builder; }
    public void m_85914_() { drawn.add(builder.draw("tesselator")); }
}
