// Stand-in for Minecraft 1.20.1's net.minecraft.server.TickTask: only what the mod calls, plain behaviour.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;
    public TickTask(int tick, Runnable r) { runnable = r; }
    @Override public void run() { runnable.run(); }
}
