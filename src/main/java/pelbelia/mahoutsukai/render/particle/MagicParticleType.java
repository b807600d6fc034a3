/*
 * Declares the magic particle type and a provider that stores every look of the particle. The type
 * holds nothing, so the ids that share this class differ only by the factory each one is given.
 */
package pelbelia.mahoutsukai.render.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.SimpleParticleType;

public class MagicParticleType extends SimpleParticleType {

    public MagicParticleType() {
        super(false);
    }

    /** Makes a ParticleMagic of the given texture prefix, size, colour and shader choice, moving at the given speed. */
    public static class MagicParticleFactory implements ParticleProvider<SimpleParticleType> {
        private final String texture;
        private final float size, r, g, b, a;
        private final boolean shaders;

        public MagicParticleFactory(String texture, float size, float r, float g, float b, float a, boolean shaders) {
            this.texture = texture;
            this.size = size;
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
            this.shaders = shaders;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            // Scale is fixed at 1. Only position and speed come from the engine; everything else
            // comes from the values captured at construction.
            return new ParticleMagic(level, x, y, z, 1f, vx, vy, vz, texture, size, r, g, b, a, shaders);
        }
    }
}
