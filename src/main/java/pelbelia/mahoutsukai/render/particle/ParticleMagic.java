/*
 * A textured magic particle that moves by its own velocity, damped each tick by slow, and fades
 * out linearly over a randomised lifetime. Its per-particle draw hook is empty; the static
 * renderMagic draws it, given the camera position, pose stack and partial tick. renderMagic
 * interpolates between the position saved at each tick's start and the current one, and turns a
 * unit quad by the viewing entity's yaw and pitch. It then picks one of two render paths from
 * MTConfig.NO_SHADERS and the shaders flag.
 */
package pelbelia.mahoutsukai.render.particle;

import com.mojang.blaze3d.systems.RenderSystem;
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

import org.joml.Matrix4f;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.render.CullWrappedRenderLayer;
import pelbelia.mahoutsukai.render.GlowRenderLayer;
import pelbelia.mahoutsukai.render.MahoujinRenderType;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.render.shader.ModShaders;

public class ParticleMagic extends Particle {
	
	public String loc;
	/**
	 * Slot 3 is overwritten with the age-based alpha on every renderMagic call, so the
	 * constructor's a only lasts until the first draw.
	 */
	public float[] rgba = new float[4];
	public float softness = 0.01f;
	public float rotation = 0f;
	public float sz = 0.2f;
	/**
	 * Per-tick velocity multiplier: at 0.6 the steps are v, 0.6v, 0.36v and so on, about 2.5v in
	 * total.
	 */
	public double slow = 0.6;
	public boolean shaders = false;
	
	public int image;

    public ParticleMagic(ClientLevel worldIn, double xCoordIn, double yCoordIn, double zCoordIn, float scale,
     double vx, double vy, double vz, String loc, float sz, float r, float g, float b, float a, boolean shaders) {
    	super(worldIn, xCoordIn, yCoordIn, zCoordIn, vx, vy, vz);
		this.f_107215_ = vx;
		this.f_107216_ = vy;
		this.f_107217_ = vz;
		
		
		
		this.f_107228_ = 1;//1 
		this.f_107227_ = 1; //1
		this.f_107229_ = 1;
		this.f_107230_ = 0.4F;
		
		// Base lifetime in ticks: sz 0.2 gives 70, or 27 when g is exactly 1.
		float maxAge = 50 +  sz*100;
		if(g == 1)maxAge = 25 +  sz*10;

		// A random divisor in [0.6, 0.9) stretches the lifetime 1.11 to 1.67 times, then scale
		// multiplies it: 70 with divisor 0.7 and scale 0.5 gives 100, then 50.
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
    }
	
	 public ParticleMagic(ClientLevel worldIn, double xCoordIn, double yCoordIn, double zCoordIn, float scale,
		     double vx, double vy, double vz, String loc, float sz, float r, float g, float b, float a, boolean shaders, double slow) {
	    	this(worldIn, xCoordIn, yCoordIn, zCoordIn, scale, vx, vy, vz, loc, sz, r, g, b, a, shaders);
	    	this.slow = slow;
	 }
	 
	 public ParticleMagic(ClientLevel worldIn, double xCoordIn, double yCoordIn, double zCoordIn, float scale,
		     double vx, double vy, double vz, String loc, float sz, float r, float g, float b, float a, float maxAge) {
	    	this(worldIn, xCoordIn, yCoordIn, zCoordIn, scale, vx, vy, vz, loc, sz, r, g, b, a, false);
			// Replaces the sz-based lifetime with maxAge, using a fresh random divisor and the
			// same scaling; shaders is always off in this form.
			this.f_107225_ = (int) (maxAge / (Math.random() * 0.3 + 0.6));
			this.f_107225_ = (int) ((float) this.f_107225_ * scale);
	 }



    /**
     * Called to update the entity's position/logic.
     */
    public void m_5989_()
    {
        // The previous position must be saved before moving, since renderMagic interpolates from
        // it.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // The age is compared before it is incremented; m_107274_ is called once the age reaches
        // the lifetime, but this tick's move still runs.
        if (this.f_107224_++ >= this.f_107225_)
        {
            this.m_107274_();
        }
        this.f_107212_ += this.f_107215_;
        this.f_107213_ += this.f_107216_;
        this.f_107214_ += this.f_107217_;
        
        this.f_107215_ *= slow;
		this.f_107216_ *= slow;
		this.f_107217_ *= slow;

        this.f_107204_ = this.f_107231_;

    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107434_;
    }

	@Override
	public void m_5744_(VertexConsumer builder, Camera activeRenderInfo, float partial) {
	}
	
	public static void renderMagic(ParticleMagic particle, double camX, double camY, double camZ, PoseStack matrix, float partialTicks)
	{

        // Interpolates between the last two tick positions: previous 10, current 12 and
        // partialTicks 0.5 give 11.
        double x = (particle.f_107209_ + (particle.f_107212_ - particle.f_107209_) * (partialTicks));
        double y = (particle.f_107210_ + (particle.f_107213_ - particle.f_107210_) * (partialTicks));
        double z = (particle.f_107211_ + (particle.f_107214_ - particle.f_107211_) * (partialTicks));
        matrix.m_85836_();
        matrix.m_85837_(x - camX, y - camY, z - camZ);
		
        Entity e = Minecraft.m_91087_().m_91288_();
        if (e != null)
		{
			float yaw = e.f_19859_ + (e.f_19857_ - e.f_19859_) * partialTicks;
			float pitch = e.f_19860_ + (e.f_19858_ - e.f_19860_) * partialTicks;
			// The quad lies flat in its local XZ plane; turning by 360 minus yaw and by pitch plus
			// 90 makes it follow the entity's view, then rotation spins it and sz scales it.
			RenderUtils.rotateQ(360-yaw, 0, 1, 0, matrix);
			RenderUtils.rotateQ(pitch+90, 1, 0, 0, matrix);
			RenderUtils.rotateQ(particle.rotation, 0, 1, 0, matrix);
			matrix.m_85841_(particle.sz, particle.sz, particle.sz);
			
			float r = particle.rgba[0];
			float g = particle.rgba[1];
			float b = particle.rgba[2];
			
			// Linear fade with age: 25 of 100 ticks gives 0.75; it is stored back into rgba so
			// GlowRenderLayer gets the same value.
			float a = 1.0F - (float) particle.f_107224_ / (float) particle.f_107225_;

            particle.rgba[3] = a;

			int lightU = 240;
			int lightV = 240;

			// Corners at -0.5 and 0.5 give a unit square centred on the particle.
			float max = 0.5f;
			float min = -0.5f;
			float quadY = 0;
			
			MultiBufferSource.BufferSource buf = Minecraft.m_91087_().m_91269_().m_110104_();
			Matrix4f m = matrix.m_85850_().m_252922_();
			ResourceLocation loc = new ResourceLocation("mahoutsukai", particle.loc+particle.image+".png");
   
			RenderType fog;
			// Plain path: alpha blending, a depth test without depth writes, the passthrough
			// shader, and the texture built from loc, image and ".png".
			if(MTConfig.NO_SHADERS || !particle.shaders) {
				RenderSystem.enableBlend();
				// SRC_ALPHA, ONE_MINUS_SRC_ALPHA
				RenderSystem.blendFunc(770, 771);
				// GL_LEQUAL
				RenderSystem.depthFunc(515);
				RenderSystem.depthMask(false);
				RenderSystem.setShader(() -> ModShaders.PASSTHROUGH_QUADS);
				fog = new GlowRenderLayer(new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(
							loc,
							0, 
							false
						
					)), particle.rgba, particle.softness, particle.shaders);
			} else {
				// Shader path: FOGGY_QUADS gets its smoke, colour and near/far values, plus the
				// current pose and projection for its two matrix uniforms when they are present;
				// the texture is always fog3, ignoring loc and image.
				ModShaders.FOGGY_QUADS.smoke(0.07f);
				ModShaders.FOGGY_QUADS.color(particle.rgba[0], particle.rgba[1], particle.rgba[2], particle.rgba[3]);
				ModShaders.FOGGY_QUADS.nearfar(0.07f, 400f);
				if (ModShaders.FOGGY_QUADS.f_173308_ != null)ModShaders.FOGGY_QUADS.f_173308_.m_5679_(m);
				if (ModShaders.FOGGY_QUADS.f_173309_ != null)ModShaders.FOGGY_QUADS.f_173309_.m_5679_(RenderSystem.getProjectionMatrix());
				fog = new GlowRenderLayer(new CullWrappedRenderLayer(MahoujinRenderType.createMahoujinRenderType(
						new ResourceLocation("mahoutsukai", "textures/particle/fog3.png"),
						0, 
						false,
						() -> ModShaders.FOGGY_QUADS
					)), particle.rgba, particle.softness, particle.shaders);
			}
			
			 
			VertexConsumer bb = buf.m_6299_(fog);
			
			// x y z rgba uv light
			// bl -> tl -> tr -> br
			
			bb.m_252986_(m, min, quadY, min)
					.m_85950_(r, g, b, a)
					.m_7421_(0, 0)
					.m_7120_(lightU, lightV)
					.m_5752_();
			bb.m_252986_(m, min, quadY, max)
					.m_85950_(r, g, b, a)
					.m_7421_(0, 1)
					.m_7120_(lightU, lightV)
					.m_5752_();
			bb.m_252986_(m, max, quadY, max)
					.m_85950_(r, g, b, a)
					.m_7421_(1, 1)
					.m_7120_(lightU, lightV)
					.m_5752_();
			bb.m_252986_(m, max, quadY, min)
					.m_85950_(r, g, b, a)
					.m_7421_(1, 0)
					.m_7120_(lightU, lightV)
					.m_5752_();
			
			buf.m_109912_(fog);
		}
		matrix.m_85849_();
	}

}
