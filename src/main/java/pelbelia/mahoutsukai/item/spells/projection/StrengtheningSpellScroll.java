/*
 * A spell scroll item that only hands the key "strengthening" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.projection;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class StrengtheningSpellScroll extends SpellScroll {
    public StrengtheningSpellScroll() {
        super("strengthening");
    }
}
