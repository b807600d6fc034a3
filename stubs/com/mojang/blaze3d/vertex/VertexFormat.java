// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.VertexFormat: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name, String... elements) { this.name = name; }

    public String toString() { return name; }

    public enum Mode { LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS }
}
