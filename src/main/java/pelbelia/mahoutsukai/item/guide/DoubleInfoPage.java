package pelbelia.mahoutsukai.item.guide;

/** Two columns of text, key + ".left" and key + ".right". */
public class DoubleInfoPage extends Page {
    public DoubleInfoPage(String key) {
        super(key);
    }
}
