/*
 * A spell scroll item that only hands the key "borrowed_authority" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.mystic;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class BorrowedAuthoritySpellScroll extends SpellScroll {
    public BorrowedAuthoritySpellScroll() {
        super("borrowed_authority");
    }
}
