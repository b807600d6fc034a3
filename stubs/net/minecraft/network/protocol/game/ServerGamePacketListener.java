// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ServerGamePacketListener: only what the mod calls, plain behaviour.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ServerGamePacketListener extends PacketListener {
}
