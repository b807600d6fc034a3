// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.chunk.LevelChunk: only what the mod calls, plain behaviour.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class LevelChunk extends ChunkAccess implements ICapabilityProvider {
    private final Level level;
    private final List<ICapabilityProvider> caps = new ArrayList<>();
    public LevelChunk(Level level, ChunkPos pos) { super(pos); this.level = level; }
    /**
     * Must be called by hand here before getCapability finds anything, whereas Forge gathers a
     * chunk's capabilities itself.
     */
    public void attachCapabilities() {
        AttachCapabilitiesEvent<LevelChunk> e = new AttachCapabilitiesEvent<>(LevelChunk.class, this);
        MinecraftForge.EVENT_BUS.post(e);
        caps.addAll(e.getCapabilities().values());
    }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : caps) { LazyOptional<T> r = p.getCapability(cap, side); if (r.isPresent()) return r; }
        return LazyOptional.empty();
    }
    public Level m_62953_() { return level; }
    public Map<BlockPos, BlockEntity> m_62954_() { return blockEntities; }
    /**
     * Reads through the level here, not from the chunk's own sections as vanilla does, so it
     * answers for any position, even one outside this chunk.
     */
    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }
}
