/*
 * Hands the powerConsolidation type to Mahoujin, which creates its block entity and offers its
 * ticker.
 */
package pelbelia.mahoutsukai.block.spells.projection;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class PowerConsolidationMahoujin extends Mahoujin {
    public PowerConsolidationMahoujin() {
        super(ModTileEntities.powerConsolidation);
    }
}
