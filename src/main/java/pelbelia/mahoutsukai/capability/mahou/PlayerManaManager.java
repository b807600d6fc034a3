package pelbelia.mahoutsukai.capability.mahou;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.networking.MahouSyncPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.util.PlayerHelp;
import pelbelia.mahoutsukai.util.Utils;

/** Spending the players' mana, and sending their capability to their client. */
public class PlayerManaManager {
    /** How far from a circle (in blocks, each axis) mana batteries are searched. */
    public static final int BATTERY_RANGE = 8;

    /** drainMana(player, amount, simulate, notify, false, true): an all-or-nothing drain. */
    public static int drainMana(Player player, int amount, boolean simulate, boolean notify) {
        return drainMana(player, amount, simulate, notify, false, true);
    }

    /**
     * Takes amount from the player's mana and returns what was taken; callers succeed only when it
     * equals amount (a cost of 0 takes nothing and so succeeds). When the mana is short, nothing is
     * taken, unless partial is set (upkeep drains), which takes what is left. simulate changes
     * nothing; notify shows the not-enough-mana help on a shortfall; sync sends a change to the
     * client. A null player or one without the capability pays nothing.
     */
    public static int drainMana(Player player, int amount, boolean simulate, boolean notify, boolean partial, boolean sync) {
        IMahou mahou = Utils.getPlayerMahou(player);
        if (mahou == null || amount <= 0) return 0;
        int stored = mahou.getStoredMana();
        int drained = stored >= amount ? amount : partial ? stored : 0;
        if (drained < amount && notify) PlayerHelp.sendHelpMessage(player, PlayerHelp.Message.NOT_ENOUGH_MANA);
        if (!simulate && drained > 0) {
            mahou.setStoredMana(stored - drained);
            if (sync && player instanceof ServerPlayer sp) updateClientMahou(sp, mahou);
        }
        return drained;
    }

    /**
     * Pays amount from the mana batteries near pos: block entities within BATTERY_RANGE that carry
     * the IMahou capability. True only when they hold the whole amount together; then it is taken
     * from them in turn, else nothing is taken. caster may be null.
     */
    public static boolean getManaFromBatteriesFirst(BlockPos pos, Level level, UUID caster, int amount) {
        if (pos == null || level == null) return false;
        List<IMahou> batteries = Utils.findTilesInRange(level, pos, BATTERY_RANGE, be -> be.getCapability(IMahou.CAP).isPresent()).stream()
                .map(p -> level.m_7702_(p).getCapability(IMahou.CAP).orElseThrow()).toList();
        if (batteries.isEmpty() || batteries.stream().mapToInt(IMahou::getStoredMana).sum() < amount) return false;
        int left = amount;
        for (IMahou m : batteries) {
            int take = Math.min(left, m.getStoredMana());
            m.setStoredMana(m.getStoredMana() - take);
            left -= take;
        }
        return true;
    }

    /** Sends the player's whole capability to that player's client. */
    public static void updateClientMahou(ServerPlayer player, IMahou mahou) {
        PacketHandler.sendTo(player, new MahouSyncPacket(mahou.serializeNBT()));
    }
}
