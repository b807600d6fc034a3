/*
 * A powdered catalyst whose catalyst name is the string "gold".
 */
package pelbelia.mahoutsukai.item.catalysts;

public class PowderedGold extends PowderedCatalyst {
    public PowderedGold() {
        super("gold");
    }
}
