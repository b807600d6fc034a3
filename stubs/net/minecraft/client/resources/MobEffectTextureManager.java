// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.MobEffectTextureManager: only what the mod calls, plain behaviour.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectTextureManager {
    public static final ResourceLocation ATLAS = new ResourceLocation("textures/atlas/mob_effects.png");
    private final Map<MobEffect, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureAtlasSprite m_118732_(MobEffect effect) {
        return sprites.computeIfAbsent(effect, e -> {
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(e);
            // Sprites here cover UV 0 to 1; Minecraft gives the effect's own atlas region.
            return new TextureAtlasSprite(ATLAS, key == null ? new ResourceLocation("missingno") : key, 0, 1, 0, 1);
        });
    }
}
