// Stand-in for Minecraft 1.20.1's net.minecraft.network.PacketListener: only what the mod calls, plain behaviour.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public interface PacketListener {
    default void m_7026_(Component reason) {}
}
