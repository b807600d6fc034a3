/*
 * Passes ModTileEntities.retribution to Mahoujin and adds no behaviour of its own.
 */
package pelbelia.mahoutsukai.block.spells.secret;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class RetributionMahoujin extends Mahoujin {
    public RetributionMahoujin() {
        super(ModTileEntities.retribution);
    }
}
