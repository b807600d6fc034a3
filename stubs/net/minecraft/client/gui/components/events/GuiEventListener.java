// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.components.events.GuiEventListener: only what the mod calls, plain behaviour.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double x, double y, int button) { return false; }
    default boolean m_7933_(int key, int scan, int modifiers) { return false; }
    default boolean m_5534_(char c, int modifiers) { return false; }
    void m_93692_(boolean focused);
}
