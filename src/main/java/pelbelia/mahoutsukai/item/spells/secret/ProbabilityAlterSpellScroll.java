/*
 * A spell scroll item that only hands the key "probability_alter" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.secret;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ProbabilityAlterSpellScroll extends SpellScroll {
    public ProbabilityAlterSpellScroll() {
        super("probability_alter");
    }
}
