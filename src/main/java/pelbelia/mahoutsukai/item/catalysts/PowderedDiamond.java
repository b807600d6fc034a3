/*
 * A powdered catalyst whose catalyst name is the string "diamond".
 */
package pelbelia.mahoutsukai.item.catalysts;

public class PowderedDiamond extends PowderedCatalyst {
    public PowderedDiamond() {
        super("diamond");
    }
}
