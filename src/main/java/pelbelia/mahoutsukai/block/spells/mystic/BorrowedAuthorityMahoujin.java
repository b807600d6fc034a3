/*
 * Passes ModTileEntities.borrowedAuthority to Mahoujin, which builds that entity and handles its
 * ticker and clicks.
 */
package pelbelia.mahoutsukai.block.spells.mystic;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class BorrowedAuthorityMahoujin extends Mahoujin {
    public BorrowedAuthorityMahoujin() {
        super(ModTileEntities.borrowedAuthority);
    }
}
