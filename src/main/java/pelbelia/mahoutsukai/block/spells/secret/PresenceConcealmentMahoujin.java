/*
 * Gives Mahoujin the presenceConcealment type, so placing the block creates that entity.
 */
package pelbelia.mahoutsukai.block.spells.secret;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class PresenceConcealmentMahoujin extends Mahoujin {
    public PresenceConcealmentMahoujin() {
        super(ModTileEntities.presenceConcealment);
    }
}
