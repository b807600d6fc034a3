/*
 * A spell scroll item that only hands the key "projection" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.projection;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ProjectionSpellScroll extends SpellScroll {
    public ProjectionSpellScroll() {
        super("projection");
    }
}
