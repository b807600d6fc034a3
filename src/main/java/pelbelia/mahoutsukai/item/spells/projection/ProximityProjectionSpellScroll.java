/*
 * A spell scroll item that only hands the key "proximity_projection" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.projection;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ProximityProjectionSpellScroll extends SpellScroll {
    public ProximityProjectionSpellScroll() {
        super("proximity_projection");
    }
}
