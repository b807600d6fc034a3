// Stand-in for Minecraft 1.20.1's net.minecraft.server.MinecraftServer: only what the mod calls, plain behaviour.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final Queue<TickTask> tasks = new ArrayDeque<>();
    private int tickCount;
    public boolean pvp = true;

    public MinecraftServer() {
        playerList = new PlayerList(this);
        for (ResourceKey<Level> k : java.util.List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) levels.put(k, new ServerLevel(this, k));
    }
    public PlayerList m_6846_() { return playerList; }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public int m_129921_() { return tickCount; }
    public boolean m_129799_() { return pvp; }
    /**
     * Every task is queued here, even one sent from the ticking thread, whereas the game's server
     * runs such a task at once.
     */
    @Override public synchronized void execute(Runnable r) { tasks.add(r instanceof TickTask t ? t : new TickTask(tickCount, r)); }
    public void m_6937_(TickTask t) { execute(t); }

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel l : levels.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, l));
            l.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, l));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        // The game's server drains this queue while waiting for the next tick, not at the end of
        // the tick.
        runTasks();
    }
    public void runTasks() {
        int n;
        synchronized (this) { n = tasks.size(); }
        for (int i = 0; i < n; i++) { TickTask t; synchronized (this) { t = tasks.poll(); } if (t != null) t.run(); }
    }
}
