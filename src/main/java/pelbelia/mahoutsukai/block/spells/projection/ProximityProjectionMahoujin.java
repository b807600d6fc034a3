/*
 * Uses ModTileEntities.proximityProjection for its block entity; all of its handling is
 * Mahoujin's.
 */
package pelbelia.mahoutsukai.block.spells.projection;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ProximityProjectionMahoujin extends Mahoujin {
    public ProximityProjectionMahoujin() {
        super(ModTileEntities.proximityProjection);
    }
}
