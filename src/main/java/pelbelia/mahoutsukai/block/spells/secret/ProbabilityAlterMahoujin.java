/*
 * A circle built on the probabilityAlter block entity type, with Mahoujin's defaults.
 */
package pelbelia.mahoutsukai.block.spells.secret;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class ProbabilityAlterMahoujin extends Mahoujin {
    public ProbabilityAlterMahoujin() {
        super(ModTileEntities.probabilityAlter);
    }
}
