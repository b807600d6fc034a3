// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleType: only what the mod calls, plain behaviour.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {

    protected ParticleType(boolean overrideLimiter) {}
}
