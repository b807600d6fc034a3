// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.Checkbox: only what the mod calls, plain behaviour.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
    private boolean selected;
    private final boolean showLabel;

    public Checkbox(int x, int y, int w, int h, Component message, boolean selected) { this(x, y, w, h, message, selected, true); }
    public Checkbox(int x, int y, int w, int h, Component message, boolean selected, boolean showLabel) { super(x, y, w, h, message); this.selected = selected; this.showLabel = showLabel; }

    public void m_5691_() { selected = !selected; }
    public boolean m_93840_() { return selected; }

    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // A flat square stands in for the texture Minecraft blits, with white meaning selected.
        g.m_280509_(f_93620_, f_93621_, f_93620_ + 20, f_93621_ + 20, selected ? 0xFFFFFFFF : 0xFF404040);
        if (showLabel) g.m_280430_(Minecraft.m_91087_().f_91062_, m_6035_(), f_93620_ + 24, f_93621_ + (f_93619_ - 8) / 2, 0xE0E0E0);
    }
}
