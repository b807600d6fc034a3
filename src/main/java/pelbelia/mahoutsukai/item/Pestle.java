/*
 * A plain item with default properties and no behaviour of its own.
 */
package pelbelia.mahoutsukai.item;

import net.minecraft.world.item.Item;

public class Pestle extends Item {
    public Pestle() {
        super(new Properties());
    }
}
