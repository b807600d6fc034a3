package pelbelia.mahoutsukai.item.spells.eyes;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ReversionEyesSpellScroll extends SpellScroll {
    public ReversionEyesSpellScroll() {
        super("reversion_eyes");
    }
}
