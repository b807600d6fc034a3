/*
 * A spell scroll item that only hands the key "reality_marble" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.projection;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class RealityMarbleSpellScroll extends SpellScroll {
    public RealityMarbleSpellScroll() {
        super("reality_marble");
    }
}
