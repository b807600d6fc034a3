package pelbelia.mahoutsukai.render.gui.guide;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.item.guide.GuidebookInstance;
import pelbelia.mahoutsukai.networking.GuidePagePacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.util.Utils;

/**
 * The open page of the guidebook: the book, its title and buttons to the previous page, the
 * contents and the next page. Turning saves the page as the player's guide page (on the server
 * too) and reopens the book there, so the screen matches the new page's kind.
 */
public class PageGui extends Screen {
    public static final ResourceLocation BOOK = new ResourceLocation("mahoutsukai", "textures/gui/guidebook.png");
    static final int W = 256, H = 180, TEXT = 0x404040;
    protected final GuidebookInstance book;
    protected int left, top;

    public PageGui(GuidebookInstance book) {
        super(Component.m_237115_(book.getPage().titleKey()));
        this.book = book;
    }

    @Override
    protected void m_7856_() {
        left = (f_96543_ - W) / 2;
        top = (f_96544_ - H) / 2;
        int page = book.getCurrentPage();
        if (page > 0) button(Component.m_237113_("<"), left + 10, top + H - 25, 20, 20, page - 1);
        button(Component.m_237113_("="), left + W / 2 - 10, top + H - 25, 20, 20, 0);
        if (page < book.getPages().size() - 1) button(Component.m_237113_(">"), left + W - 30, top + H - 25, 20, 20, page + 1);
    }

    protected void button(Component label, int x, int y, int w, int h, int page) {
        m_142416_(Button.m_253074_(label, b -> turn(page)).m_252987_(x, y, w, h).m_253136_());
    }

    protected void turn(int page) {
        Player player = Minecraft.m_91087_().f_91074_;
        IMahou mahou = Utils.getPlayerMahou(player);
        if (mahou != null) mahou.setGuidePage(page);
        PacketHandler.sendToServer(new GuidePagePacket(page));
        MahouTsukaiMod.proxy.openGuideGUI(book, player);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        g.m_280218_(BOOK, left, top, 0, 0, W, H);
        g.m_280614_(f_96547_, f_96539_, left + (W - f_96547_.m_92852_(f_96539_)) / 2, top + 12, TEXT, false);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        drawPage(g, left + 15, top + 28, W - 30);
    }

    /** The page's own content, in the area below the title. */
    protected void drawPage(GuiGraphics g, int x, int y, int width) {}

    /** Draws the translation of key wrapped at width. */
    protected void drawText(GuiGraphics g, String key, int x, int y, int width) {
        String line = "";
        for (String word : Component.m_237115_(key).getString().split(" ")) {
            if (!line.isEmpty() && f_96547_.m_92895_(line + " " + word) > width) {
                g.m_280056_(f_96547_, line, x, y, TEXT, false);
                y += 10;
                line = word;
            } else line = line.isEmpty() ? word : line + " " + word;
        }
        g.m_280056_(f_96547_, line, x, y, TEXT, false);
    }
}
