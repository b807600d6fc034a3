// Stand-in for Minecraft 1.20.1's net.minecraft.network.chat.Component: only what the mod calls, plain behaviour.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    String getString();
    List<Component> m_7360_();
    MutableComponent m_6881_();
    MutableComponent m_6879_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false, new Object[0]); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, true, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }
}
