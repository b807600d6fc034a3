// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.Font: only what the mod calls, plain behaviour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int f_92714_ = 9;
    public record Text(String text, float x, float y, int color, boolean shadow, Vector3f at, MultiBufferSource buffers) {}
    public final List<Text> drawn = new ArrayList<>();

    /**
     * Every character counts as six pixels and section-sign codes as zero, whereas Minecraft's
     * Font measures each glyph's own width.
     */
    public int m_92895_(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) { if (s.charAt(i) == '\u00a7') i++; else w += CHAR_WIDTH; }
        return w;
    }
    public int m_92852_(Component c) { return m_92895_(c.getString()); }

    public int m_271703_(String s, float x, float y, int color, boolean shadow, Matrix4f m, MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        drawn.add(new Text(s, x, y, color, shadow, m.transformPosition(new Vector3f(x, y, 0)), buffers));
        return (int) x + m_92895_(s) + (shadow ? 1 : 0);
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
