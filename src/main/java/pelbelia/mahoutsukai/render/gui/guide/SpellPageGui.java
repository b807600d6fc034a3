/*
 * Guidebook page for one spell: the 16-pixel icon of page.spell at the content corner, and its
 * translated text (page.key + ".text") to the right. The text starts 20 pixels in and 4 down to
 * line up with the icon, with its width cut by 20 so wrapping stays inside the page.
 */
package pelbelia.mahoutsukai.render.gui.guide;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.item.guide.GuidebookInstance;
import pelbelia.mahoutsukai.item.guide.SpellPage;

/** The scroll's icon beside its text. */
public class SpellPageGui extends PageGui {
    final SpellPage page;

    public SpellPageGui(GuidebookInstance book, SpellPage page) {
        super(book);
        this.page = page;
    }

    @Override
    protected void drawPage(GuiGraphics g, int x, int y, int width) {
        g.m_280480_(new ItemStack(page.spell), x, y);
        drawText(g, page.key + ".text", x + 20, y + 4, width - 20);
    }
}
