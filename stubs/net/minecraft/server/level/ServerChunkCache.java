// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerChunkCache: only what the mod calls, plain behaviour.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;
    public ServerChunkCache(ServerLevel level) { this.level = level; }
    public LevelChunk m_62227_(int x, int z, boolean load) { return load || level.m_7232_(x, z) ? level.m_6325_(x, z) : null; }
    public boolean m_5563_(int x, int z) { return level.m_7232_(x, z); }
}
