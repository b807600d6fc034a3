/*
 * Supplies ModTileEntities.strengthening to Mahoujin, which creates that entity and handles its
 * ticker and use.
 */
package pelbelia.mahoutsukai.block.spells.projection;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class StrengtheningMahoujin extends Mahoujin {
    public StrengtheningMahoujin() {
        super(ModTileEntities.strengthening);
    }
}
