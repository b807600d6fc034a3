// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.AbstractWidget: only what the mod calls, plain behaviour.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    public int f_93620_, f_93621_;
    protected int f_93618_, f_93619_;
    public boolean f_93623_ = true, f_93624_ = true;
    protected boolean f_93622_;
    private boolean focused;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) { f_93620_ = x; f_93621_ = y; f_93618_ = width; f_93619_ = height; this.message = message; }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        f_93622_ = m_5953_(mouseX, mouseY);
        m_87963_(g, mouseX, mouseY, partialTick);
    }
    protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    /**
     * No click sound is played, unlike Minecraft's AbstractWidget, which plays the press sound
     * before calling the click handler.
     */
    public boolean m_6375_(double x, double y, int button) {
        if (!f_93623_ || !f_93624_ || button != 0 || !m_5953_(x, y)) return false;
        m_5716_(x, y);
        return true;
    }
    public void m_5716_(double x, double y) {}
    public boolean m_5953_(double x, double y) { return f_93623_ && f_93624_ && x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_; }

    public Component m_6035_() { return message; }
    public int m_93694_() { return f_93619_; }
    public int m_252754_() { return f_93620_; }
    public int m_252907_() { return f_93621_; }
    public void m_93692_(boolean f) { focused = f; }
    public boolean m_93696_() { return focused; }
}
