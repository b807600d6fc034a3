// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.EditBox: only what the mod calls, plain behaviour.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32, cursor, frame;
    private boolean editable = true;
    private Consumer<String> responder;
    private Predicate<String> filter = s -> true;

    public EditBox(Font font, int x, int y, int w, int h, Component message) { super(x, y, w, h, message); this.font = font; }

    public void m_94144_(String s) {
        if (!filter.test(s)) return;
        value = s.length() > maxLength ? s.substring(0, maxLength) : s;
        cursor = value.length();
        changed();
    }
    public String m_94155_() { return value; }
    public void m_94120_() { frame++; }
    private void changed() { if (responder != null) responder.accept(value); }
    private boolean canConsumeInput() { return f_93624_ && m_93696_() && editable; }

    public void m_94164_(String text) {
        StringBuilder clean = new StringBuilder();
        for (char c : text.toCharArray()) if (allowed(c)) clean.append(c);
        String s = new StringBuilder(value).insert(cursor, clean).toString();
        // Too-long input is rejected whole; Minecraft's EditBox instead cuts the inserted text
        // down to the room left.
        if (s.length() > maxLength || !filter.test(s)) return;
        value = s; cursor += clean.length(); changed();
    }
    private static boolean allowed(char c) { return c != '\u00a7' && c >= ' ' && c != 127; }

    public boolean m_5534_(char c, int modifiers) {
        if (!canConsumeInput() || !allowed(c)) return false;
        m_94164_(Character.toString(c));
        return true;
    }

    public boolean m_7933_(int key, int scan, int modifiers) {
        if (!canConsumeInput()) return false;
        switch (key) {
            case 259 -> { if (cursor > 0) delete(cursor - 1); }
            case 261 -> { if (cursor < value.length()) delete(cursor); }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }
    private void delete(int at) {
        String s = value.substring(0, at) + value.substring(at + 1);
        if (!filter.test(s)) return;
        value = s; cursor = at; changed();
    }

    public boolean m_6375_(double x, double y, int button) {
        if (!f_93624_) return false;
        boolean inside = m_5953_(x, y);
        if (inside && button == 0) {
            int rel = (int) x - f_93620_ - 4;
            cursor = 0;
            while (cursor < value.length() && font.m_92895_(value.substring(0, cursor + 1)) <= rel) cursor++;
        }
        return inside;
    }

    /**
     * No cursor, selection or scrolling is drawn, unlike Minecraft, which also blinks the cursor
     * using the tick counter.
     */
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(f_93620_ - 1, f_93621_ - 1, f_93620_ + f_93618_ + 1, f_93621_ + f_93619_ + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.m_280509_(f_93620_, f_93621_, f_93620_ + f_93618_, f_93621_ + f_93619_, 0xFF000000);
        g.m_280488_(font, value, f_93620_ + 4, f_93621_ + (f_93619_ - 8) / 2, editable ? 0xE0E0E0 : 0x707070);
    }
}
