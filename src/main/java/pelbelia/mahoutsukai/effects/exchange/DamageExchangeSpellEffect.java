/*
 * Converts hits on a player into mana while the player has damage-exchange charges left.
 * addProtectionToUser adds five charges, capped at MTConfig.DAMAGE_EXCHANGE_CAP.
 * damageExchangeLivingHurt spends one charge on each hit of the matching damage type. Both read
 * and write the same IMahou capability and push it to a ServerPlayer's client after each change,
 * so charges must be granted before the hurt handler does anything.
 */
package pelbelia.mahoutsukai.effects.exchange;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.util.Utils;

public class DamageExchangeSpellEffect {
	
	public static boolean addProtectionToUser(Player user) {
		if(user != null) {
			IMahou m = Utils.getPlayerMahou(user);
			if(m != null) {
				// Example: with 3 charges and a cap of 6, 3 + 5 = 8 is clamped to 6; a cap below
				// the current count lowers it.
				m.setDamageExchangeUses(Math.min(MTConfig.DAMAGE_EXCHANGE_CAP, m.getDamageExchangeUses() + 5));
				if(user instanceof ServerPlayer) {
					PlayerManaManager.updateClientMahou((ServerPlayer) user, m);
				}
				return true;
			}
		}
		return false;
	}

	public static void damageExchangeLivingHurt(LivingHurtEvent e) {

		if(!e.getEntity().m_9236_().f_46443_ && e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			IMahou m = Utils.getPlayerMahou(p);
			if(m != null) {
				int uses = m.getDamageExchangeUses();
				if (uses > 0) {
					// Only damage matching DamageTypes.f_268724_ spends a charge; any other hit
					// passes through unchanged and keeps the charges.
					if (Utils.damageSourceAny(e.getSource(), DamageTypes.f_268724_)) {
						// The gain is DAMAGE_EXCHANGE_MANA_GAIN times the floored damage, clamped
						// into 0..max mana; with a gain of 10, 4.7 damage, 95 stored and 120 max,
						// min(95 + 40, 120) gives 120.
						m.setStoredMana(Math.max(0, Math.min(m.getStoredMana() + MTConfig.DAMAGE_EXCHANGE_MANA_GAIN* (int)Math.floor(e.getAmount()), m.getMaxMana())));
						// The hit is replaced by a fixed amount, not reduced by a fraction, so a
						// small hit can end up larger than it was.
						e.setAmount((float) MTConfig.DAMAGE_EXCHANGE_REDUCE_TO);
						m.setDamageExchangeUses(uses - 1);
						if(p instanceof ServerPlayer) {
							PlayerManaManager.updateClientMahou((ServerPlayer) p, m);
						}
					}
				}
			}
		}
	}

}
