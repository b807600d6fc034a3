/*
 * Registers the particle ids under the mahoutsukai namespace through one DeferredRegister. The
 * RegistryObjects stay unresolved until that register is itself registered on the mod event bus
 * and the registry event runs. Several ids share a class, and what sets them apart is the provider
 * given for each id.
 */
package pelbelia.mahoutsukai.render.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod's particle types; their providers are registered by ClientProxy.registerFactories. */
public class ModParticles {
    /**
     * Declared first because static fields initialise in textual order and every entry below calls
     * PARTICLES.register. Moving it below them would leave it null at that point.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mahoutsukai");

    /**
     * Each supplier makes a fresh type only when the registry asks for it, so every id gets its
     * own instance even where classes repeat.
     */
    public static final RegistryObject<PetalParticleType> PETAL = PARTICLES.register("petal", PetalParticleType::new);
    public static final RegistryObject<LightningParticleType> RED_LIGHTNING = PARTICLES.register("red_lightning", LightningParticleType::new);
    public static final RegistryObject<LightningParticleType> YELLOW_LIGHTNING = PARTICLES.register("yellow_lightning", LightningParticleType::new);
    public static final RegistryObject<FogParticleType> FOG1 = PARTICLES.register("fog1", FogParticleType::new);
    public static final RegistryObject<MagicParticleType> RED_MAGIC = PARTICLES.register("red_magic", MagicParticleType::new);
    public static final RegistryObject<MagicParticleType> YELLOW_MAGIC = PARTICLES.register("yellow_magic", MagicParticleType::new);
    public static final RegistryObject<MagicParticleType> BLACK_MAGIC = PARTICLES.register("black_magic", MagicParticleType::new);
    public static final RegistryObject<MagicParticleType> RED_MAGIC_BIG = PARTICLES.register("red_magic_big", MagicParticleType::new);
    public static final RegistryObject<MagicParticleType> BLACK_MAGIC_BIG = PARTICLES.register("black_magic_big", MagicParticleType::new);
}
