/*
 * Adds nothing to BlockBase, so it gets BlockBase's default properties.
 */
package pelbelia.mahoutsukai.block;

public class BlackFireBlock extends BlockBase {
}
