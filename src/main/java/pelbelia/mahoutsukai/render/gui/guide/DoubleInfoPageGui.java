/*
 * Guidebook page with two columns of wrapped text, from page.key + ".left" and page.key +
 * ".right", each (width / 2 - 5) wide with a 10-pixel gap. PageGui passes width 226, giving
 * 108-pixel columns at x and x + 118.
 */
package pelbelia.mahoutsukai.render.gui.guide;

import net.minecraft.client.gui.GuiGraphics;

import pelbelia.mahoutsukai.item.guide.DoubleInfoPage;
import pelbelia.mahoutsukai.item.guide.GuidebookInstance;

public class DoubleInfoPageGui extends PageGui {
    final DoubleInfoPage page;

    public DoubleInfoPageGui(GuidebookInstance book, DoubleInfoPage page) {
        super(book);
        this.page = page;
    }

    @Override
    protected void drawPage(GuiGraphics g, int x, int y, int width) {
        drawText(g, page.key + ".left", x, y, width / 2 - 5);
        drawText(g, page.key + ".right", x + width / 2 + 5, y, width / 2 - 5);
    }
}
