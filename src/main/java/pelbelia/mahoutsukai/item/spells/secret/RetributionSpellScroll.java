/*
 * A spell scroll item that only hands the key "retribution" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.secret;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class RetributionSpellScroll extends SpellScroll {
    public RetributionSpellScroll() {
        super("retribution");
    }
}
