/*
 * A powdered catalyst whose catalyst name is the string "ender".
 */
package pelbelia.mahoutsukai.item.catalysts;

public class PowderedEnder extends PowderedCatalyst {
    public PowderedEnder() {
        super("ender");
    }
}
