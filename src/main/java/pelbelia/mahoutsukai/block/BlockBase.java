package pelbelia.mahoutsukai.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Base of the mod's blocks; the few with an item build it through createItemBlock(). */
public class BlockBase extends Block {
    public BlockBase() {
        this(Properties.m_284310_().m_60978_(1f));
    }

    public BlockBase(Properties properties) {
        super(properties);
    }

    public BlockItem createItemBlock() {
        return new BlockItem(this, new Item.Properties());
    }
}
