// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.TargetGoal: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected LivingEntity f_26137_;
    /**
     * mustSee is ignored here, while in Minecraft the goal ends once the target has stayed out of
     * sight for a while.
     */
    public TargetGoal(Mob mob, boolean mustSee) { f_26135_ = mob; }
    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }
    @Override public boolean m_8045_() {
        LivingEntity t = f_26135_.m_5448_() != null ? f_26135_.m_5448_() : f_26137_;
        return t != null && t.m_6084_() && f_26135_.m_20280_(t) <= m_7623_() * m_7623_();
    }
    @Override public void m_8056_() { f_26135_.m_6710_(f_26137_); }
    @Override public void m_8041_() { f_26135_.m_6710_(null); f_26137_ = null; }
}
