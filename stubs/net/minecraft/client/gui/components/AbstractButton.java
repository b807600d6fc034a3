// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.AbstractButton: only what the mod calls, plain behaviour.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int w, int h, Component message) { super(x, y, w, h, message); }

    public abstract void m_5691_();

    public void m_5716_(double x, double y) { m_5691_(); }

    public boolean m_7933_(int key, int scan, int modifiers) {
        if (!f_93623_ || !f_93624_ || (key != 257 && key != 32 && key != 335)) return false;
        m_5691_();
        return true;
    }

    /**
     * Draws a flat rectangle and a centred label where Minecraft blits the button texture.
     */
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, f_93622_ ? 0xFFA0A0A0 : 0xFF707070);
        g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), f_93620_ + f_93618_ / 2, f_93621_ + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }
}
