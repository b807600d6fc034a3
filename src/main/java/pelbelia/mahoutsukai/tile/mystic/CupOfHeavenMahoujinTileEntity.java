/*
 * Hands out a cup of heaven scroll and finds linked cup of heaven mahoujins. buildNetwork passes a
 * filter to NodeNetworkUtil that accepts only mahoujins of this type cast by the same UUID, so
 * circles placed by different casters never join one network.
 */
package pelbelia.mahoutsukai.tile.mystic;

import java.util.HashSet;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.ModTileEntities;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;
import pelbelia.mahoutsukai.util.NodeNetworkUtil;

public class CupOfHeavenMahoujinTileEntity extends SingleUseMahoujinTileEntity {
    public CupOfHeavenMahoujinTileEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModTileEntities.cupOfHeaven.get(), pPos, pBlockState);
    }

    @Override
    public ItemStack getItemToGive() {
        return new ItemStack(ModItems.cupOfHeavenScroll.get());
    }

    /**
     * A null uuid returns at once and the callback never runs. Otherwise the search starts at this
     * block, reaches at most the configured distance, and hands the resulting position set to
     * callback.
     */
    public void buildNetwork(UUID uuid, Consumer<HashSet<BlockPos>> callback) {
        if(uuid != null) {
            int maxDistance = MTConfig.HEAVENS_CUP_NETWORK_DISTANCE;
            NodeNetworkUtil.buildNetworkIterative(uuid, null,null,
                    this.f_58858_, f_58857_, maxDistance,10,
                    (te)-> te instanceof CupOfHeavenMahoujinTileEntity && (uuid.equals(((CupOfHeavenMahoujinTileEntity) te).getCasterUUID())),
                    callback);
        }
    }

    /**
     * Returns the infinite-extent box instead of one sized to this block.
     */
    public AABB getRenderBoundingBox() {
        return INFINITE_EXTENT_AABB;
    }
}
