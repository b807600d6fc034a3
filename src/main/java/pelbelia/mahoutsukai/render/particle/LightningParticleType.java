/*
 * Declares the lightning particle type. Its colours live in LightningFactory, not in the type, so
 * one type class can back several registered ids with different colours. Each call to the factory
 * yields two particles: one returned to the engine and one added straight to it.
 */
package pelbelia.mahoutsukai.render.particle;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.core.particles.SimpleParticleType;

public class LightningParticleType extends SimpleParticleType {

    public LightningParticleType() {
        super(false);
    }

    /**
     * A lightning spark: a ParticleMagic in the core colour, returned to the engine, with an
     * expanding ParticleSphere flash in the glow colour added beside it.
     */
    public static class LightningFactory implements ParticleProvider<SimpleParticleType> {
        private final float[] core, glow;

        public LightningFactory(Color core, Color glow) {
            // getRGBComponents fills a new array of red, green, blue and alpha in the range 0 to
            // 1. The arrays are read once here and reused for every spark this factory makes.
            this.core = core.getRGBComponents(null);
            this.glow = glow.getRGBComponents(null);
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            // The flash is added directly because a provider can return only one particle. It uses
            // half the glow alpha, so an opaque glow gives 0.5.
            Minecraft.m_91087_().f_91061_.m_107344_(new ParticleSphere(level, x, y, z, 0.5f, vx, vy, vz, "mahoutsukai:textures/block/white.png", 0.05f,
                    glow[0], glow[1], glow[2], glow[3] * 0.5f, false, 0.05));
            return new ParticleMagic(level, x, y, z, 0.5f, vx, vy, vz, "textures/particle/white_magic_particle", 0.2f, core[0], core[1], core[2], core[3], false);
        }
    }
}
