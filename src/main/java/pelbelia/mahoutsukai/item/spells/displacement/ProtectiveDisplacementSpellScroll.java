/*
 * A spell scroll item that only hands the key "protective_displacement" to SpellScroll, nothing
 * more.
 */
package pelbelia.mahoutsukai.item.spells.displacement;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ProtectiveDisplacementSpellScroll extends SpellScroll {
    public ProtectiveDisplacementSpellScroll() {
        super("protective_displacement");
    }
}
