/*
 * A spell scroll item that only hands "geas" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.secret;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class GeasSpellScroll extends SpellScroll {
    public GeasSpellScroll() {
        super("geas");
    }
}
