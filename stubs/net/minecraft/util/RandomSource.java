// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource: only what the mod calls, plain behaviour.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new Impl(new Random().nextLong()); }
    static RandomSource m_216335_(long seed) { return new Impl(seed); }

    void m_188584_(long seed);
    int m_188503_(int bound);
    long m_188505_();
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();


    /**
     * Backed by java.util.Random, which tolerates several threads; Minecraft's seeded source
     * throws on detected concurrent access.
     */
    final class Impl extends Random implements RandomSource {
        public Impl(long seed) { super(seed); }
        @Override public void m_188584_(long seed) { setSeed(seed); }
        @Override public int m_188503_(int bound) { return nextInt(bound); }
        @Override public long m_188505_() { return nextLong(); }
        @Override public boolean m_188499_() { return nextBoolean(); }
        @Override public float m_188501_() { return nextFloat(); }
        @Override public double m_188500_() { return nextDouble(); }
        @Override public double m_188583_() { return nextGaussian(); }
    }
}
