package pelbelia.mahoutsukai.item.guide;

/** A guidebook page; its texts are the translations of key + ".title" and the keys its kind adds. */
public class Page {
    public final String key;

    public Page(String key) {
        this.key = key;
    }

    public String titleKey() {
        return key + ".title";
    }
}
