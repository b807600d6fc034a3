// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.WalkAnimationState: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed, position;
    public void m_267771_(float s) { speed = s; }
    public void tick() { position += speed; speed *= 0.6f; }
}
