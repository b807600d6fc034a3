package pelbelia.mahoutsukai.item.spells.mystic.MysticStaff;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

/** An explosion that never goes off: it only carries the blocks a spell means to change to ExplosionEvent listeners. */
public class FakeExplosion extends Explosion {
    public FakeExplosion(ServerLevel level, Player player, double x, double y, double z, float size, List<BlockPos> affected) {
        super(level, player, x, y, z, size, affected);
    }
}
