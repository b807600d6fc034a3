// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.screens.Screen: only what the mod calls, plain behaviour.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen implements Renderable, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) { f_96539_ = title; }

    public Component m_96636_() { return f_96539_; }

    public final void m_6575_(Minecraft mc, int width, int height) {
        f_96541_ = mc; f_96547_ = mc.f_91062_; f_96543_ = width; f_96544_ = height;
        m_169413_();
        m_7856_();
    }
    protected void m_7856_() {}
    public void m_86600_() {}
    public void m_7861_() {}
    public boolean m_6913_() { return true; }
    public void m_7379_() { f_96541_.m_91152_(null); }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : new ArrayList<>(renderables)) r.m_88315_(g, mouseX, mouseY, partialTick);
    }
    /**
     * One flat fill stands in for Minecraft's background, a gradient in a world and a dirt texture
     * otherwise.
     */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T w) { renderables.add(w); children.add(w); return w; }
    protected void m_169413_() { children.clear(); renderables.clear(); focused = null; }
    public void m_7522_(GuiEventListener l) {
        if (focused != null && focused != l) focused.m_93692_(false);
        focused = l;
        if (l != null) l.m_93692_(true);
    }

    public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener c : new ArrayList<>(children)) if (c.m_6375_(x, y, button)) { m_7522_(c); return true; }
        return false;
    }
    /**
     * Only the close key and the focused child are handled; Minecraft also moves focus with Tab
     * and arrow keys.
     */
    public boolean m_7933_(int key, int scan, int modifiers) {
        if (key == 256 && m_6913_()) { m_7379_(); return true; }
        return focused != null && focused.m_7933_(key, scan, modifiers);
    }
    public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }
    public void m_93692_(boolean f) {}
}
