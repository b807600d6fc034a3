// Stand-in for Minecraft 1.20.1's net.minecraft.core.particles.ParticleTypes: only what the mod calls, plain behaviour.
package net.minecraft.core.particles;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    private static final MappedRegistry<ParticleType<?>> REG = BuiltInRegistries.registry(Registries.PARTICLE_TYPE);
    public static final SimpleParticleType f_123795_ = register("bubble", false);
    public static final SimpleParticleType f_123812_ = register("explosion_emitter", true);

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        SimpleParticleType t = new SimpleParticleType(overrideLimiter);
        REG.register(new ResourceLocation(name), t);
        return t;
    }
}
