/*
 * A spell scroll item that only hands the key "displacement_boundary" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.boundary;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class DisplacementBoundarySpellScroll extends SpellScroll {
    public DisplacementBoundarySpellScroll() {
        super("displacement_boundary");
    }
}
