/*
 * A bare BlockBase subclass with BlockBase's default properties.
 */
package pelbelia.mahoutsukai.block.circuits;

import pelbelia.mahoutsukai.block.BlockBase;

public class ManaCircuitMagitechBlock extends BlockBase {
}
