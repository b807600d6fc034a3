/*
 * A spell scroll item that only hands the key "mental_displacement" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.displacement;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class MentalDisplacementSpellScroll extends SpellScroll {
    public MentalDisplacementSpellScroll() {
        super("mental_displacement");
    }
}
