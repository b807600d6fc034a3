// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.ChunkAccess: only what the mod calls, plain behaviour.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected ChunkAccess(ChunkPos pos) { chunkPos = pos; }
    public ChunkPos m_7697_() { return chunkPos; }
}
