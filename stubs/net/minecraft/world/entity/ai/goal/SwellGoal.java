// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.SwellGoal: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class SwellGoal extends Goal {
    private final Mob mob;
    public SwellGoal(Mob mob) { this.mob = mob; }
    @Override public boolean m_8036_() { return mob.m_5448_() != null && mob.m_20280_(mob.m_5448_()) < 9.0; }
}
