// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.shaders.Shader: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.shaders;

public interface Shader {
    void markDirty();
}
