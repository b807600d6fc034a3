// Stand-in for Minecraft 1.20.1's net.minecraft.client.Options: only what the mod calls, plain behaviour.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Double> sensitivity = new OptionInstance<>("mouseSensitivity", 0.5);
    private final OptionInstance<ParticleStatus> particles = new OptionInstance<>("particles", ParticleStatus.ALL);

    public OptionInstance<Double> m_231964_() { return sensitivity; }
    public OptionInstance<ParticleStatus> m_231929_() { return particles; }
}
