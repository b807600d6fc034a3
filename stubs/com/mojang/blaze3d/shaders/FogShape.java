// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.shaders.FogShape: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.shaders;

public enum FogShape { SPHERE, CYLINDER }
