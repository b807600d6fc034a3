/*
 * A spell scroll item that only hands the key "raise_enclosure_boundary" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.boundary;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class RaiseEnclosureBoundarySpellScroll extends SpellScroll {
    public RaiseEnclosureBoundarySpellScroll() {
        super("raise_enclosure_boundary");
    }
}
