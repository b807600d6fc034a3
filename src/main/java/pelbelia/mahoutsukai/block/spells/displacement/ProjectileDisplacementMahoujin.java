/*
 * A Mahoujin without a block entity, built through the no-argument constructor.
 */
package pelbelia.mahoutsukai.block.spells.displacement;

import pelbelia.mahoutsukai.block.spells.Mahoujin;

public class ProjectileDisplacementMahoujin extends Mahoujin {
}
