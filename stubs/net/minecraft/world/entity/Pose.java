// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Pose: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

public enum Pose { STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, DYING }
