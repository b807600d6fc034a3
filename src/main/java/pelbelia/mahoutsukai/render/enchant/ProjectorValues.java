/*
 * Holds the look and motion settings of one projected magic circle: colour, size, offsets, fixed
 * angles, spin and orbit speeds, texture indices and ring options. read copies all of them from a
 * compound tag and replaces every initial value. The renderer then uses the getters each frame. It
 * divides colour channels by 255 and multiplies speeds by the client tick counter.
 */
package pelbelia.mahoutsukai.render.enchant;

import net.minecraft.nbt.CompoundTag;

import pelbelia.mahoutsukai.config.MTConfig;

public class ProjectorValues {

    /**
     * Edge length of the circle quad. The renderer puts the corners at ±0.5 × csize and sets the
     * ring radius to csize / 2 + 0.125.
     */
    private float csize = 1f;
    /**
     * Colour channels in 0–255. Dividing by 255 turns the defaults 255, 255, 20, 200 into about
     * 1.0, 1.0, 0.078 and 0.784.
     */
    private int cr = 255;
    private int cg = 255;
    private int cb = 20;
    private int ca = 200;
    /**
     * Translation applied after the orbit rotation, so any orbit speed swings this offset around
     * the origin.
     */
    private float cx = 0f;
    private float cy = 0f;
    private float cz = 0f;
    /**
     * Degrees added to the spin angle per client tick. It keeps the configured default only until
     * read overwrites it.
     */
    private float cspeed = (float)  MTConfig.PROJECTOR_DEFAULT_ROTATION_SPEED;
    private float cyawspeed = 0f;
    private float cpitspeed = 0f;
    private float cpitch = 0f;
    private float cyaw = 0f;
    private float crotation = 0f;
    /**
     * Angle in degrees. The renderer lifts the ring by sin(angle) / 2 × height and also passes the
     * angle to the ring drawing.
     */
    private float cringangle = 0f;
    private boolean showCircle = true;
    private boolean showRing = true;
    private float height = 0.125f;
    private float rotationoffset = 0f;
    /**
     * Index into the downloaded circle or rune texture list. A negative value, such as the default
     * -1, selects the built-in texture.
     */
    private int image = -1;
    private int runes = -1;
    private float cprepitch = 0f;
    private float cpreyaw = 0f;
    private float corbitspeed = 0f;
    /**
     * Animation rate for GIF textures. The renderer uses gif_speed × tick counter, cast to long,
     * as the frame number.
     */
    private float gif_speed = 0f;

    /**
     * Assigns all 25 fields, so after a read no initializer above is left in effect.
     */
    public void read(CompoundTag compound) {
        csize = compound.m_128457_("CIRCLE_SIZE");
        cr = compound.m_128451_("CIRCLE_R");
        cg = compound.m_128451_("CIRCLE_G");
        cb = compound.m_128451_("CIRCLE_B");
        ca = compound.m_128451_("CIRCLE_A");
        cx = compound.m_128457_("CIRCLE_X");
        cy = compound.m_128457_("CIRCLE_Y");
        cz = compound.m_128457_("CIRCLE_Z");
        cspeed = compound.m_128457_("CIRCLE_SPEED");
        cyawspeed = compound.m_128457_("CIRCLE_SPEED_YAW");
        cpitspeed = compound.m_128457_("CIRCLE_SPEED_PITCH");
        cpitch = compound.m_128457_("CIRCLE_PITCH");
        cyaw = compound.m_128457_("CIRCLE_YAW");
        crotation = compound.m_128457_("CIRCLE_ROTATION");

        cringangle = compound.m_128457_("CIRCLE_RING_ANGLE");
        showCircle = compound.m_128471_("CIRCLE_SHOW_C");
        showRing = compound.m_128471_("CIRCLE_SHOW_R");
        image = compound.m_128451_("IMAGE_LOAD");
        runes = compound.m_128451_("RUNES_LOAD");
        height  = compound.m_128457_("RING_HEIGHT");
        rotationoffset  = compound.m_128457_("ROTATION_OFFSET");

        cprepitch = compound.m_128457_("CIRCLE_PRE_PITCH");
        cpreyaw = compound.m_128457_("CIRCLE_PRE_YAW");
        corbitspeed = compound.m_128457_("CIRCLE_ORBIT_SPEED");

        gif_speed = compound.m_128457_("GIF_SPEED");
    }

    public float getCsize() {
        return csize;
    }

    public int getCr() {
        return cr;
    }

    public int getCg() {
        return cg;
    }

    public int getCb() {
        return cb;
    }

    public int getCa() {
        return ca;
    }

    public float getCx() {
        return cx;
    }

    public float getCy() {
        return cy;
    }

    public float getCz() {
        return cz;
    }

    public float getCpitch() {
        return cpitch;
    }

    /**
     * Returns cyawspeed, the yaw change per tick.
     */
    public float getCyspeed() {
        return cyawspeed;
    }

    /**
     * Returns cpitspeed, the pitch change per tick.
     */
    public float getCpspeed() {
        return cpitspeed;
    }

    public float getCspeed() {
        return cspeed;
    }

    public float getCyaw() {
        return cyaw;
    }

    public float getCringangle() {
        return cringangle;
    }

    /**
     * Sets the base spin angle, to which the renderer adds cspeed × ticks.
     */
    public void setRotation(float rotation) {
        crotation = rotation;
    }

    public float getRotation() {
        return crotation;
    }

    public boolean getShowCircle() {
        return showCircle;
    }

    public boolean getShowRing() {
        return showRing;
    }

    public int getImage() {
        return image;
    }

    public void setRunes(int runes) {
        this.runes = runes;
    }

    public int getRunes() {
        return runes;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getRotationOffset() {
        return rotationoffset;
    }

    public void setCorbitspeed(float corbitspeed) {
        this.corbitspeed = corbitspeed;
    }

    public float getCorbitspeed() {
        return corbitspeed;
    }

    public void setCprepitch(float cprepitch) {
        this.cprepitch = cprepitch;
    }

    public float getCprepitch() {
        return cprepitch;
    }

    public void setCpreyaw(float cpreyaw) {
        this.cpreyaw = cpreyaw;
    }

    public float getCpreyaw() {
        return cpreyaw;
    }

    public void setGifSpeed(float gifSpeed) {
        this.gif_speed = gifSpeed;
    }

    public float getGifSpeed() {
        return gif_speed;
    }
}
