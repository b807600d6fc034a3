/*
 * A powdered catalyst whose catalyst name is the string "emerald".
 */
package pelbelia.mahoutsukai.item.catalysts;

public class PowderedEmerald extends PowderedCatalyst {
    public PowderedEmerald() {
        super("emerald");
    }
}
