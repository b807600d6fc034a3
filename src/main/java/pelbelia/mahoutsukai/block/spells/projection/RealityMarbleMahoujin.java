/*
 * A circle block with the realityMarble block entity type; Mahoujin does the rest.
 */
package pelbelia.mahoutsukai.block.spells.projection;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class RealityMarbleMahoujin extends Mahoujin {
    public RealityMarbleMahoujin() {
        super(ModTileEntities.realityMarble);
    }
}
