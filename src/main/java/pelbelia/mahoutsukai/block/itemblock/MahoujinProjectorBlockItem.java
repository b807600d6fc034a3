/*
 * Gives the passed block a BlockItem with fresh default Item.Properties, the same as
 * createItemBlock().
 */
package pelbelia.mahoutsukai.block.itemblock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class MahoujinProjectorBlockItem extends BlockItem {
    public MahoujinProjectorBlockItem(Block block) {
        super(block, new Item.Properties());
    }
}
