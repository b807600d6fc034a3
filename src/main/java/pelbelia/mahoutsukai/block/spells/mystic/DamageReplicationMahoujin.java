/*
 * Binds the damageReplication block entity type; placing, ticking and use come from Mahoujin.
 */
package pelbelia.mahoutsukai.block.spells.mystic;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class DamageReplicationMahoujin extends Mahoujin {
    public DamageReplicationMahoujin() {
        super(ModTileEntities.damageReplication);
    }
}
