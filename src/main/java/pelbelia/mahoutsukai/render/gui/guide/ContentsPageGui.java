/*
 * The guidebook's contents page. Init adds a button for each page after the first: text pages get
 * a title row, and spell pages get an 18x18 cell in an 11-column grid. drawPage then puts each
 * spell scroll's icon in its cell, and a click turns to that page through PageGui.
 */
package pelbelia.mahoutsukai.render.gui.guide;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.item.guide.ContentsPage;
import pelbelia.mahoutsukai.item.guide.GuidebookInstance;
import pelbelia.mahoutsukai.item.guide.Page;
import pelbelia.mahoutsukai.item.guide.SpellPage;

/** A button per page: titles for the text pages, then a grid of scroll icons for the spell pages. */
public class ContentsPageGui extends PageGui {
    public ContentsPageGui(GuidebookInstance book, ContentsPage page) {
        super(book);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        List<Page> pages = book.getPages();
        // i starts at 1, so page 0 gets no button here. s counts only spell pages: s = 11 wraps to
        // column 0 of the second row, at top + 88. Text rows are placed by page index i, not by
        // their count.
        for (int i = 1, s = 0; i < pages.size(); i++) {
            if (pages.get(i) instanceof SpellPage) button(Component.m_237119_(), left + 15 + s % 11 * 20, top + 68 + s++ / 11 * 20, 18, 18, i);
            else button(Component.m_237115_(pages.get(i).titleKey()), left + 15, top + 16 + i * 12, 120, 11, i);
        }
    }

    @Override
    protected void drawPage(GuiGraphics g, int x, int y, int width) {
        // This counts spell pages over the whole list, in the same order as init. The icons line
        // up with their buttons, 1 pixel inside each cell, as long as page 0 is not a SpellPage.
        int s = 0;
        for (Page p : book.getPages())
            if (p instanceof SpellPage spell) g.m_280480_(new ItemStack(spell.spell), left + 16 + s % 11 * 20, top + 69 + s++ / 11 * 20);
    }
}
