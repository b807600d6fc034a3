/*
 * Scroll spell that costs SPATIAL_DISORIENTATION_MANA_COST and gives the caster a new stack of
 * ModItems.spatialStaff through m_36356_.
 */
package pelbelia.mahoutsukai.item.spells.mystic;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class SpatialDisorientationSpellScroll extends SpellScroll {
    public SpatialDisorientationSpellScroll() {
        super("spatial_disorientation");
    }

    @Override
    public int getInitialManaCost() {
        return MTConfig.SPATIAL_DISORIENTATION_MANA_COST;
    }

    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        if (scrollMahou != null) {
            // A fresh one-item stack is made on every cast, and success is reported without
            // looking at what m_36356_ returns.
            user.m_36356_(new ItemStack(ModItems.spatialStaff.get()));
            return true;
        }
        return false;
    }
}
