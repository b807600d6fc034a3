// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * The goal starts whenever a match is in range, with no random chance or look-time limit as in
 * Minecraft, and it sets the head yaw directly rather than through the look control.
 */
public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected final Class<? extends LivingEntity> f_25517_;
    protected final float f_25514_;
    protected LivingEntity f_25513_;
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range) { f_25512_ = mob; f_25517_ = type; f_25514_ = range; }
    @Override public boolean m_8036_() {
        f_25513_ = null; double best = f_25514_ * f_25514_;
        for (LivingEntity e : f_25512_.m_9236_().m_45976_(f_25517_, f_25512_.m_20191_().m_82400_(f_25514_))) {
            double d = f_25512_.m_20280_(e);
            if (e != f_25512_ && d <= best) { best = d; f_25513_ = e; }
        }
        return f_25513_ != null;
    }
    @Override public boolean m_8045_() { return f_25513_ != null && f_25513_.m_6084_() && f_25512_.m_20280_(f_25513_) <= f_25514_ * f_25514_; }
    @Override public void m_8041_() { f_25513_ = null; }
    @Override public void m_8037_() {
        double dx = f_25513_.m_20185_() - f_25512_.m_20185_(), dz = f_25513_.m_20189_() - f_25512_.m_20189_();
        f_25512_.f_20885_ = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90f;
    }
}
