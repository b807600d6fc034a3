/*
 * Inherits everything, including Mahoujin()'s null type, so it has no block entity.
 */
package pelbelia.mahoutsukai.block.spells.eyes;

import pelbelia.mahoutsukai.block.spells.Mahoujin;

public class FaySightEyesMahoujin extends Mahoujin {
}
