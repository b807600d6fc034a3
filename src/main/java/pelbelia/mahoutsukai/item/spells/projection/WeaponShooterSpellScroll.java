/*
 * A spell scroll item that only hands the key "weapon_shooter" to SpellScroll.
 */
package pelbelia.mahoutsukai.item.spells.projection;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class WeaponShooterSpellScroll extends SpellScroll {
    public WeaponShooterSpellScroll() {
        super("weapon_shooter");
    }
}
