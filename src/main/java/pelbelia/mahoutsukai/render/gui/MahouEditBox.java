package pelbelia.mahoutsukai.render.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * A text box that is not a child of its screen: a click focuses it when inside and unfocuses it
 * otherwise, so of all the boxes a screen feeds input to, only the clicked one takes typing.
 */
public class MahouEditBox extends EditBox {
    public MahouEditBox(Font font, int x, int y, int w, int h, Component label) {
        super(font, x, y, w, h, label);
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        m_93692_(m_5953_(x, y));
        return super.m_6375_(x, y, button);
    }
}
