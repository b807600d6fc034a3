/*
 * Declares the petal particle type and a provider that builds ParticlePetal instances from a
 * stored sprite set.
 */
package pelbelia.mahoutsukai.render.particle;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

public class PetalParticleType extends SimpleParticleType {


    public PetalParticleType() {
        super(true);
    }

    public static class PetalFactory implements ParticleProvider<SimpleParticleType> {
        /**
         * Sprite set reused by every petal this provider creates.
         */
        private final SpriteSet spriteSet;

        public PetalFactory(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Nullable
        @Override
        public Particle m_6966_(SimpleParticleType basicParticleType, ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The type argument and the three speed values are ignored: ParticlePetal is always
            // built with scale 0.5 and passes zero speeds to its super constructor.
            return new ParticlePetal(world, x, y, z, 0.5F, this.spriteSet);
        }
    }

}
