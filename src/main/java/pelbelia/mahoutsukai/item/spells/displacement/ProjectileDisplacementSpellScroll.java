/*
 * A spell scroll item that only hands the key "projectile_displacement" to SpellScroll, nothing
 * more.
 */
package pelbelia.mahoutsukai.item.spells.displacement;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class ProjectileDisplacementSpellScroll extends SpellScroll {
    public ProjectileDisplacementSpellScroll() {
        super("projectile_displacement");
    }
}
