/*
 * Declares the capability type that ChunkMahou implements. @AutoRegisterCapability has Forge
 * register it, and CAP is the handle used to look it up.
 */
package pelbelia.mahoutsukai.capability.chunks;

import io.netty.util.internal.ConcurrentSet;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.INBTSerializable;

/** The murky-lake blocks of a chunk, on both sides. */
@AutoRegisterCapability
public interface IChunkMahou extends INBTSerializable<CompoundTag> {
    /**
     * The anonymous CapabilityToken subclass carries the generic type to CapabilityManager.get.
     */
    Capability<IChunkMahou> CAP = CapabilityManager.get(new CapabilityToken<>() {});

    ConcurrentSet<BlockPos> getLakeBlocks();
}
