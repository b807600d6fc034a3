// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.model.BakedQuad: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    public final float[] xyzuv;
    public final Direction direction;

    public BakedQuad(float[] xyzuv, int tintIndex, Direction direction, TextureAtlasSprite sprite) { this.xyzuv = xyzuv; this.direction = direction; }
}
