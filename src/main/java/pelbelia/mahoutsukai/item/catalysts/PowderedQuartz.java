/*
 * A powdered catalyst whose catalyst name is the string "quartz".
 */
package pelbelia.mahoutsukai.item.catalysts;

public class PowderedQuartz extends PowderedCatalyst {
    public PowderedQuartz() {
        super("quartz");
    }
}
