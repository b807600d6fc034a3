/*
 * Keeps a projected circle's settings in a ProjectorValues, plus five client-only counters that
 * grow each tick by their speeds. The static write fixes the 24 keys; circle and the save both go
 * through it, while setValues and the load read them back via v.read. Getters pass values straight
 * through, except yaw and pitch, which add their counters.
 */
package pelbelia.mahoutsukai.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.render.enchant.ProjectorValues;

/**
 * Holds the projected circle's settings, saved under the keys ProjectorValues reads. On the client
 * each tick turns rotation, yaw, pitch, orbit and gif frame by their speeds; the renderer steps back
 * one speed and forward by the partial tick.
 */
public class MahoujinProjectorTileEntity extends MahoujinTileEntity implements BlockEntityTicker<MahoujinProjectorTileEntity> {
    private final ProjectorValues v = new ProjectorValues();
    /**
     * Live counters that are never saved or synced. Each starts at 0 on every new instance, and
     * only the client advances them, so the server's copies stay 0.
     */
    private float rotation, yawTurn, pitchTurn, orbit, gifFrame;

    public MahoujinProjectorTileEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.mahoujinProjector.get(), pos, state);
    }

    @Override
    public void m_155252_(Level level, BlockPos pos, BlockState state, MahoujinProjectorTileEntity te) {
        // Server ticks do nothing. On the client, a yaw speed of 2 adds 20 to yawTurn over 10
        // ticks.
        if (level.f_46443_) {
            rotation += v.getCspeed();
            yawTurn += v.getCyspeed();
            pitchTurn += v.getCpspeed();
            orbit += v.getCorbitspeed();
            gifFrame += v.getGifSpeed();
        }
    }

    /** Takes the circle's values (the 24 keys write puts) and syncs them. */
    public void setValues(CompoundTag tag) {
        v.read(tag);
        // The read alone changes nothing on disk or on clients. sendUpdates marks the block
        // changed and pushes the new tags out.
        sendUpdates();
    }

    /** The one writer of the 24 circle keys ProjectorValues reads, in MahoujinProjectorUpdatePacket's order; returns tag. */
    public static CompoundTag write(CompoundTag tag, int r, int g, int b, int a, float x, float y, float z, float size,
            float speed, float yaw, float pitch, float ring, boolean showCircle, boolean showRing, int image, int runes, float height,
            float yspeed, float pspeed, float rotationOffset, float prepitch, float preyaw, float orbitspeed, float gifspeed) {
        // Key spellings must match what ProjectorValues reads. A key renamed on one side only
        // leaves that setting to whatever read does when the key is absent.
        tag.m_128405_("CIRCLE_R", r);
        tag.m_128405_("CIRCLE_G", g);
        tag.m_128405_("CIRCLE_B", b);
        tag.m_128405_("CIRCLE_A", a);
        tag.m_128350_("CIRCLE_X", x);
        tag.m_128350_("CIRCLE_Y", y);
        tag.m_128350_("CIRCLE_Z", z);
        tag.m_128350_("CIRCLE_SIZE", size);
        tag.m_128350_("CIRCLE_SPEED", speed);
        tag.m_128350_("CIRCLE_YAW", yaw);
        tag.m_128350_("CIRCLE_PITCH", pitch);
        tag.m_128350_("CIRCLE_RING_ANGLE", ring);
        tag.m_128379_("CIRCLE_SHOW_C", showCircle);
        tag.m_128379_("CIRCLE_SHOW_R", showRing);
        tag.m_128405_("IMAGE_LOAD", image);
        tag.m_128405_("RUNES_LOAD", runes);
        tag.m_128350_("RING_HEIGHT", height);
        tag.m_128350_("CIRCLE_SPEED_YAW", yspeed);
        tag.m_128350_("CIRCLE_SPEED_PITCH", pspeed);
        tag.m_128350_("ROTATION_OFFSET", rotationOffset);
        tag.m_128350_("CIRCLE_PRE_PITCH", prepitch);
        tag.m_128350_("CIRCLE_PRE_YAW", preyaw);
        tag.m_128350_("CIRCLE_ORBIT_SPEED", orbitspeed);
        tag.m_128350_("GIF_SPEED", gifspeed);
        return tag;
    }

    /** Writes this circle's settings into tag; the spin angle is left out, it grows with time. */
    public CompoundTag circle(CompoundTag tag) {
        return write(tag, v.getCr(), v.getCg(), v.getCb(), v.getCa(), v.getCx(), v.getCy(), v.getCz(), v.getCsize(),
                v.getCspeed(), v.getCyaw(), v.getCpitch(), v.getCringangle(), v.getShowCircle(), v.getShowRing(), v.getImage(),
                v.getRunes(), v.getHeight(), v.getCyspeed(), v.getCpspeed(), v.getRotationOffset(), v.getCprepitch(),
                v.getCpreyaw(), v.getCorbitspeed(), v.getGifSpeed());
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        // circle writes the 24 keys, then the parent adds the caster to the same tag.
        circle(tag);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // The parent restores the caster, then v.read restores the circle settings. The counters
        // are left as they are.
        super.m_142466_(tag);
        v.read(tag);
    }

    public int getCr() { return v.getCr(); }
    public int getCg() { return v.getCg(); }
    public int getCb() { return v.getCb(); }
    public int getCa() { return v.getCa(); }
    public float getCx() { return v.getCx(); }
    public float getCy() { return v.getCy(); }
    public float getCz() { return v.getCz(); }
    public float getCsize() { return v.getCsize(); }
    public float getCspeed() { return v.getCspeed(); }
    /**
     * Base yaw plus the accumulated turn, so yaw 30 with yawTurn 20 gives 50. getCspeed, by
     * contrast, returns only the speed, and the spin total comes from getRotation.
     */
    public float getCyaw() { return v.getCyaw() + yawTurn; }
    public float getCpitch() { return v.getCpitch() + pitchTurn; }
    public float getCringangle() { return v.getCringangle(); }
    public boolean getShowCircle() { return v.getShowCircle(); }
    public boolean getShowRing() { return v.getShowRing(); }
    public int getImage() { return v.getImage(); }
    public int getRunes() { return v.getRunes(); }
    public float getHeight() { return v.getHeight(); }
    public float getCyspeed() { return v.getCyspeed(); }
    public float getCpspeed() { return v.getCpspeed(); }
    public float getRotationOffset() { return v.getRotationOffset(); }
    public float getCprepitch() { return v.getCprepitch(); }
    public float getCpreyaw() { return v.getCpreyaw(); }
    public float getCorbitspeed() { return v.getCorbitspeed(); }
    public float getGifSpeed() { return v.getGifSpeed(); }
    /**
     * Raw totals since this instance was made. Unlike yaw and pitch, they include no saved base.
     */
    public float getRotation() { return rotation; }
    public float getCorbit() { return orbit; }
    public float getGifFrame() { return gifFrame; }
}
