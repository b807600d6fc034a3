/*
 * A spell scroll item that only hands the key "death_collection_eyes" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.eyes;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class DeathCollectionEyesSpellScroll extends SpellScroll {
    public DeathCollectionEyesSpellScroll() {
        super("death_collection_eyes");
    }
}
