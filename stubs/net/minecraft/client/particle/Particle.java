// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.Particle: only what the mod calls, plain behaviour.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_, f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_, f_107220_ = true;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_, f_107225_;
    protected float f_107226_, f_107227_ = 1f, f_107228_ = 1f, f_107229_ = 1f, f_107230_ = 1f, f_107231_, f_107204_, f_172258_ = 0.98f;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
        f_107225_ = (int) (4f / (f_107223_.m_188501_() * 0.9f + 0.1f));
    }

    /**
     * Keeps the given velocity exactly, whereas Minecraft's particle adds random spread to it and
     * rescales it.
     */
    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        f_107215_ = xd; f_107216_ = yd; f_107217_ = zd;
    }

    public void m_5989_() {
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) { m_107274_(); return; }
        f_107216_ -= 0.04 * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
        if (f_107218_) { f_107215_ *= 0.7; f_107217_ *= 0.7; }
    }

    public void m_6257_(double dx, double dy, double dz) {
        if (f_107220_ && f_107208_ != null) {
            if (dx != 0 && blocked(f_107212_ + dx, f_107213_, f_107214_)) { dx = 0; f_107215_ = 0; }
            if (dy != 0 && blocked(f_107212_ + dx, f_107213_ + dy, f_107214_)) { f_107218_ = dy < 0; dy = 0; f_107216_ = 0; } else f_107218_ = false;
            if (dz != 0 && blocked(f_107212_ + dx, f_107213_ + dy, f_107214_ + dz)) { dz = 0; f_107217_ = 0; }
        }
        f_107212_ += dx; f_107213_ += dy; f_107214_ += dz;
    }
    /**
     * Tests only the block containing the shifted point, whereas Minecraft collides the particle's
     * bounding box with block shapes.
     */
    private boolean blocked(double x, double y, double z) {
        BlockState s = f_107208_.m_8055_(BlockPos.m_274561_(x, y, z));
        return !s.m_60795_() && s.m_60734_().f_60443_;
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTick);
    public abstract ParticleRenderType m_7556_();

    public void m_107274_() { removed = true; }
    public boolean m_107276_() { return !removed; }
    public int m_107273_() { return f_107225_; }
    /**
     * Fixed light value for every position, where Minecraft reads the level's light at the
     * particle's block.
     */
    public int m_6355_(float partialTick) { return 15728880; }
    public double x() { return f_107212_; }
    public double y() { return f_107213_; }
    public double z() { return f_107214_; }
    public String toString() { return getClass().getSimpleName() + "[" + f_107212_ + "," + f_107213_ + "," + f_107214_ + " age " + f_107224_ + "/" + f_107225_ + "]"; }
}
