/*
 * A spell scroll item that only hands the key "alarm_boundary" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.boundary;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class AlarmBoundarySpellScroll extends SpellScroll {
    public AlarmBoundarySpellScroll() {
        super("alarm_boundary");
    }
}
