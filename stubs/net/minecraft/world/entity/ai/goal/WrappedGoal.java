// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.WrappedGoal: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private boolean running;
    /**
     * The priority is dropped here, while Minecraft's wrapper keeps it for the selector's
     * ordering.
     */
    public WrappedGoal(int priority, Goal goal) { this.goal = goal; }
    public Goal m_26015_() { return goal; }
    public boolean m_7620_() { return running; }
    @Override public boolean m_8036_() { return goal.m_8036_(); }
    @Override public boolean m_8045_() { return goal.m_8045_(); }
    @Override public void m_8056_() { running = true; goal.m_8056_(); }
    @Override public void m_8041_() { running = false; goal.m_8041_(); }
    @Override public void m_8037_() { goal.m_8037_(); }
}
