/*
 * A plain item with no behaviour of its own, built with m_41487_(1).
 */
package pelbelia.mahoutsukai.item;

import net.minecraft.world.item.Item;

public class MortarAndPestle extends Item {
    public MortarAndPestle() {
        super(new Properties().m_41487_(1));
    }
}
