/*
 * A spell scroll item that only hands the key "selective_displacement" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.secret;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class SelectiveDisplacementSpellScroll extends SpellScroll {
    public SelectiveDisplacementSpellScroll() {
        super("selective_displacement");
    }
}
