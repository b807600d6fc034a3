/*
 * A plain item with default properties and no behaviour of its own.
 */
package pelbelia.mahoutsukai.item.attunedgems;

import net.minecraft.world.item.Item;

public class Attuner extends Item {
    public Attuner() {
        super(new Properties());
    }
}
