// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.BufferBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class RenderSystem {
    public static final List<BufferBuilder.Drawn> drawn = new ArrayList<>();
    public static final List<String> log = new ArrayList<>();
    public static boolean blend, depthTest = true, depthMask = true, cull = true;
    public static int blendSrc = 1, blendDst = 0, depthFunc = 515, activeTexture;
    public static float[] shaderColor = {1, 1, 1, 1}, fogColor = {0, 0, 0, 0};
    public static float fogStart, fogEnd = 1f;
    public static FogShape fogShape = FogShape.SPHERE;
    public static Supplier<ShaderInstance> shader;
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    public static Matrix4f projectionMatrix = new Matrix4f();

    public static void reset() {
        drawn.clear(); log.clear(); blend = false; depthTest = depthMask = cull = true; blendSrc = 1; blendDst = 0; depthFunc = 515;
        shaderColor = new float[]{1, 1, 1, 1}; fogColor = new float[]{0, 0, 0, 0}; shader = null; java.util.Arrays.fill(shaderTextures, null);
    }
    public static void log(String s) { if (log.size() < 100000) log.add(s); }

    public static void enableBlend() { blend = true; log("enableBlend"); }
    public static void disableBlend() { blend = false; log("disableBlend"); }
    public static void defaultBlendFunc() { blendFunc(770, 771); }
    public static void blendFunc(GlStateManager.SourceFactor s, GlStateManager.DestFactor d) { blendFunc(s.value, d.value); }
    public static void blendFunc(int s, int d) { blendSrc = s; blendDst = d; log("blendFunc " + s + " " + d); }
    public static void depthFunc(int f) { depthFunc = f; log("depthFunc " + f); }
    public static void depthMask(boolean m) { depthMask = m; log("depthMask " + m); }
    public static void enableDepthTest() { depthTest = true; log("enableDepthTest"); }
    public static void disableDepthTest() { depthTest = false; log("disableDepthTest"); }
    public static void enableCull() { cull = true; log("enableCull"); }
    public static void disableCull() { cull = false; log("disableCull"); }
    public static void setShader(Supplier<ShaderInstance> s) { shader = s; log("setShader"); }
    public static ShaderInstance getShader() { return shader == null ? null : shader.get(); }
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[]{r, g, b, a}; log("setShaderColor " + r + " " + g + " " + b + " " + a); }
    public static float[] getShaderColor() { return shaderColor; }
    public static void setShaderFogColor(float r, float g, float b, float a) { fogColor = new float[]{r, g, b, a}; log("setShaderFogColor " + r + " " + g + " " + b + " " + a); }
    public static void setShaderFogColor(float r, float g, float b) { setShaderFogColor(r, g, b, 1f); }
    public static float[] getShaderFogColor() { return fogColor; }
    public static void setShaderFogStart(float f) { fogStart = f; }
    public static void setShaderFogEnd(float f) { fogEnd = f; }
    public static void setShaderFogShape(FogShape s) { fogShape = s; }
    public static void setShaderTexture(int unit, ResourceLocation tex) { shaderTextures[unit] = tex; log("setShaderTexture " + unit + " " + tex); }
    public static ResourceLocation getShaderTexture(int unit) { return shaderTextures[unit]; }
    public static Matrix4f getProjectionMatrix() { return projectionMatrix; }
    public static void setProjectionMatrix(Matrix4f m) { projectionMatrix = m; }
    public static void activeTexture(int t) { activeTexture = t; }
}
