// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientGamePacketListener: only what the mod calls, plain behaviour.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

/**
 * Declares only thirteen handlers, whereas the game's client listener has a handler for every
 * clientbound packet.
 */
public interface ClientGamePacketListener extends PacketListener {
    void handleAddEntity(ClientboundAddEntityPacket packet);
    void handleAddPlayer(ClientboundAddPlayerPacket packet);
    void handleRespawn(ClientboundRespawnPacket packet);
    void handleSetEntityData(ClientboundSetEntityDataPacket packet);
    void handleTeleportEntity(ClientboundTeleportEntityPacket packet);
    void handleRemoveEntities(ClientboundRemoveEntitiesPacket packet);
    void handleBlockUpdate(ClientboundBlockUpdatePacket packet);
    void handleBlockEntityData(ClientboundBlockEntityDataPacket packet);
    void handleUpdateMobEffect(ClientboundUpdateMobEffectPacket packet);
    void handleRemoveMobEffect(ClientboundRemoveMobEffectPacket packet);
    void handleParticleEvent(ClientboundLevelParticlesPacket packet);
    void handleSoundEvent(ClientboundSoundPacket packet);
    void handleContainerContent(ClientboundContainerSetContentPacket packet);
}
