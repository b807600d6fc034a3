// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.texture.TextureManager: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation location, AbstractTexture texture) { textures.put(location, texture); }
    /**
     * Unknown locations give null; Minecraft loads them instead.
     */
    public AbstractTexture m_118506_(ResourceLocation location) { return textures.get(location); }
    public void m_118513_(ResourceLocation location) { AbstractTexture t = textures.remove(location); if (t != null) t.close(); }
    /**
     * Only logs; Minecraft binds the texture.
     */
    public void m_174784_(ResourceLocation location) { com.mojang.blaze3d.systems.RenderSystem.log("bindForSetup " + location); }
}
