// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.GlStateManager: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.HashMap;
import java.util.Map;

public class GlStateManager {
    public static final Map<String, Integer> uniformLocations = new HashMap<>();
    public static final Map<Integer, Integer> uniformInts = new HashMap<>();

    public static void _blendFunc(int s, int d) { RenderSystem.blendFunc(s, d); }
    public static void _activeTexture(int t) { RenderSystem.activeTexture(t); }
    public static void _glUniform1i(int location, int value) { uniformInts.put(location, value); }
    /**
     * Hands out the next number per new program and name, never -1, unlike OpenGL, which returns
     * -1 for an unknown uniform.
     */
    public static int _glGetUniformLocation(int program, CharSequence name) {
        return uniformLocations.computeIfAbsent(program + ":" + name, k -> uniformLocations.size());
    }

    public enum SourceFactor {
        ZERO(0), ONE(1), SRC_COLOR(768), ONE_MINUS_SRC_COLOR(769), SRC_ALPHA(770), ONE_MINUS_SRC_ALPHA(771), DST_ALPHA(772), ONE_MINUS_DST_ALPHA(773), DST_COLOR(774), ONE_MINUS_DST_COLOR(775);
        public final int value;
        SourceFactor(int v) { value = v; }
    }

    public enum DestFactor {
        ZERO(0), ONE(1), SRC_COLOR(768), ONE_MINUS_SRC_COLOR(769), SRC_ALPHA(770), ONE_MINUS_SRC_ALPHA(771), DST_ALPHA(772), ONE_MINUS_DST_ALPHA(773), DST_COLOR(774), ONE_MINUS_DST_COLOR(775);
        public final int value;
        DestFactor(int v) { value = v; }
    }
}
