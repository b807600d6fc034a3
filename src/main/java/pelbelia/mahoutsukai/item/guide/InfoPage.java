package pelbelia.mahoutsukai.item.guide;

/** One block of text, key + ".text". */
public class InfoPage extends Page {
    public InfoPage(String key) {
        super(key);
    }
}
