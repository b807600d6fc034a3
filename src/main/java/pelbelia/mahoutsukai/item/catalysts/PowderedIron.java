/*
 * A powdered catalyst whose catalyst name is the string "iron".
 */
package pelbelia.mahoutsukai.item.catalysts;

public class PowderedIron extends PowderedCatalyst {
    public PowderedIron() {
        super("iron");
    }
}
