/*
 * A spell scroll item that only hands the key "presence_concealment" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.secret;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class PresenceConcealmentSpellScroll extends SpellScroll {
    public PresenceConcealmentSpellScroll() {
        super("presence_concealment");
    }
}
