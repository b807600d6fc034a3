/*
 * Holds a block position together with a dimension id; both public fields can be reassigned after
 * construction.
 */
package pelbelia.mahoutsukai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public class BlockDim {
    public BlockPos pos;
    public ResourceLocation dim;
    public BlockDim(BlockPos pos, ResourceLocation dim) {
        this.pos = pos;
        this.dim = dim;
    }
}
