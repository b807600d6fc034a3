// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.GameRenderer: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;

public class GameRenderer {
    private static final Map<String, ShaderInstance> BUILTIN = new HashMap<>();
    private final Camera mainCamera = new Camera();

    /**
     * Makes an empty shader per name instead of loading one from resources.
     */
    public static ShaderInstance builtin(String name) { return BUILTIN.computeIfAbsent(name, n -> new ShaderInstance(n, DefaultVertexFormat.f_85820_)); }
    public static ShaderInstance m_172835_() { return builtin("position_color_tex_lightmap"); }

    public Camera m_109153_() { return mainCamera; }
    public Camera getMainCamera() { return m_109153_(); }
}
