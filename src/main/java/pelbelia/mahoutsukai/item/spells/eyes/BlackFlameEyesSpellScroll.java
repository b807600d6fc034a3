/*
 * A spell scroll item that only hands the key "black_flame_eyes" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.eyes;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class BlackFlameEyesSpellScroll extends SpellScroll {
    public BlackFlameEyesSpellScroll() {
        super("black_flame_eyes");
    }
}
