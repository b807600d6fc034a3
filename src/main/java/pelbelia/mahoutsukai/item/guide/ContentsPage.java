package pelbelia.mahoutsukai.item.guide;

/** Lists every page of the book. */
public class ContentsPage extends Page {
    public ContentsPage(String key) {
        super(key);
    }
}
