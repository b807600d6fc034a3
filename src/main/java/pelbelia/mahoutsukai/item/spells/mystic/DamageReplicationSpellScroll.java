/*
 * Scroll spell whose cost is DAMAGE_REPLICATION_MANA_COST and whose cast hands the user to
 * DamageReplicationSpellEffect.damageReplication.
 */
package pelbelia.mahoutsukai.item.spells.mystic;

import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.effects.mystic.DamageReplicationSpellEffect;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

public class DamageReplicationSpellScroll extends SpellScroll {
    public DamageReplicationSpellScroll() {
        super("damage_replication");
    }

    @Override
    public int getInitialManaCost() {
        return MTConfig.DAMAGE_REPLICATION_MANA_COST;
    }

    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        if (scrollMahou != null) {
            // Success is whatever damageReplication reports; a null capability fails before the
            // call.
            return DamageReplicationSpellEffect.damageReplication(user);
        }
        return false;
    }
}
