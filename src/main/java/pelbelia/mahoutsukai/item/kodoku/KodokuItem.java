/*
 * A plain item with default properties and no behaviour of its own.
 */
package pelbelia.mahoutsukai.item.kodoku;

import net.minecraft.world.item.Item;

public class KodokuItem extends Item {
    public KodokuItem() {
        super(new Properties());
    }
}
