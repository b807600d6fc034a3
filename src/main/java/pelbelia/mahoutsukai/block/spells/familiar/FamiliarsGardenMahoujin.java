/*
 * Has no constructor, so Mahoujin() leaves the entity type null.
 */
package pelbelia.mahoutsukai.block.spells.familiar;

import pelbelia.mahoutsukai.block.spells.Mahoujin;

public class FamiliarsGardenMahoujin extends Mahoujin {
}
