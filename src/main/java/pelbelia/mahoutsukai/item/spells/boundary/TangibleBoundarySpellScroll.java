/*
 * A spell scroll item that only hands the key "tangible_boundary" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.boundary;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class TangibleBoundarySpellScroll extends SpellScroll {
    public TangibleBoundarySpellScroll() {
        super("tangible_boundary");
    }
}
