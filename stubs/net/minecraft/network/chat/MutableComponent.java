// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.MutableComponent: only what the mod calls, plain behaviour.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formats = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object[] args) { this.text = text; this.translatable = translatable; this.args = args; }

    public String getKeyOrText() { return text; }

    /**
     * Repeats are kept and affect equality; Minecraft merges formats into one style.
     */
    public MutableComponent m_130940_(ChatFormatting f) { formats.add(f); return this; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }

    /**
     * Translatable text yields its raw key; Minecraft translates it via the current language.
     */
    @Override public String getString() {
        StringBuilder b = new StringBuilder(text);
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && m.text.equals(text) && m.translatable == translatable && Arrays.equals(m.args, args)
                && m.siblings.equals(siblings) && m.formats.equals(formats);
    }
    @Override public int hashCode() { return Objects.hash(text, translatable, siblings, formats); }
    @Override public String toString() { return (translatable ? "translation{key='" : "literal{") + text + (translatable ? "'}" : "}") + (siblings.isEmpty() ? "" : siblings); }
}
