// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.ChunkPos: only what the mod calls, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_, f_45579_, x, z;
    public ChunkPos(int x, int z) { this.f_45578_ = this.x = x; this.f_45579_ = this.z = z; }
    public ChunkPos(BlockPos pos) { this(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    public static long m_45589_(int x, int z) { return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32; }
    public long m_45588_() { return m_45589_(x, z); }
    public int m_45604_() { return x << 4; }
    public int m_45605_() { return z << 4; }
    public BlockPos m_45615_() { return new BlockPos(m_45604_(), 0, m_45605_()); }
    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
    /**
     * Hashes the packed x/z long here, so the values differ from vanilla's ChunkPos hash, though
     * equal positions still hash alike.
     */
    @Override public int hashCode() { return Long.hashCode(m_45588_()); }
    @Override public String toString() { return "[" + x + ", " + z + "]"; }
}
