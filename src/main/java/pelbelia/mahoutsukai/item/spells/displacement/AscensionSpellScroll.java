/*
 * A spell scroll item that only hands the key "ascension" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.displacement;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class AscensionSpellScroll extends SpellScroll {
    public AscensionSpellScroll() {
        super("ascension");
    }
}
