/*
 * An expanding sphere particle: each tick it moves by a velocity damped by 0.6, adds grow to its
 * radius sz and lowers alpha by 0.05. It is removed when either the lifetime runs out or alpha
 * reaches zero. Like ParticleMagic, its per-particle draw hook is empty. The static
 * renderParticleSphere draws it at the interpolated position through RenderUtils.renderSphere,
 * with a glow layer over the texture named by loc.
 */
package pelbelia.mahoutsukai.render.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.GlowRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;

// this particle can be in generic form a spherical structure which expands and then fades away.
public class ParticleSphere extends Particle {
	
	/**
	 * Full resource location string of the sphere texture, parsed as given, unlike ParticleMagic,
	 * which builds its path.
	 */
	public String loc;
	public float[] rgba = new float[4];
	public float softness = 0.01f;
	public float rotation = 0f;
	public float sz = 0.2f;
	public double slow = 0.6;
	/**
	 * Radius added per tick; renderParticleSphere also uses it to step back to the previous radius
	 * when interpolating.
	 */
	public double grow = 0.4;
	
	public boolean shaders = false;
	
	public int image;

    public ParticleSphere(ClientLevel worldIn, double xCoordIn, double yCoordIn, double zCoordIn, float scale,
     double vx, double vy, double vz, String loc, float sz, float r, float g, float b, float a, boolean shaders, double grow) {
    	super(worldIn, xCoordIn, yCoordIn, zCoordIn, vx, vy, vz);
		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;
		
		
		
		this.f_107228_ = 1;//1 
		this.f_107227_ = 1; //1
		this.f_107229_ = 1;
		this.f_107230_ = 0.4F;
		
		// Lifetime ceiling; alpha falling by 0.05 per tick from 1 also ends the particle after
		// about 20 ticks, whichever comes first.
		float maxAge = 50 +  sz*100;

		this.f_107225_ = (int) (maxAge / (Math.random() * 0.3 + 0.6));
		this.f_107225_ = (int) ((float) this.f_107225_ * scale);
		
		this.rgba[0] = r;
		this.rgba[1] = g;
		this.rgba[2] = b;
		this.rgba[3] = a;
		
		this.loc = loc;
		this.sz = sz;
		
		this.image = f_107223_.m_188503_(6)+1;
		this.shaders = shaders;
		this.slow = 0.6;
		this.grow = grow;
    }



    /**
     * Called to update the entity's position/logic.
     */
    public void m_5989_()
    {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        if (this.f_107224_++ >= this.f_107225_)
        {
            this.m_107274_();
        }
        // Alpha is checked before this tick's fade, so a particle starting at 1 reaches 0 around
        // its twentieth tick and is removed on the next one.
        if (this.rgba[3] <= 0)
        {
            this.m_107274_();
        }
        this.f_107212_ += this.f_107215_;
        this.f_107213_ += this.f_107216_;
        this.f_107214_ += this.f_107217_;
        
        this.f_107215_ *= slow;
		this.f_107216_ *= slow;
		this.f_107217_ *= slow;

        // Clamped at 0, so the alpha test above is met instead of the value going negative.
        this.rgba[3] = Math.max(0F, this.rgba[3] - 0.05F);

        this.sz += this.grow;
        this.f_107204_ = this.f_107231_;

    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107434_;
    }

	@Override
	public void m_5744_(VertexConsumer builder, Camera activeRenderInfo, float partial) {
	}
	
	
	public static void renderParticleSphere(ParticleSphere particle, double camX, double camY, double camZ, PoseStack matrix, float partialTicks)
	{

        double x = (particle.f_107209_ + (particle.f_107212_ - particle.f_107209_) * (partialTicks));
        double y = (particle.f_107210_ + (particle.f_107213_ - particle.f_107210_) * (partialTicks));
        double z = (particle.f_107211_ + (particle.f_107214_ - particle.f_107211_) * (partialTicks));
        matrix.m_85836_();
        matrix.m_85837_(x - camX, y - camY, z - camZ);
		
        Entity e = Minecraft.m_91087_().m_91288_();
        if (e != null)
		{
			float r = particle.rgba[0];
			float g = particle.rgba[1];
			float b = particle.rgba[2];
			
			float a = particle.rgba[3];

			MultiBufferSource.BufferSource buf = Minecraft.m_91087_().m_91269_().m_110104_();
   
			RenderType sphere = new GlowRenderLayer(new CullWrappedRenderLayer(MahoujinRenderType.createSphereRenderType(
					new ResourceLocation(particle.loc),
					0)), particle.rgba, particle.softness, particle.shaders);
			
			// sz already holds the radius after this tick's growth, so sz - grow is the previous
			// radius; sz 1.2, grow 0.4 and partialTicks 0.5 give 1.0. Negative results are clamped
			// to 0.
			double size = Math.max(0, particle.sz - particle.grow + partialTicks*particle.grow);
			RenderUtils.renderSphere(matrix, buf, (float) size, 20, 240, 240, r,g,b,a, sphere);
			buf.m_109912_(sphere);
		}
		matrix.m_85849_();
	}

}
