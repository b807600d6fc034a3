/*
 * Sends translated help messages to players. Each Message constant's name is lowercased into a key
 * under "mahoutsukai.help.", and sendHelpMessageNearby sends that message to every player in the
 * level who has magic and stands within 10 blocks of pos on each axis.
 */
package pelbelia.mahoutsukai.util;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import pelbelia.mahoutsukai.capability.mahou.IMahou;

public class PlayerHelp {

    /**
     * Constant names become translation keys, so renaming a constant changes the key it sends.
     */
    public enum Message {
        NOT_ENOUGH_MANA,
        CALIBURN_NOT_ENCHANTED,
        CALIBURN_NO_OWNER,
        CALIBURN_LAKE_TOO_SMALL,
        CALIBURN_SWORD_BANNED,
        REPLICA_NOT_ENOUGH_SOULS,
        REPLICA_NOT_ENOUGH_DAMAGE_ABSORPTION,
        REPLICA_NOT_ENOUGH_ARMOR,
        REPLICA_WRONG_HAND,
        REPLICA_NO_IMMUNITY_EXCHANGE,
        REPLICA_NOT_STRENGTHENED,
        RHONGOMYNIAD_NOT_ENCHANTED,
        RHONGOMYNIAD_NO_OWNER,
        RHONGOMYNIAD_LANCE_BANNED
    }

    public static void sendHelpMessage(Player player, Message message) {
        // NOT_ENOUGH_MANA becomes "mahoutsukai.help.not_enough_mana"; Locale.ROOT keeps the
        // lowercasing the same whatever the default locale.
        String help = "mahoutsukai.help." + message.toString().toLowerCase(Locale.ROOT);
        player.m_5661_(Component.m_237115_(help), true);
    }

    public static void sendHelpMessageNearby(BlockPos pos, Level level, Message message) {
        // For pos (0, 64, 0) the box runs from (-10, 54, -10) to (10, 74, 10), and each player's
        // coordinates are tested against it with m_82393_ only after the null and hasMagic checks
        // pass.
        AABB aabb = new AABB(pos.m_7918_(-10,-10,-10), pos.m_7918_(10,10,10));
        for (Player player : level.m_6907_()) {
            IMahou mahou = Utils.getPlayerMahou(player);
            if (mahou != null && mahou.hasMagic() && aabb.m_82393_(player.m_20185_(), player.m_20186_(), player.m_20189_())) {
                sendHelpMessage(player, message);
            }
        }
    }
}
