/*
 * A Mahoujin whose block entity type is selectiveDisplacement; placing, ticking and use are
 * inherited.
 */
package pelbelia.mahoutsukai.block.spells.secret;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class SelectiveDisplacementMahoujin extends Mahoujin {
    public SelectiveDisplacementMahoujin() {
        super(ModTileEntities.selectiveDisplacement);
    }
}
