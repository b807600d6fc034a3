/*
 * A spell scroll item that only hands the key "butterfly_effect" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.familiar;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ButterflyEffectSpellScroll extends SpellScroll {
    public ButterflyEffectSpellScroll() {
        super("butterfly_effect");
    }
}
