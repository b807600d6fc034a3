/*
 * A spell scroll item that only hands the key "drain_life_boundary" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.boundary;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class DrainLifeBoundarySpellScroll extends SpellScroll {
    public DrainLifeBoundarySpellScroll() {
        super("drain_life_boundary");
    }
}
