/*
 * A Mahoujin bound to the drainLifeBoundary block entity type, with Mahoujin's default properties
 * and behaviour.
 */
package pelbelia.mahoutsukai.block.spells.boundary;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class DrainLifeBoundaryMahoujin extends Mahoujin {
    public DrainLifeBoundaryMahoujin() {
        super(ModTileEntities.drainLifeBoundary);
    }
}
