/*
 * A spell scroll item that only hands the key "gravity_boundary" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.boundary;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class GravityBoundarySpellScroll extends SpellScroll {
    public GravityBoundarySpellScroll() {
        super("gravity_boundary");
    }
}
