/*
 * A spell scroll item that only hands "gandr" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.secret;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class GandrSpellScroll extends SpellScroll {
    public GandrSpellScroll() {
        super("gandr");
    }
}
