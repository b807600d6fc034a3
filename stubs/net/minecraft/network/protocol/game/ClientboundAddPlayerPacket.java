// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundAddPlayerPacket: only what the stand-in needs, plain behaviour.
package net.minecraft.network.protocol.game;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Player;

/**
 * Holds the whole profile, where the game's packet carries just the UUID.
 */
public record ClientboundAddPlayerPacket(int id, GameProfile profile, double x, double y, double z, float yRot, float xRot) implements Packet<ClientGamePacketListener> {
    public ClientboundAddPlayerPacket(Player p) { this(p.m_19879_(), p.m_36316_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.m_146909_()); }
    @Override public void m_5797_(ClientGamePacketListener l) { l.handleAddPlayer(this); }
}
