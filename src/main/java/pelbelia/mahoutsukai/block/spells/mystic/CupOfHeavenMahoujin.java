/*
 * A circle holding the cupOfHeaven block entity type, with Mahoujin's default properties.
 */
package pelbelia.mahoutsukai.block.spells.mystic;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class CupOfHeavenMahoujin extends Mahoujin {
    public CupOfHeavenMahoujin() {
        super(ModTileEntities.cupOfHeaven);
    }
}
