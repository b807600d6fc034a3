// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.GoalSelector: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    public void m_25352_(int priority, Goal g) { goals.add(new WrappedGoal(priority, g)); }
    public void m_25363_(Goal g) {
        for (WrappedGoal w : new ArrayList<>(goals)) if (w.m_26015_() == g) { if (w.m_7620_()) w.m_8041_(); goals.remove(w); }
    }
    public Set<WrappedGoal> m_25386_() { return goals; }
    /**
     * Every goal is checked in insertion order, with no priority or control-flag checks, so no
     * goal blocks another as it can in Minecraft's selector.
     */
    public void m_25373_() {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_7620_() && !w.m_8045_()) w.m_8041_();
            else if (!w.m_7620_() && w.m_8036_()) w.m_8056_();
            if (w.m_7620_()) w.m_8037_();
        }
    }
}
