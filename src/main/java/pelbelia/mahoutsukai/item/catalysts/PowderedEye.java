/*
 * A powdered catalyst whose catalyst name is the string "eye".
 */
package pelbelia.mahoutsukai.item.catalysts;

public class PowderedEye extends PowderedCatalyst {
    public PowderedEye() {
        super("eye");
    }
}
