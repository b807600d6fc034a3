// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.systems.RenderSystem: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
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
    public static float[] shaderColor = {1, 1, 1, 1};
    public static Supplier<ShaderInstance> shader;
    public static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    public static Matrix4f projectionMatrix = new Matrix4f();

    public static void log(String s) { if (log.size() < 100000) log.add(s); }

    public static void enableBlend() { log("enableBlend"); }
    public static void disableBlend() { log("disableBlend"); }
    /**
     * Sets only the colour factors; the game's default also sets separate alpha factors ONE and
     * ZERO through blendFuncSeparate.
     */
    public static void defaultBlendFunc() { blendFunc(770, 771); }
    public static void blendFunc(GlStateManager.SourceFactor s, GlStateManager.DestFactor d) { blendFunc(s.value, d.value); }
    public static void blendFunc(int s, int d) { log("blendFunc " + s + " " + d); }
    public static void depthFunc(int f) { log("depthFunc " + f); }
    public static void depthMask(boolean m) { log("depthMask " + m); }
    public static void enableDepthTest() { log("enableDepthTest"); }
    public static void disableDepthTest() { log("disableDepthTest"); }
    public static void enableCull() { log("enableCull"); }
    public static void disableCull() { log("disableCull"); }
    public static void setShader(Supplier<ShaderInstance> s) { shader = s; log("setShader"); }
    public static ShaderInstance getShader() { return shader == null ? null : shader.get(); }
    /**
     * Swaps in a new array, so one got earlier keeps stale values; the game's RenderSystem writes
     * into one shared array.
     */
    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[]{r, g, b, a}; log("setShaderColor " + r + " " + g + " " + b + " " + a); }
    public static float[] getShaderColor() { return shaderColor; }
    public static void setShaderFogColor(float r, float g, float b, float a) { log("setShaderFogColor " + r + " " + g + " " + b + " " + a); }
    public static void setShaderTexture(int unit, ResourceLocation tex) { shaderTextures[unit] = tex; log("setShaderTexture " + unit + " " + tex); }
    public static ResourceLocation getShaderTexture(int unit) { return shaderTextures[unit]; }
    public static Matrix4f getProjectionMatrix() { return projectionMatrix; }
    public static void activeTexture(int t) {}
}
