// Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyMapping: only what the mod calls, plain behaviour.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private int key, clickCount;
    private boolean down;

    public KeyMapping(String name, int key, String category) { this.key = key; ALL.put(name, this); }

    /**
     * Clicks every mapping on this key; the game's KeyMapping clicks only one.
     */
    public static void click(int key) { for (KeyMapping k : ALL.values()) if (k.key == key) k.clickCount++; }

    public boolean m_90857_() { return down; }
    public void m_7249_(boolean d) { down = d; }
    public boolean m_90859_() { if (clickCount == 0) return false; clickCount--; return true; }
    public int getKeyCode() { return key; }
}
