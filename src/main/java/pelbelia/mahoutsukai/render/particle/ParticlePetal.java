/*
 * A sprite petal that passes zero speeds to its super constructor, spins one degree per tick and
 * slows by 4% per tick. Its vertical speed is driven by its roll and the viewing entity's look
 * direction. The lifetime is 180 ticks divided by a random factor in [0.6, 0.9) and then scaled,
 * so the factory's scale of 0.5 gives about 100 to 150 ticks.
 */
package pelbelia.mahoutsukai.render.particle;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.util.Utils;

public class ParticlePetal extends TextureSheetParticle {
    
    
    public SpriteSet petalSprite;

    protected ParticlePetal(ClientLevel worldIn, double xCoordIn, double yCoordIn, double zCoordIn, float scale, SpriteSet sprite) {
        super(worldIn, xCoordIn, yCoordIn, zCoordIn, 0, 0, 0);
        this.f_107215_ *= 0.1F;
        this.f_107216_ *= 0.1500000014901161;
        this.f_107217_ *= 0.1F;
        
        
        this.f_107228_ = 182f/255f;
        this.f_107227_ = 1; 
        this.f_107229_ = 193f/255f;
        this.f_107663_ *= 0.75F;
        this.f_107663_ *= scale;
        float maxAge = 180;
        this.f_107225_ = (int) (maxAge / (Math.random() * 0.3 + 0.6));
        this.f_107225_ = (int) ((float) this.f_107225_ * scale);
        Random random = Utils.getRandom(this.f_107208_);
        // random starting roll, degrees to radians
        this.f_107231_ = random.nextInt(360) * 0.0174533F;
        this.f_107204_ = this.f_107231_;
        petalSprite = sprite;
        m_108335_(this.petalSprite);
    }

    /**
     * Called to update the entity's position/logic.
     */
    public void m_5989_()
    {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        m_108335_(this.petalSprite);
        // A random offset from m_188503_(40) is added to the age in this check, so a petal can end
        // before its lifetime.
        if (this.f_107224_++ + (this.f_107223_.m_188503_(40)) >= this.f_107225_)
        {
            this.m_107274_();
        }

        m_6257_(f_107215_, f_107216_, f_107217_);
        // If the move left the height unchanged, the horizontal speed grows by 10% before the
        // damping below.
        if (f_107213_ == f_107210_) {
        	f_107215_ *= 1.1D;
            f_107217_ *= 1.1D;
        }
        this.f_107204_ = this.f_107231_;
        this.f_107231_ -= 0.0174533F;
        this.f_107215_ *= 0.96F;
        this.f_107216_ *= 0.96F;
        this.f_107217_ *= 0.96F;

        if(Math.abs(f_107216_) < 0.1)f_107216_ -= 0.05;
        
        // Whenever the vertical speed is below 0.4 it is replaced outright by -0.05 times m_14031_
        // of half the roll times the look vector's y, which discards the earlier changes to
        // f_107216_ made in this tick.
        if(this.f_107216_ < 0.4) {
			double factor = 0.05D;
        	float roll = f_107231_;
			Vec3 cameraViewDir = Minecraft.m_91087_().m_91288_().m_20252_(0);
			float dirY = Mth.m_14031_(roll * 0.5f)*((float)cameraViewDir.f_82480_);

			f_107216_ = -factor*dirY;
		}

        if (this.f_107218_)
        {
        	this.f_107215_ *= 0.7F;
            this.f_107217_ *= 0.7F;
        }
    }

    
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }
}
