// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.model.BakedQuad: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    public final float[] xyzuv;
    public final int tintIndex;
    public final Direction direction;
    public final TextureAtlasSprite sprite;

    public BakedQuad(float[] xyzuv, int tintIndex, Direction direction, TextureAtlasSprite sprite) { this.xyzuv = xyzuv; this.tintIndex = tintIndex; this.direction = direction; this.sprite = sprite; }
}
