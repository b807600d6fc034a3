package pelbelia.mahoutsukai.item.guide;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import pelbelia.mahoutsukai.item.spells.SpellScroll;

/**
 * The guidebook's pages and the one open: contents, three pages on the basics, then one page per
 * spell scroll of the mod in registry order.
 */
public class GuidebookInstance {
    private final List<Page> pages = new ArrayList<>();
    private int currentPage;

    public GuidebookInstance() {
        pages.add(new ContentsPage("mahoutsukai.guide.contents"));
        pages.add(new InfoPage("mahoutsukai.guide.introduction"));
        pages.add(new DoubleInfoPage("mahoutsukai.guide.mana"));
        pages.add(new InfoPage("mahoutsukai.guide.mahoujin"));
        for (Item item : ForgeRegistries.ITEMS.getValues())
            if (item instanceof SpellScroll) pages.add(new SpellPage(item));
    }

    public List<Page> getPages() {
        return pages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Out-of-range numbers (an old saved page) open the nearest page. */
    public void setCurrentPage(int page) {
        currentPage = Math.max(0, Math.min(page, pages.size() - 1));
    }

    public Page getPage() {
        return pages.get(currentPage);
    }
}
