/*
 * Starts and ends a player's possession of a living entity. possessLookingAt selects an entity
 * near the cursor using the SCROLL_POSSESS_ENTITY rules and passes it to possessEntity.
 * possessEntity marks the player's IMahou as possessing and sends the player a PossessEntityPacket
 * with the target's chunk coordinates and entity id. possessEntityServer ends possession through
 * DonePossessingPacket.handleDonePossess.
 */
package pelbelia.mahoutsukai.effects.familiar;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.networking.DonePossessingPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.networking.PossessEntityPacket;
import pelbelia.mahoutsukai.util.Utils;

public class PossessEntityEffect {

	public static boolean possessLookingAt(Player user) {
		Entity e = Utils.selectEntityNearCursor(user,MTConfig.GLOBAL_LOOK_RANGE,user.m_9236_(),
				a-> Utils.getPredicate(Utils.MAHOU_SELECTION.SCROLL_POSSESS_ENTITY,a,user),
				Utils.nearAllowed(Utils.MAHOU_SELECTION.SCROLL_POSSESS_ENTITY));
		// A selection that is missing or not living fails here, so possessEntity only receives
		// living targets from this path.
		if(!(e instanceof LivingEntity))
			return false;
		return possessEntity(user,e);
	}

	public static boolean possessEntity(Player player, Entity target) {
		if (target != null) {
			IMahou m = Utils.getPlayerMahou(player);
			if( m != null) {
				// Both the level and the player are cast to server types, so this method must run
				// with server objects.
				ServerLevel ws = (ServerLevel) player.m_9236_();
				ChunkPos chunk = new ChunkPos(target.m_20183_());
				// Possession starts only when m_5563_ passes for the target's chunk; otherwise the
				// flag stays unset and no packet is sent.
				if (ws.m_7726_().m_5563_(chunk.f_45578_, chunk.f_45579_)) {
					m.setPossessing(true);
					PacketHandler.sendTo((ServerPlayer) player,new PossessEntityPacket(chunk.f_45578_,chunk.f_45579_,target.m_19879_()));
					return true;
				}
			}
		}
		return false;
	}

	public static boolean possessEntityServer(Player player) {
		// stop possessing
		boolean ret = false;
		if (player != null) {
			ret = true;
			// The handler gets null as its first argument, and true is returned for any non-null
			// player whatever the handler does.
			DonePossessingPacket.handleDonePossess(null, player);
		}
		return ret;
	}

}
