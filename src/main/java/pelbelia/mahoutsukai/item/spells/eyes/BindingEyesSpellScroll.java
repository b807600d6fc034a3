/*
 * A spell scroll item that only hands the key "binding_eyes" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.eyes;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class BindingEyesSpellScroll extends SpellScroll {
    public BindingEyesSpellScroll() {
        super("binding_eyes");
    }
}
