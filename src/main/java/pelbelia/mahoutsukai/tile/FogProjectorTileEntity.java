/*
 * Keeps one set of fog settings in a FogProjectorValues. The screen edits them through the getter
 * and setter pairs, the save writes them key by key, and the load reads them back through v.read.
 * On the client, the ticker turns the particle settings into spawnFog calls on a fixed game-time
 * rhythm. The camera settings are only stored, saved and exposed here.
 */
package pelbelia.mahoutsukai.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.util.FogProjectorValues;

/** Holds the fog settings set through its screen; on the client it puffs fog every frequency_ticks. */
public class FogProjectorTileEntity extends MahoujinTileEntity implements BlockEntityTicker<FogProjectorTileEntity> {
    /**
     * The one store of settings; every getter, setter, save key and the tick read from it.
     */
    private final FogProjectorValues v = new FogProjectorValues();
    /**
     * Not written by the save, so each new or reloaded instance starts with it false.
     */
    public boolean showBox = false;

    public FogProjectorTileEntity(BlockPos pos, BlockState state) {
        super(ModTileEntities.fogProjector.get(), pos, state);
    }

    @Override
    public void m_155252_(Level level, BlockPos pos, BlockState state, FogProjectorTileEntity te) {
        // The > 0 test comes first because game time modulo 0 would throw. For example,
        // frequency_ticks 20 puffs at game times 0, 20, 40 and so on, and projectors with equal
        // settings fire on the same ticks because they share the clock.
        if (level.f_46443_ && v.particle_fog_frequency_ticks > 0 && level.m_46467_() % v.particle_fog_frequency_ticks == 0) {
            // Colours are kept as 0 to 255 and sent as 0 to 1, so 128 becomes about 0.502. The
            // remaining settings go through unchanged.
            MahouTsukaiMod.proxy.spawnFog(pos, v.particle_fog_size, v.particle_fog_color_r / 255f, v.particle_fog_color_g / 255f,
                    v.particle_fog_color_b / 255f, v.particle_fog_color_a / 255f, v.particle_fog_thickness, v.particle_fog_speed,
                    v.particle_fog_random_x, v.particle_fog_random_y, v.particle_fog_random_z, v.particle_fog_direction_x,
                    v.particle_fog_direction_y, v.particle_fog_direction_z, v.particle_fog_shaders, v.particle_fog_frequency_num);
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        // Twenty-two keys: sixteen particle settings and six camera settings, each named by a
        // FogProjectorValues constant. A new setting needs a put here as well as a read in
        // FogProjectorValues.read, or it is lost on reload.
        tag.m_128350_(FogProjectorValues.PARTICLE_FOG_SIZE, v.particle_fog_size);
        tag.m_128405_(FogProjectorValues.PARTICLE_FOG_COLOR_R, v.particle_fog_color_r);
        tag.m_128405_(FogProjectorValues.PARTICLE_FOG_COLOR_G, v.particle_fog_color_g);
        tag.m_128405_(FogProjectorValues.PARTICLE_FOG_COLOR_B, v.particle_fog_color_b);
        tag.m_128405_(FogProjectorValues.PARTICLE_FOG_COLOR_A, v.particle_fog_color_a);
        tag.m_128350_(FogProjectorValues.PARTICLE_FOG_THICKNESS, v.particle_fog_thickness);
        tag.m_128350_(FogProjectorValues.PARTICLE_FOG_SPEED, v.particle_fog_speed);
        tag.m_128379_(FogProjectorValues.PARTICLE_FOG_RANDOM_X, v.particle_fog_random_x);
        tag.m_128379_(FogProjectorValues.PARTICLE_FOG_RANDOM_Y, v.particle_fog_random_y);
        tag.m_128379_(FogProjectorValues.PARTICLE_FOG_RANDOM_Z, v.particle_fog_random_z);
        tag.m_128350_(FogProjectorValues.PARTICLE_FOG_DIRECTION_X, v.particle_fog_direction_x);
        tag.m_128350_(FogProjectorValues.PARTICLE_FOG_DIRECTION_Y, v.particle_fog_direction_y);
        tag.m_128350_(FogProjectorValues.PARTICLE_FOG_DIRECTION_Z, v.particle_fog_direction_z);
        tag.m_128379_(FogProjectorValues.PARTICLE_FOG_SHADERS, v.particle_fog_shaders);
        tag.m_128405_(FogProjectorValues.PARTICLE_FOG_FREQUENCY_NUM, v.particle_fog_frequency_num);
        tag.m_128405_(FogProjectorValues.PARTICLE_FOG_FREQUENCY_TICKS, v.particle_fog_frequency_ticks);
        tag.m_128350_(FogProjectorValues.CAMERA_FOG_RADIUS, v.camera_fog_radius);
        tag.m_128405_(FogProjectorValues.CAMERA_FOG_COLOR_R, v.camera_fog_color_r);
        tag.m_128405_(FogProjectorValues.CAMERA_FOG_COLOR_G, v.camera_fog_color_g);
        tag.m_128405_(FogProjectorValues.CAMERA_FOG_COLOR_B, v.camera_fog_color_b);
        tag.m_128350_(FogProjectorValues.CAMERA_FOG_STRENGTH, v.camera_fog_strength);
        tag.m_128379_(FogProjectorValues.CAMERA_FOG_TOGGLE, v.camera_fog_toggle);
        // The parent then adds the caster into the same tag.
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // The parent runs first and restores the caster, then v.read fills the fog settings from
        // the same tag.
        super.m_142466_(tag);
        v.read(tag);
    }

    /**
     * Plain pairs over v, used by the screen. None of them marks the block changed or syncs it, so
     * a caller that sets values needs sendUpdates from MahoujinTileEntity to have them saved and
     * sent to clients.
     */
    public float get_particle_fog_size() { return v.particle_fog_size; }
    public void set_particle_fog_size(float value) { v.particle_fog_size = value; }
    public int get_particle_fog_color_r() { return v.particle_fog_color_r; }
    /**
     * Colour components are ints and are scaled by 255 only at spawn time, so these setters take
     * the 0 to 255 form.
     */
    public void set_particle_fog_color_r(int value) { v.particle_fog_color_r = value; }
    public int get_particle_fog_color_g() { return v.particle_fog_color_g; }
    public void set_particle_fog_color_g(int value) { v.particle_fog_color_g = value; }
    public int get_particle_fog_color_b() { return v.particle_fog_color_b; }
    public void set_particle_fog_color_b(int value) { v.particle_fog_color_b = value; }
    public int get_particle_fog_color_a() { return v.particle_fog_color_a; }
    public void set_particle_fog_color_a(int value) { v.particle_fog_color_a = value; }
    public float get_particle_fog_thickness() { return v.particle_fog_thickness; }
    public void set_particle_fog_thickness(float value) { v.particle_fog_thickness = value; }
    public float get_particle_fog_speed() { return v.particle_fog_speed; }
    public void set_particle_fog_speed(float value) { v.particle_fog_speed = value; }
    public boolean get_particle_fog_random_x() { return v.particle_fog_random_x; }
    public void set_particle_fog_random_x(boolean value) { v.particle_fog_random_x = value; }
    public boolean get_particle_fog_random_y() { return v.particle_fog_random_y; }
    public void set_particle_fog_random_y(boolean value) { v.particle_fog_random_y = value; }
    public boolean get_particle_fog_random_z() { return v.particle_fog_random_z; }
    public void set_particle_fog_random_z(boolean value) { v.particle_fog_random_z = value; }
    public float get_particle_fog_direction_x() { return v.particle_fog_direction_x; }
    public void set_particle_fog_direction_x(float value) { v.particle_fog_direction_x = value; }
    public float get_particle_fog_direction_y() { return v.particle_fog_direction_y; }
    public void set_particle_fog_direction_y(float value) { v.particle_fog_direction_y = value; }
    public float get_particle_fog_direction_z() { return v.particle_fog_direction_z; }
    public void set_particle_fog_direction_z(float value) { v.particle_fog_direction_z = value; }
    public void set_particle_fog_shaders(boolean value) { v.particle_fog_shaders = value; }
    public int get_particle_fog_frequency_num() { return v.particle_fog_frequency_num; }
    public void set_particle_fog_frequency_num(int value) { v.particle_fog_frequency_num = value; }
    public int get_particle_fog_frequency_ticks() { return v.particle_fog_frequency_ticks; }
    /**
     * A value of zero or less stops the client puffs altogether, because the tick tests > 0 before
     * using it as a divisor.
     */
    public void set_particle_fog_frequency_ticks(int value) { v.particle_fog_frequency_ticks = value; }
    /**
     * The camera fog values below are only stored and saved here; nothing in this class reads
     * them.
     */
    public float get_camera_fog_radius() { return v.camera_fog_radius; }
    public void set_camera_fog_radius(float value) { v.camera_fog_radius = value; }
    public int get_camera_fog_color_r() { return v.camera_fog_color_r; }
    public void set_camera_fog_color_r(int value) { v.camera_fog_color_r = value; }
    public int get_camera_fog_color_g() { return v.camera_fog_color_g; }
    public void set_camera_fog_color_g(int value) { v.camera_fog_color_g = value; }
    public int get_camera_fog_color_b() { return v.camera_fog_color_b; }
    public void set_camera_fog_color_b(int value) { v.camera_fog_color_b = value; }
    public float get_camera_fog_strength() { return v.camera_fog_strength; }
    public void set_camera_fog_strength(float value) { v.camera_fog_strength = value; }
    public boolean get_camera_fog_toggle() { return v.camera_fog_toggle; }
    public void set_camera_fog_toggle(boolean value) { v.camera_fog_toggle = value; }
}
