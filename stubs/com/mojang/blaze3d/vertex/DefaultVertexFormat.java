// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.DefaultVertexFormat: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.vertex;

/**
 * Each format here is only a name, because the stub VertexFormat drops the listed elements, unlike
 * Minecraft's.
 */
public class DefaultVertexFormat {
    public static final VertexFormat f_85820_ = new VertexFormat("POSITION_COLOR_TEX_LIGHTMAP", "Position", "Color", "UV0", "UV2");
    public static final VertexFormat f_85817_ = new VertexFormat("POSITION_TEX", "Position", "UV0");
    public static final VertexFormat f_166851_ = new VertexFormat("POSITION_COLOR_NORMAL", "Position", "Color", "Normal");
    public static final VertexFormat NEW_ENTITY = new VertexFormat("NEW_ENTITY", "Position", "Color", "UV0", "UV1", "UV2", "Normal");
}
