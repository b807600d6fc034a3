/*
 * A spell scroll item that only hands the key "clairvoyance_eyes" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.eyes;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ClairvoyanceEyesSpellScroll extends SpellScroll {
    public ClairvoyanceEyesSpellScroll() {
        super("clairvoyance_eyes");
    }
}
