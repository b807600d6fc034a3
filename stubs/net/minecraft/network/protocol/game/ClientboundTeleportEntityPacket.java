// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket: only what the mod calls, plain behaviour.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundTeleportEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final double x, y, z;
    private final float yRot, xRot;
    private final boolean onGround;
    private final Vec3 motion;

    /**
     * Angles stay floats and motion is captured, while the game's packet packs angles into bytes
     * and carries no motion.
     */
    public ClientboundTeleportEntityPacket(Entity e) {
        id = e.m_19879_(); x = e.m_20185_(); y = e.m_20186_(); z = e.m_20189_();
        yRot = e.m_146908_(); xRot = e.m_146909_(); onGround = e.m_20096_(); motion = e.m_20184_();
    }

    @Override public void m_5797_(ClientGamePacketListener l) { l.handleTeleportEntity(this); }

    public int getId() { return id; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public boolean isOnGround() { return onGround; }
    public Vec3 getMotion() { return motion; }
}
