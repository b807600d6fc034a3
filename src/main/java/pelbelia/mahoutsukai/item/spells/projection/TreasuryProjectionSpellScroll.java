/*
 * A spell scroll item that only hands the key "treasury_projection" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.projection;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class TreasuryProjectionSpellScroll extends SpellScroll {
    public TreasuryProjectionSpellScroll() {
        super("treasury_projection");
    }
}
