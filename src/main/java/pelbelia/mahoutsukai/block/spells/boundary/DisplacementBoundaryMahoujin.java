/*
 * Passes ModTileEntities.displacementBoundary to Mahoujin, which creates that block entity, offers
 * its ticker and handles use.
 */
package pelbelia.mahoutsukai.block.spells.boundary;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class DisplacementBoundaryMahoujin extends Mahoujin {
    public DisplacementBoundaryMahoujin() {
        super(ModTileEntities.displacementBoundary);
    }
}
