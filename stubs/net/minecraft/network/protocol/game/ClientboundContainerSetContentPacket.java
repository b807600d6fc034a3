// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket: only what the mod calls, plain behaviour.
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public record ClientboundContainerSetContentPacket(int containerId, List<ItemStack> items) implements Packet<ClientGamePacketListener> {
    @Override public void m_5797_(ClientGamePacketListener l) { l.handleContainerContent(this); }
}
