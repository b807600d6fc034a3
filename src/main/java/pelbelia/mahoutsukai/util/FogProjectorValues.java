/*
 * Holds the settings for a particle fog and a camera fog as public fields with plain getter and
 * setter pairs. read fills all twenty-two fields from a CompoundTag, using the matching string
 * constants as keys. Callers can use the fields directly or through the accessors; nothing here
 * checks ranges or converts values.
 */
package pelbelia.mahoutsukai.util;

import net.minecraft.nbt.CompoundTag;

public class FogProjectorValues {

    /**
     * Each key string equals its constant's name, and read uses these strings as CompoundTag keys,
     * so changing a string changes which stored entry is found.
     */
    public static final String PARTICLE_FOG_SIZE = "PARTICLE_FOG_SIZE";
    public static final String PARTICLE_FOG_COLOR_R = "PARTICLE_FOG_COLOR_R";
    public static final String PARTICLE_FOG_COLOR_G = "PARTICLE_FOG_COLOR_G";
    public static final String PARTICLE_FOG_COLOR_B = "PARTICLE_FOG_COLOR_B";
    public static final String PARTICLE_FOG_COLOR_A = "PARTICLE_FOG_COLOR_A";
    public static final String PARTICLE_FOG_THICKNESS = "PARTICLE_FOG_THICKNESS";
    public static final String PARTICLE_FOG_SPEED = "PARTICLE_FOG_SPEED";
    public static final String PARTICLE_FOG_FREQUENCY_NUM = "PARTICLE_FOG_FREQUENCY_NUM";
    public static final String PARTICLE_FOG_FREQUENCY_TICKS = "PARTICLE_FOG_FREQUENCY_TICKS";
    public static final String PARTICLE_FOG_RANDOM_X = "PARTICLE_FOG_RANDOM_X";
    public static final String PARTICLE_FOG_RANDOM_Y = "PARTICLE_FOG_RANDOM_Y";
    public static final String PARTICLE_FOG_RANDOM_Z = "PARTICLE_FOG_RANDOM_Z";
    public static final String PARTICLE_FOG_DIRECTION_X = "PARTICLE_FOG_DIRECTION_X";
    public static final String PARTICLE_FOG_DIRECTION_Y = "PARTICLE_FOG_DIRECTION_Y";
    public static final String PARTICLE_FOG_DIRECTION_Z = "PARTICLE_FOG_DIRECTION_Z";
    public static final String PARTICLE_FOG_SHADERS = "PARTICLE_FOG_SHADERS";
    public static final String CAMERA_FOG_RADIUS = "CAMERA_FOG_RADIUS";
    public static final String CAMERA_FOG_COLOR_R = "CAMERA_FOG_COLOR_R";
    public static final String CAMERA_FOG_COLOR_G = "CAMERA_FOG_COLOR_G";
    public static final String CAMERA_FOG_COLOR_B = "CAMERA_FOG_COLOR_B";
    public static final String CAMERA_FOG_STRENGTH = "CAMERA_FOG_STRENGTH";
    public static final String CAMERA_FOG_TOGGLE = "CAMERA_FOG_TOGGLE";

    /**
     * Particle fog settings. The colour channels are plain ints, and this class does not limit
     * their range.
     */
    public float particle_fog_size = 0;
    public int particle_fog_color_r = 0;
    public int particle_fog_color_g = 0;
    public int particle_fog_color_b = 0;
    public int particle_fog_color_a = 0;
    public float particle_fog_thickness = 0;
    public float particle_fog_speed = 0;
    /**
     * The three random flags and particle_fog_shaders start true, and every other field starts at
     * zero or false, but those initial values last only until read replaces all of them.
     */
    public boolean particle_fog_random_x = true;
    public boolean particle_fog_random_y = true;
    public boolean particle_fog_random_z = true;
    public float particle_fog_direction_x = 0;
    public float particle_fog_direction_y = 0;
    public float particle_fog_direction_z = 0;
    public boolean particle_fog_shaders = true;
    public int particle_fog_frequency_num = 0;
    public int particle_fog_frequency_ticks = 0;

    /**
     * Camera fog settings, read and written the same way as the particle group.
     */
    public float camera_fog_radius = 0;
    public int camera_fog_color_r = 0;
    public int camera_fog_color_g = 0;
    public int camera_fog_color_b = 0;
    public float camera_fog_strength = 0;
    public boolean camera_fog_toggle = false;

    public FogProjectorValues() {
    }

    /**
     * Overwrites every field in one pass with no presence checks, so calling read discards any
     * values set earlier through the setters. Float fields come from m_128457_, int fields from
     * m_128451_ and boolean fields from m_128471_, so each key is read as its field's type.
     */
    public void read(CompoundTag compound) {
        particle_fog_size = compound.m_128457_(PARTICLE_FOG_SIZE);
        particle_fog_color_r = compound.m_128451_(PARTICLE_FOG_COLOR_R);
        particle_fog_color_g = compound.m_128451_(PARTICLE_FOG_COLOR_G);
        particle_fog_color_b = compound.m_128451_(PARTICLE_FOG_COLOR_B);
        particle_fog_color_a = compound.m_128451_(PARTICLE_FOG_COLOR_A);
        particle_fog_thickness = compound.m_128457_(PARTICLE_FOG_THICKNESS);
        particle_fog_speed = compound.m_128457_(PARTICLE_FOG_SPEED);
        particle_fog_random_x = compound.m_128471_(PARTICLE_FOG_RANDOM_X);
        particle_fog_random_y = compound.m_128471_(PARTICLE_FOG_RANDOM_Y);
        particle_fog_random_z = compound.m_128471_(PARTICLE_FOG_RANDOM_Z);
        particle_fog_direction_x = compound.m_128457_(PARTICLE_FOG_DIRECTION_X);
        particle_fog_direction_y = compound.m_128457_(PARTICLE_FOG_DIRECTION_Y);
        particle_fog_direction_z = compound.m_128457_(PARTICLE_FOG_DIRECTION_Z);
        particle_fog_shaders = compound.m_128471_(PARTICLE_FOG_SHADERS);
        particle_fog_frequency_num = compound.m_128451_(PARTICLE_FOG_FREQUENCY_NUM);
        particle_fog_frequency_ticks = compound.m_128451_(PARTICLE_FOG_FREQUENCY_TICKS);
        camera_fog_radius = compound.m_128457_(CAMERA_FOG_RADIUS);
        camera_fog_color_r = compound.m_128451_(CAMERA_FOG_COLOR_R);
        camera_fog_color_g = compound.m_128451_(CAMERA_FOG_COLOR_G);
        camera_fog_color_b = compound.m_128451_(CAMERA_FOG_COLOR_B);
        camera_fog_strength = compound.m_128457_(CAMERA_FOG_STRENGTH);
        camera_fog_toggle = compound.m_128471_(CAMERA_FOG_TOGGLE);
    }

    /**
     * The accessors neither clamp nor convert. For example, set_particle_fog_color_r(300) leaves
     * 300 in the field, and the getter returns it unchanged.
     */
    public float get_particle_fog_size() {
        return particle_fog_size;
    }

    public void set_particle_fog_size(float particle_fog_size) {
        this.particle_fog_size = particle_fog_size;
    }

    public int get_particle_fog_color_r() {
        return particle_fog_color_r;
    }

    public void set_particle_fog_color_r(int particle_fog_color_r) {
        this.particle_fog_color_r = particle_fog_color_r;
    }

    public int get_particle_fog_color_g() {
        return particle_fog_color_g;
    }

    public void set_particle_fog_color_g(int particle_fog_color_g) {
        this.particle_fog_color_g = particle_fog_color_g;
    }

    public int get_particle_fog_color_b() {
        return particle_fog_color_b;
    }

    public void set_particle_fog_color_b(int particle_fog_color_b) {
        this.particle_fog_color_b = particle_fog_color_b;
    }

    public int get_particle_fog_color_a() {
        return particle_fog_color_a;
    }

    public void set_particle_fog_color_a(int particle_fog_color_a) {
        this.particle_fog_color_a = particle_fog_color_a;
    }

    public float get_particle_fog_thickness() {
        return particle_fog_thickness;
    }

    public void set_particle_fog_thickness(float particle_fog_thickness) {
        this.particle_fog_thickness = particle_fog_thickness;
    }

    public float get_particle_fog_speed() {
        return particle_fog_speed;
    }

    public void set_particle_fog_speed(float particle_fog_speed) {
        this.particle_fog_speed = particle_fog_speed;
    }

    public boolean get_particle_fog_random_x() {
        return particle_fog_random_x;
    }

    public void set_particle_fog_random_x(boolean particle_fog_random_x) {
        this.particle_fog_random_x = particle_fog_random_x;
    }

    public boolean get_particle_fog_random_y() {
        return particle_fog_random_y;
    }

    public void set_particle_fog_random_y(boolean particle_fog_random_y) {
        this.particle_fog_random_y = particle_fog_random_y;
    }

    public boolean get_particle_fog_random_z() {
        return particle_fog_random_z;
    }

    public void set_particle_fog_random_z(boolean particle_fog_random_z) {
        this.particle_fog_random_z = particle_fog_random_z;
    }

    public float get_particle_fog_direction_x() {
        return particle_fog_direction_x;
    }

    public void set_particle_fog_direction_x(float particle_fog_direction_x) {
        this.particle_fog_direction_x = particle_fog_direction_x;
    }

    public float get_particle_fog_direction_y() {
        return particle_fog_direction_y;
    }

    public void set_particle_fog_direction_y(float particle_fog_direction_y) {
        this.particle_fog_direction_y = particle_fog_direction_y;
    }

    public float get_particle_fog_direction_z() {
        return particle_fog_direction_z;
    }

    public void set_particle_fog_direction_z(float particle_fog_direction_z) {
        this.particle_fog_direction_z = particle_fog_direction_z;
    }

    public boolean get_particle_fog_shaders() {
        return particle_fog_shaders;
    }

    public void set_particle_fog_shaders(boolean particle_fog_shaders) {
        this.particle_fog_shaders = particle_fog_shaders;
    }

    public int get_particle_fog_frequency_num() {
        return particle_fog_frequency_num;
    }

    public void set_particle_fog_frequency_num(int particle_fog_frequency_num) {
        this.particle_fog_frequency_num = particle_fog_frequency_num;
    }

    public int get_particle_fog_frequency_ticks() {
        return particle_fog_frequency_ticks;
    }

    public void set_particle_fog_frequency_ticks(int particle_fog_frequency_ticks) {
        this.particle_fog_frequency_ticks = particle_fog_frequency_ticks;
    }

    /**
     * The camera accessors follow the same pattern and share their fields with read, so a later
     * read replaces anything set here.
     */
    public float get_camera_fog_radius() {
        return camera_fog_radius;
    }

    public void set_camera_fog_radius(float camera_fog_radius) {
        this.camera_fog_radius = camera_fog_radius;
    }

    public int get_camera_fog_color_r() {
        return camera_fog_color_r;
    }

    public void set_camera_fog_color_r(int camera_fog_color_r) {
        this.camera_fog_color_r = camera_fog_color_r;
    }

    public int get_camera_fog_color_g() {
        return camera_fog_color_g;
    }

    public void set_camera_fog_color_g(int camera_fog_color_g) {
        this.camera_fog_color_g = camera_fog_color_g;
    }

    public int get_camera_fog_color_b() {
        return camera_fog_color_b;
    }

    public void set_camera_fog_color_b(int camera_fog_color_b) {
        this.camera_fog_color_b = camera_fog_color_b;
    }

    public float get_camera_fog_strength() {
        return camera_fog_strength;
    }

    public void set_camera_fog_strength(float camera_fog_strength) {
        this.camera_fog_strength = camera_fog_strength;
    }

    public boolean get_camera_fog_toggle() {
        return camera_fog_toggle;
    }

    public void set_camera_fog_toggle(boolean camera_fog_toggle) {
        this.camera_fog_toggle = camera_fog_toggle;
    }
}
