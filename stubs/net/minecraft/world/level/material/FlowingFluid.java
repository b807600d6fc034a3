// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.FlowingFluid: only what the mod calls, plain behaviour.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
}
