package pelbelia.mahoutsukai.item.spells.eyes;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class InsightEyesSpellScroll extends SpellScroll {
    public InsightEyesSpellScroll() {
        super("insight_eyes");
    }
}
