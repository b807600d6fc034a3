/*
 * Carries a full set of fog projector settings and a block position from a client to the server,
 * which writes them into the FogProjectorTileEntity at that position. decode builds a blank packet
 * and fills every field through fromBytes. handle then queues the work on the server's main
 * thread, checks the sender against the position with PacketHandler.inReach, and calls
 * updateTileEntity. updateTileEntity bounds each number before storing it and then calls
 * sendUpdates. fromBytes and toBytes share one fixed 85-byte order, so a field added to one must
 * be added to the other at the same spot.
 */
package pelbelia.mahoutsukai.networking;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

import pelbelia.mahoutsukai.tile.FogProjectorTileEntity;

public class FogProjectorUpdatePacket{
    /**
     * The block position whose block entity is updated; toBytes needs it to be non-null, because
     * it reads the three coordinates from it.
     */
    BlockPos pos;
    /**
     * These defaults matter only for the no-argument constructor, because decode overwrites every
     * one of them before handle sees the packet.
     */
    public float particle_fog_size = 8.0F;

    /**
     * The color channels are plain ints of four bytes each on the wire, even though
     * updateTileEntity keeps them within 0 and 255.
     */
    public int particle_fog_color_r = 229;
    public int particle_fog_color_g = 238;
    public int particle_fog_color_b = 229;
    public int particle_fog_color_a = 255;

    public float particle_fog_thickness = 0.07F;

    public float particle_fog_speed = 0.002F;

    public boolean particle_fog_random_x = true;
    public boolean particle_fog_random_y = true;
    public boolean particle_fog_random_z = true;

    public float particle_fog_direction_x = 0.0F;
    public float particle_fog_direction_y = 0.0F;
    public float particle_fog_direction_z = 0.0F;

    public boolean particle_fog_shaders = true;

    public int particle_fog_frequency_num = 1;
    public int particle_fog_frequency_ticks = 20;

    //these are for the "camera particle fog" stuff
    public float camera_fog_radius = 0.0F;
    public int camera_fog_color_r = 200;
    public int camera_fog_color_g = 200;
    public int camera_fog_color_b = 200;
    public float camera_fog_strength = 5.0F;
    public boolean camera_fog_toggle = false;


    public FogProjectorUpdatePacket() {}
    public FogProjectorUpdatePacket(BlockPos pos, float particle_fog_size,
                           int particle_fog_color_r, int particle_fog_color_g,int particle_fog_color_b,
                           int particle_fog_color_a,
                           float particle_fog_thickness, float particle_fog_speed,
                           boolean particle_fog_random_x, boolean particle_fog_random_y,
                           boolean particle_fog_random_z, float particle_fog_direction_x,
                           float particle_fog_direction_y, float particle_fog_direction_z,
                           boolean particle_fog_shaders, int particle_fog_frequency_num,
                           int particle_fog_frequency_ticks, float camera_fog_radius,
                           int camera_fog_color_r, int camera_fog_color_g, int camera_fog_color_b,
                           float camera_fog_strength, boolean camera_fog_toggle){
        this.pos = pos;
        this.particle_fog_size = particle_fog_size;

        this.particle_fog_color_r = particle_fog_color_r;
        this.particle_fog_color_g = particle_fog_color_g;
        this.particle_fog_color_b = particle_fog_color_b;
        this.particle_fog_color_a = particle_fog_color_a;

        this.particle_fog_thickness = particle_fog_thickness;
        this.particle_fog_speed = particle_fog_speed;
        this.particle_fog_random_x = particle_fog_random_x;
        this.particle_fog_random_y = particle_fog_random_y;
        this.particle_fog_random_z = particle_fog_random_z;
        this.particle_fog_direction_x = particle_fog_direction_x;
        this.particle_fog_direction_y = particle_fog_direction_y;
        this.particle_fog_direction_z = particle_fog_direction_z;

        this.particle_fog_shaders = particle_fog_shaders;

        this.particle_fog_frequency_num = particle_fog_frequency_num;
        this.particle_fog_frequency_ticks = particle_fog_frequency_ticks;

        this.camera_fog_radius = camera_fog_radius;

        this.camera_fog_color_r = camera_fog_color_r;
        this.camera_fog_color_g = camera_fog_color_g;
        this.camera_fog_color_b = camera_fog_color_b;

        this.camera_fog_strength = camera_fog_strength;
        this.camera_fog_toggle = camera_fog_toggle;
    }

    public void fromBytes(FriendlyByteBuf buf) {
        // The position goes as three separate ints, read in the order that m_123341_, m_123342_
        // and m_123343_ were written, so the first int becomes the first BlockPos argument.
        this.pos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        this.particle_fog_size = buf.readFloat();

        this.particle_fog_color_r = buf.readInt();
        this.particle_fog_color_g = buf.readInt();
        this.particle_fog_color_b = buf.readInt();
        this.particle_fog_color_a = buf.readInt();

        this.particle_fog_thickness = buf.readFloat();
        this.particle_fog_speed = buf.readFloat();
        // Each boolean takes one byte; the three random flags sit between the speed float and the
        // direction floats, and moving them on one side only would misalign every later read.
        this.particle_fog_random_x = buf.readBoolean();
        this.particle_fog_random_y = buf.readBoolean();
        this.particle_fog_random_z = buf.readBoolean();
        this.particle_fog_direction_x = buf.readFloat();
        this.particle_fog_direction_y = buf.readFloat();
        this.particle_fog_direction_z = buf.readFloat();

        this.particle_fog_shaders = buf.readBoolean();

        this.particle_fog_frequency_num = buf.readInt();
        this.particle_fog_frequency_ticks = buf.readInt();

        this.camera_fog_radius = buf.readFloat();

        this.camera_fog_color_r = buf.readInt();
        this.camera_fog_color_g = buf.readInt();
        this.camera_fog_color_b = buf.readInt();

        this.camera_fog_strength = buf.readFloat();
        this.camera_fog_toggle = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        // The byte tally for the layout is 12 for the position, 4 for size, 16 for particle color,
        // 8 for thickness and speed, 3 for the random flags, 12 for direction, 1 for shaders, 8
        // for frequency, 4 for camera radius, 12 for camera color, 4 for strength and 1 for the
        // toggle: 85 in all.
        buf.writeInt(this.pos.m_123341_());
        buf.writeInt(this.pos.m_123342_());
        buf.writeInt(this.pos.m_123343_());
        buf.writeFloat(this.particle_fog_size);

        buf.writeInt(this.particle_fog_color_r);
        buf.writeInt(this.particle_fog_color_g);
        buf.writeInt(this.particle_fog_color_b);
        buf.writeInt(this.particle_fog_color_a);

        buf.writeFloat(this.particle_fog_thickness);
        buf.writeFloat(this.particle_fog_speed);
        buf.writeBoolean(this.particle_fog_random_x);
        buf.writeBoolean(this.particle_fog_random_y);
        buf.writeBoolean(this.particle_fog_random_z);
        buf.writeFloat(this.particle_fog_direction_x);
        buf.writeFloat(this.particle_fog_direction_y);
        buf.writeFloat(this.particle_fog_direction_z);

        buf.writeBoolean(this.particle_fog_shaders);

        buf.writeInt(this.particle_fog_frequency_num);
        buf.writeInt(this.particle_fog_frequency_ticks);

        buf.writeFloat(this.camera_fog_radius);

        buf.writeInt(this.camera_fog_color_r);
        buf.writeInt(this.camera_fog_color_g);
        buf.writeInt(this.camera_fog_color_b);

        buf.writeFloat(this.camera_fog_strength);
        buf.writeBoolean(this.camera_fog_toggle);
    }

    public static void encode(FogProjectorUpdatePacket msg, FriendlyByteBuf buf) {
        msg.toBytes(buf);
    }

    public static FogProjectorUpdatePacket decode(FriendlyByteBuf buf) {
        FogProjectorUpdatePacket msg = new FogProjectorUpdatePacket();
        msg.fromBytes(buf);
        return msg;
    }

    public static void handle(final FogProjectorUpdatePacket message, Supplier<NetworkEvent.Context> context) {
        // enqueueWork runs the body later on the server's main thread, so the reach check and the
        // block entity writes happen there rather than on the thread that calls handle.
        context.get().enqueueWork(new Runnable() {
            @Override
            public void run() {
                // The sender is the player who sent the packet, and inReach checks that player
                // against the message position; when it returns false, nothing in the world
                // changes.
                ServerPlayer player = context.get().getSender();
                if (PacketHandler.inReach(player, message.pos))
                    updateTileEntity(message, player.m_9236_());
            }
        });
        // The packet is marked handled at once, before the queued work has run, and the result of
        // the reach check does not change this.
        context.get().setPacketHandled(true);
    }


    static public void updateTileEntity(final FogProjectorUpdatePacket message, final Level world) {
        // The block entity at the message position comes from m_7702_, and only a
        // FogProjectorTileEntity there is updated. Any other block entity, or none at all, leaves
        // the world unchanged, since instanceof is false for null.
        if (world.m_7702_(message.pos) instanceof FogProjectorTileEntity) {
            FogProjectorTileEntity projector = (FogProjectorTileEntity) world.m_7702_(message.pos);
            if (projector != null) {
                // Each value is held to the range that the screen allows.
                projector.set_particle_fog_size(Mth.m_14036_(message.particle_fog_size, 0, 30));

                // Integer settings go through m_14045_ and float settings through m_14036_, each
                // with the lower and upper bound given after the value; all four particle color
                // channels share the bounds 0 and 255.
                projector.set_particle_fog_color_r(Mth.m_14045_(message.particle_fog_color_r, 0, 255));
                projector.set_particle_fog_color_g(Mth.m_14045_(message.particle_fog_color_g, 0, 255));
                projector.set_particle_fog_color_b(Mth.m_14045_(message.particle_fog_color_b, 0, 255));
                projector.set_particle_fog_color_a(Mth.m_14045_(message.particle_fog_color_a, 0, 255));

                // Thickness gets the bounds 0 and 1, while speed gets 0 and 255, so these two
                // adjacent floats take very different ranges.
                projector.set_particle_fog_thickness(Mth.m_14036_(message.particle_fog_thickness, 0, 1));
                projector.set_particle_fog_speed(Mth.m_14036_(message.particle_fog_speed, 0, 255));
                // The three random flags, and below them the shaders flag and the camera toggle,
                // are stored as sent, with no check.
                projector.set_particle_fog_random_x(message.particle_fog_random_x);
                projector.set_particle_fog_random_y(message.particle_fog_random_y);
                projector.set_particle_fog_random_z(message.particle_fog_random_z);

                // Direction is the only set here whose lower bound is below zero, -2 to 2 on each
                // axis, so a negative direction is kept.
                projector.set_particle_fog_direction_x(Mth.m_14036_(message.particle_fog_direction_x, -2, 2));
                projector.set_particle_fog_direction_y(Mth.m_14036_(message.particle_fog_direction_y, -2, 2));
                projector.set_particle_fog_direction_z(Mth.m_14036_(message.particle_fog_direction_z, -2, 2));

                projector.set_particle_fog_shaders(message.particle_fog_shaders);

                // Frequency num gets the bounds 0 and 100 and ticks gets 0 and 1000000; zero lies
                // inside both ranges, so a packet can store zero for either.
                projector.set_particle_fog_frequency_num(Mth.m_14045_(message.particle_fog_frequency_num, 0, 100));
                projector.set_particle_fog_frequency_ticks(Mth.m_14045_(message.particle_fog_frequency_ticks, 0, 1000000));

                // Camera radius takes 0 to 20, the camera color channels take 0 to 255, and
                // strength, below, takes 0 to 60.
                projector.set_camera_fog_radius(Mth.m_14036_(message.camera_fog_radius, 0, 20));
                projector.set_camera_fog_color_r(Mth.m_14045_(message.camera_fog_color_r, 0, 255));
                projector.set_camera_fog_color_g(Mth.m_14045_(message.camera_fog_color_g, 0, 255));
                projector.set_camera_fog_color_b(Mth.m_14045_(message.camera_fog_color_b, 0, 255));

                projector.set_camera_fog_strength(Mth.m_14036_(message.camera_fog_strength, 0, 60));
                projector.set_camera_fog_toggle(message.camera_fog_toggle);

                // sendUpdates is called once, after every setter, so it runs with the whole new
                // set of values already stored on the projector.
                projector.sendUpdates();
            }
        }
    }
}
