/*
 * A plain item with no behaviour of its own, built with m_41487_(1).
 */
package pelbelia.mahoutsukai.item;

import net.minecraft.world.item.Item;

public class Dagger extends Item {
    public Dagger() {
        super(new Properties().m_41487_(1));
    }
}
