// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.Window: only what the mod calls, plain behaviour.
package com.mojang.blaze3d.platform;

public class Window {
    private int width, height;
    private double guiScale;

    /**
     * Scale is fixed here; the game's Window changes it through setGuiScale.
     */
    public Window(int width, int height, double guiScale) { setSize(width, height); this.guiScale = guiScale; }

    public void setSize(int w, int h) { width = w; height = h; }
    public int m_85443_() { return width; }
    public int m_85444_() { return height; }
    public int m_85445_() { int w = (int) (width / guiScale); return width / guiScale > w ? w + 1 : w; }
    public int m_85446_() { int h = (int) (height / guiScale); return height / guiScale > h ? h + 1 : h; }
    public int getGuiScaledWidth() { return m_85445_(); }
    public int getGuiScaledHeight() { return m_85446_(); }
}
