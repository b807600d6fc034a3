// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerLevel: only what the mod calls, plain behaviour.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.Entity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final Map<Entity, double[]> sent = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); this.server = server; }
    @Override public MinecraftServer m_7654_() { return server; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
    public Entity m_8791_(UUID id) { return entityByUUID(id); }
    @Override public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        return out;
    }

    @Override public boolean m_7967_(Entity e) {
        if (!super.m_7967_(e)) return false;
        e.setLevel(this);
        // Spawns go at once to every player in the level, unlike the game, which sends them only
        // to players whose view distance covers the entity.
        for (ServerPlayer p : m_6907_()) if (p != e) sendSpawn(e, p);
        remember(e);
        return true;
    }
    public void m_8834_(ServerPlayer p) {
        if (!m_7967_(p)) return;
        blocks.forEach((pos, state) -> p.send(new ClientboundBlockUpdatePacket(pos, state)));
        for (LevelChunk c : chunks.values()) for (BlockEntity be : c.m_62954_().values()) { Packet<?> u = be.m_58483_(); if (u != null) p.send(u); }
        for (Entity e : entities) if (e != p) sendSpawn(e, p);
    }
    private void sendSpawn(Entity e, ServerPlayer to) {
        to.send(e.m_5654_());
        var data = e.f_19804_.m_252804_();
        if (data != null) to.send(new ClientboundSetEntityDataPacket(e.m_19879_(), data));
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.StartTracking(to, e));
    }
    public <T extends net.minecraft.core.particles.ParticleOptions> int m_8767_(T p, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int n = 0;
        for (ServerPlayer sp : m_6907_()) if (sp.m_20275_(x, y, z) < 32 * 32) { sp.send(new ClientboundLevelParticlesPacket(p, x, y, z, dx, dy, dz, speed, count)); n++; }
        return n;
    }
    @Override public void m_6263_(Player except, double x, double y, double z, SoundEvent s, SoundSource src, float vol, float pitch) {
        double range = vol > 1 ? 16.0 * vol : 16.0;
        for (ServerPlayer sp : m_6907_()) if (sp != except && sp.m_20275_(x, y, z) < range * range) sp.send(new ClientboundSoundPacket(s, src, x, y, z, vol, pitch));
    }
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!super.m_7731_(pos, state, flags)) return false;
        // Only flag 2 is acted on here; the game's level also updates neighbours for flag 1 and
        // sends changes through the chunk's tracking players.
        if ((flags & 2) != 0) m_7260_(pos, state, state, flags);
        return true;
    }
    @Override public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) {
        broadcast(null, new ClientboundBlockUpdatePacket(pos.m_7949_(), m_8055_(pos)));
        BlockEntity be = m_7702_(pos);
        Packet<?> p = be == null ? null : be.m_58483_();
        if (p != null) broadcast(null, p);
    }
    public void broadcast(Entity except, Packet<?> packet) { for (ServerPlayer p : m_6907_()) if (p != except) p.send(packet); }
    private void remember(Entity e) { sent.put(e, new double[]{e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_()}); }

    public void removePlayerImmediately(ServerPlayer p, Entity.RemovalReason reason) {
        p.m_142687_(reason);
        if (entities.remove(p)) { sent.remove(p); broadcast(p, new ClientboundRemoveEntitiesPacket(p.m_19879_())); }
    }
    @Override protected void removeGone() {
        int[] gone = entities.stream().filter(Entity::m_213877_).mapToInt(Entity::m_19879_).toArray();
        sent.keySet().removeIf(Entity::m_213877_);
        super.removeGone();
        if (gone.length > 0) broadcast(null, new ClientboundRemoveEntitiesPacket(gone));
    }
    @Override public void tick() {
        super.tick();
        for (Entity e : new ArrayList<>(entities)) {
            SynchedEntityData d = e.f_19804_;
            if (d.m_135352_()) broadcast(null, new ClientboundSetEntityDataPacket(e.m_19879_(), d.m_135378_()));
            double[] s = sent.get(e);
            // Any move or turn sends a full teleport packet to every other player here, whereas
            // the game's tracker mostly sends relative moves, and only to players in range.
            if (s == null || s[0] != e.m_20185_() || s[1] != e.m_20186_() || s[2] != e.m_20189_() || s[3] != e.m_146908_() || s[4] != e.m_146909_()) {
                broadcast(e, new ClientboundTeleportEntityPacket(e));
                remember(e);
            }
        }
    }
}
