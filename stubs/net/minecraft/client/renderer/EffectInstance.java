// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.EffectInstance: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

public class EffectInstance {}
