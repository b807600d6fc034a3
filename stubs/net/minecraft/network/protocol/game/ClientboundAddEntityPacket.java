// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundAddEntityPacket: only what the mod calls, plain behaviour.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final EntityType<?> type;
    private final double x, y, z;
    private final float xRot, yRot;
    private final Vec3 motion;

    public ClientboundAddEntityPacket(Entity e) { this(e, 0); }
    public ClientboundAddEntityPacket(Entity e, int data) {
        this(e.m_19879_(), e.m_20148_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146909_(), e.m_146908_(), e.m_6095_(), data, e.m_20184_());
    }
    /**
     * The data argument is dropped and angles and motion stay unrounded, unlike the game's packet,
     * which keeps data and packs rotations into bytes.
     */
    public ClientboundAddEntityPacket(int id, UUID uuid, double x, double y, double z, float xRot, float yRot, EntityType<?> type, int data, Vec3 motion) {
        this.id = id; this.uuid = uuid; this.x = x; this.y = y; this.z = z; this.xRot = xRot; this.yRot = yRot;
        this.type = type; this.motion = motion;
    }

    @Override public void m_5797_(ClientGamePacketListener l) { l.handleAddEntity(this); }

    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public EntityType<?> getType() { return type; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public Vec3 getMotion() { return motion; }
}
