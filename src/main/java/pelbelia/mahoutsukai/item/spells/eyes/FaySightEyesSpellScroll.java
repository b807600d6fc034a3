package pelbelia.mahoutsukai.item.spells.eyes;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class FaySightEyesSpellScroll extends SpellScroll {
    public FaySightEyesSpellScroll() {
        super("fay_sight_eyes");
    }
}
