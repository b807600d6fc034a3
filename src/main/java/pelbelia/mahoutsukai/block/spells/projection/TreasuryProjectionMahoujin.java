/*
 * A Mahoujin tied to the treasuryProjection block entity type, with nothing else overridden.
 */
package pelbelia.mahoutsukai.block.spells.projection;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class TreasuryProjectionMahoujin extends Mahoujin {
    public TreasuryProjectionMahoujin() {
        super(ModTileEntities.treasuryProjection);
    }
}
