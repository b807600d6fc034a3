/*
 * Declares the fog particle type and its provider. The type carries no data, so every puff's look
 * is fixed by FogFactory. Only the texture it is built with, and the position and speed the engine
 * passes in, vary.
 */
package pelbelia.mahoutsukai.render.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;

public class FogParticleType extends SimpleParticleType {

    public FogParticleType() {
        super(false);
    }

    /** Makes a white, shader-drawn ParticleFog of the given texture, moving at the given speed. */
    public static class FogFactory implements ParticleProvider<SimpleParticleType> {
        private final ResourceLocation texture;

        public FogFactory(ResourceLocation texture) {
            this.texture = texture;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            // Scale 1 is passed, so ParticleFog's lifetime works out to between 66 and 100 ticks.
            // Thickness 0.06 becomes the particle's softness.
            return new ParticleFog(level, texture, x, y, z, 1f, vx, vy, vz, true, 1, 1, 1, 1, 0.06f, 1);
        }
    }
}
