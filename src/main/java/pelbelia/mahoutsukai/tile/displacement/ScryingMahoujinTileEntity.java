/*
 * Scrying circle block entity under the scrying type, plus a lookup from a player name to a player
 * in one level.
 */
package pelbelia.mahoutsukai.tile.displacement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.tile.MahoujinTileEntity;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ScryingMahoujinTileEntity extends MahoujinTileEntity {
    public ScryingMahoujinTileEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.scrying.get(), pos, state);
    }

    /** The player of that name in the level, or null. */
    public static Player getPlayerByName(String name, Level level) {
        // Linear scan of the level's players; the profile name must match exactly, case included,
        // and the first match wins.
        for (Player p : level.m_6907_()) if (p.m_36316_().getName().equals(name)) return p;
        return null;
    }
}
