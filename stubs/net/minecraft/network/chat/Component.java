// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component: only what the mod calls, plain behaviour.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true, new Object[0]); }
    static MutableComponent m_237119_() { return m_237113_(""); }
}
