/*
 * Holds one chunk's lake positions in a concurrent set and saves them as one flat int array under
 * "lake". Loading replaces the set rather than merging into it.
 */
package pelbelia.mahoutsukai.capability.chunks;

import io.netty.util.internal.ConcurrentSet;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class ChunkMahou implements IChunkMahou {
    private final ConcurrentSet<BlockPos> lakeBlocks = new ConcurrentSet<>();

    public ConcurrentSet<BlockPos> getLakeBlocks() { return lakeBlocks; }

    /** Saved as x, y, z triples. */
    public CompoundTag serializeNBT() {
        CompoundTag t = new CompoundTag();
        t.m_128385_("lake", lakeBlocks.stream().flatMapToInt(p -> java.util.stream.IntStream.of(p.m_123341_(), p.m_123342_(), p.m_123343_())).toArray());
        return t;
    }

    public void deserializeNBT(CompoundTag t) {
        lakeBlocks.clear();
        int[] a = t.m_128465_("lake");
        // The test i + 2 < length reads whole triples only, so an array of 7 ints yields two
        // positions and drops the last int.
        for (int i = 0; i + 2 < a.length; i += 3) lakeBlocks.add(new BlockPos(a[i], a[i + 1], a[i + 2]));
    }
}
