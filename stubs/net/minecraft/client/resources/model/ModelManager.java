// Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.ModelManager: only what the mod calls, plain behaviour.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class ModelManager {
    public final Map<ResourceLocation, BakedModel> models = new HashMap<>();

    /**
     * Any unknown location gets a one-quad model here; Minecraft returns its missing model
     * instead.
     */
    public BakedModel getModel(ResourceLocation location) { return models.computeIfAbsent(location, SimpleModel::new); }

    public static class SimpleModel implements BakedModel {
        private final List<BakedQuad> quads;

        public SimpleModel(ResourceLocation location) {
            TextureAtlasSprite sprite = new TextureAtlasSprite(TextureAtlas.f_118259_, location, 0, 1, 0, 1);
            quads = List.of(new BakedQuad(new float[]{0, 0, 0.5f, 0, 1, 1, 0, 0.5f, 1, 1, 1, 1, 0.5f, 1, 0, 0, 1, 0.5f, 0, 0}, -1, Direction.SOUTH, sprite));
        }

        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return side == null ? quads : List.of(); }
    }
}
