/*
 * Gives the curse sphere its per-tick behaviour. Once fired is set, each tick adds one to
 * ticksSinceFired. On the client, the first tick fills the swirl arrays with random values, and
 * every tick then asks the mod proxy to spawn a particle for this entity. The getters expose
 * colour, life, growth time and the fired flag to readers such as the proxy.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.MahouTsukaiMod;

/** A curse sphere; on the client it sets up its random swirls once and leaves particles each tick. */
public class GandrEntity extends Entity {
    public int ticksSinceFired, firedProgressLife = 20, swirls;
    public boolean inited;
    public float[] progressstarts, progressends, angles;
    private final float[] color = {0.1f, 0, 0, 1, 0.5f, 0, 0};
    private boolean fired;

    public GandrEntity(EntityType<? extends GandrEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (fired) ticksSinceFired++;
        if (m_9236_().f_46443_) {
            if (!inited) {
                swirls = 3 + f_19796_.m_188503_(3);
                progressstarts = new float[swirls];
                progressends = new float[swirls];
                angles = new float[swirls];
                // Each swirl draws its own start, end and angle; the angle is the draw scaled by
                // 360, so a draw of 0.25 gives 90 degrees.
                for (int i = 0; i < swirls; i++) {
                    progressstarts[i] = f_19796_.m_188501_();
                    progressends[i] = f_19796_.m_188501_();
                    angles[i] = f_19796_.m_188501_() * 360f;
                }
                // Setting inited keeps the arrays from being rebuilt on later ticks, so the swirls
                // stay the same for the entity's life. The arrays stay null until this first
                // client tick.
                inited = true;
            }
            MahouTsukaiMod.proxy.spawnGandrParticle(this);
        }
    }

    public float[] getColor() {
        return color;
    }

    public int getLife() {
        return f_19797_;
    }

    public float getGrowingLife() {
        return 40f;
    }

    public boolean getFired() {
        return fired;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
