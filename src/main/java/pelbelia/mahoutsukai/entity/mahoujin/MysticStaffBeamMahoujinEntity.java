/*
 * Holds the shape, rotation and colour state of a staff circle with a beam and exposes it through
 * getters. Nothing in this class assigns these fields beyond their initial values, for example a
 * circle size of 1 and an all-ones colour. The three overridden data hooks are empty, so nothing
 * is saved or loaded here.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A staff circle with a beam, the sibling of MysticStaffMahoujinEntity; the prev_ fields hold last tick's values. */
public class MysticStaffBeamMahoujinEntity extends Entity {
    /**
     * A static shared by every instance rather than a per-entity value; changing it affects all
     * circles at once.
     */
    public static int dyingticks = 20;
    public float prev_beam_len, prev_beam_size, prev_sphere_size, prev_mini_roll;
    /**
     * getColor hands out this array itself, not a copy.
     */
    private final float[] color = {1, 1, 1, 1};
    private float beamLength, beamSize, sphereSize, rotationSpeed, rotationRoll, circleSize = 1, rotationYaw, rotationPitch;
    private int dying, life;

    public MysticStaffBeamMahoujinEntity(EntityType<? extends MysticStaffBeamMahoujinEntity> type, Level level) {
        super(type, level);
    }

    public float getBeamLength() { return beamLength; }
    public float getBeamSize() { return beamSize; }
    public float getSphereSize() { return sphereSize; }
    public float getRotationSpeed() { return rotationSpeed; }
    public float getRotationRoll() { return rotationRoll; }
    public float getCircleSize() { return circleSize; }
    public float getRotationYaw() { return rotationYaw; }
    public float getRotationPitch() { return rotationPitch; }
    public float[] getColor() { return color; }
    public int getDying() { return dying; }
    public int getLife() { return life; }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
