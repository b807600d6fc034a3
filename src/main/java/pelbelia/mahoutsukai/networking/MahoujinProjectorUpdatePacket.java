/*
 * Packs a projector's settings into a fixed layout. On the server, after a reach check, it
 * rebuilds them into a CompoundTag through MahoujinProjectorTileEntity.write and hands that to the
 * block entity's setValues. toBytes and fromBytes share one order: the three ints of pos, the six
 * ints r, g, b, a, image and runes, the sixteen floats, then the two booleans. That is 102 bytes
 * in all (9 × 4 + 16 × 4 + 2). The constructor takes its arguments in a different order from the
 * wire, so adding a field means editing the constructor, both byte methods and updateTileEntity
 * together.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.tile.MahoujinProjectorTileEntity;

/** To the server: the projector screen's 24 values for the projector block at pos. */
public class MahoujinProjectorUpdatePacket {
    BlockPos pos;
    int r, g, b, a, image, runes;
    float x, y, z, size, speed, yaw, pitch, ring, height, yspeed, pspeed, rotationOffset, prepitch, preyaw, orbitspeed, gifspeed;
    boolean showCircle, showRing;

    /**
     * An empty instance for decode to fill through fromBytes. Until fromBytes runs, pos is null,
     * so this instance serves only for decoding.
     */
    public MahoujinProjectorUpdatePacket() {}

    /**
     * The argument order is the order write later takes, with pos inserted after showRing. It is
     * not the byte order.
     */
    public MahoujinProjectorUpdatePacket(int r, int g, int b, int a, float x, float y, float z, float size, float speed, float yaw, float pitch, float ring,
                                         boolean showCircle, boolean showRing, BlockPos pos, int image, int runes, float height, float yspeed, float pspeed,
                                         float rotationOffset, float prepitch, float preyaw, float orbitspeed, float gifspeed) {
        this.r = r; this.g = g; this.b = b; this.a = a; this.x = x; this.y = y; this.z = z; this.size = size; this.speed = speed; this.yaw = yaw;
        this.pitch = pitch; this.ring = ring; this.showCircle = showCircle; this.showRing = showRing; this.pos = pos; this.image = image;
        this.runes = runes; this.height = height; this.yspeed = yspeed; this.pspeed = pspeed; this.rotationOffset = rotationOffset;
        this.prepitch = prepitch; this.preyaw = preyaw; this.orbitspeed = orbitspeed; this.gifspeed = gifspeed;
    }

    public void fromBytes(FriendlyByteBuf buf) {
        // Reads must mirror toBytes exactly. Java evaluates the three readInt calls left to right,
        // so they fill the BlockPos constructor in the order they were written.
        pos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        r = buf.readInt(); g = buf.readInt(); b = buf.readInt(); a = buf.readInt(); image = buf.readInt(); runes = buf.readInt();
        x = buf.readFloat(); y = buf.readFloat(); z = buf.readFloat(); size = buf.readFloat(); speed = buf.readFloat(); yaw = buf.readFloat();
        pitch = buf.readFloat(); ring = buf.readFloat(); height = buf.readFloat(); yspeed = buf.readFloat(); pspeed = buf.readFloat();
        rotationOffset = buf.readFloat(); prepitch = buf.readFloat(); preyaw = buf.readFloat(); orbitspeed = buf.readFloat(); gifspeed = buf.readFloat();
        showCircle = buf.readBoolean(); showRing = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        // Looping over fresh arrays writes each value in array order. The int array lists pos
        // first so that fromBytes can rebuild it before the colours.
        for (int i : new int[]{pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), r, g, b, a, image, runes}) buf.writeInt(i);
        for (float f : new float[]{x, y, z, size, speed, yaw, pitch, ring, height, yspeed, pspeed, rotationOffset, prepitch, preyaw, orbitspeed, gifspeed}) buf.writeFloat(f);
        buf.writeBoolean(showCircle);
        buf.writeBoolean(showRing);
    }

    public static void encode(MahoujinProjectorUpdatePacket msg, FriendlyByteBuf buf) {
        msg.toBytes(buf);
    }

    public static MahoujinProjectorUpdatePacket decode(FriendlyByteBuf buf) {
        MahoujinProjectorUpdatePacket msg = new MahoujinProjectorUpdatePacket();
        msg.fromBytes(buf);
        return msg;
    }

    public static void handle(MahoujinProjectorUpdatePacket msg, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // The sender is fetched inside the queued task and checked with inReach before the
            // world is touched, so a packet naming a block out of reach changes nothing.
            if (PacketHandler.inReach(context.get().getSender(), msg.pos)) updateTileEntity(msg, context.get().getSender().m_9236_());
        });
        context.get().setPacketHandled(true);
    }

    static void updateTileEntity(MahoujinProjectorUpdatePacket m, Level world) {
        // Only a MahoujinProjectorTileEntity takes the values; any other block entity, or none, at
        // pos ignores the packet. The fields go through write into a fresh CompoundTag, so
        // setValues receives a tag rather than the raw fields.
        if (world.m_7702_(m.pos) instanceof MahoujinProjectorTileEntity te)
            te.setValues(MahoujinProjectorTileEntity.write(new CompoundTag(), m.r, m.g, m.b, m.a, m.x, m.y, m.z, m.size, m.speed, m.yaw, m.pitch, m.ring,
                    m.showCircle, m.showRing, m.image, m.runes, m.height, m.yspeed, m.pspeed, m.rotationOffset, m.prepitch, m.preyaw, m.orbitspeed, m.gifspeed));
    }
}
