/*
 * Binds the weaponShooter block entity type and leaves all behaviour to Mahoujin.
 */
package pelbelia.mahoutsukai.block.spells.projection;

import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.tile.ModTileEntities;

public class WeaponShooterMahoujin extends Mahoujin {
    public WeaponShooterMahoujin() {
        super(ModTileEntities.weaponShooter);
    }
}
