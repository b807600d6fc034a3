// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { super(mob, mustSee); f_26048_ = type; }
    /**
     * The search runs on each call, with no random interval or line-of-sight test as in Minecraft.
     */
    @Override public boolean m_8036_() {
        f_26137_ = null; double best = Double.MAX_VALUE;
        for (T e : f_26135_.m_9236_().m_45976_(f_26048_, f_26135_.m_20191_().m_82400_(m_7623_()))) {
            double d = f_26135_.m_20280_(e);
            if (e != f_26135_ && e.m_6084_() && !e.m_5833_() && d < best) { best = d; f_26137_ = e; }
        }
        return f_26137_ != null;
    }
}
