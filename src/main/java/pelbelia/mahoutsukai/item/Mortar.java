/*
 * A plain item with default properties and no behaviour of its own.
 */
package pelbelia.mahoutsukai.item;

import net.minecraft.world.item.Item;

public class Mortar extends Item {
    public Mortar() {
        super(new Properties());
    }
}
