/*
 * Guidebook page with a single translation, page.key + ".text", wrapped by PageGui.drawText across
 * the full content width below the title.
 */
package pelbelia.mahoutsukai.render.gui.guide;

import net.minecraft.client.gui.GuiGraphics;

import pelbelia.mahoutsukai.item.guide.GuidebookInstance;
import pelbelia.mahoutsukai.item.guide.InfoPage;

public class InfoPageGui extends PageGui {
    final InfoPage page;

    public InfoPageGui(GuidebookInstance book, InfoPage page) {
        super(book);
        this.page = page;
    }

    @Override
    protected void drawPage(GuiGraphics g, int x, int y, int width) {
        drawText(g, page.key + ".text", x, y, width);
    }
}
