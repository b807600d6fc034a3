/*
 * Value key pairing a chunk position with a dimension id, for use in hash maps and sets.
 */
package pelbelia.mahoutsukai.util;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;

/** A chunk position and dimension id, compared by value. */
public class ChunkDim {
    public final ChunkPos pos;
    public final ResourceLocation dim;

    public ChunkDim(ChunkPos pos, ResourceLocation dim) {
        this.pos = pos;
        this.dim = dim;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals lets either field be null; hashCode uses the same two fields, so equal
        // keys hash alike.
        return o instanceof ChunkDim c && Objects.equals(pos, c.pos) && Objects.equals(dim, c.dim);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pos, dim);
    }
}
