/*
 * Holds the public per-segment angle and length arrays of a lightning beam, each paired with a
 * previous-tick twin, next to a fixed colour and beam size. Nothing is synced or saved, so every
 * instance starts with zero segments and empty arrays until other code sets the public fields.
 */
package pelbelia.mahoutsukai.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A lightning beam of segments, each with a tilt and a length (current and previous tick). */
public class LightningEntity extends Entity {
    public float yaw, pitch;
    public int segments;
    public float[] prevpitchs = new float[0], pitchs = new float[0], prevreallengths = new float[0], reallengths = new float[0];
    /**
     * The colour is r, g, b, a, and getColor hands out this array itself.
     */
    private final float[] color = {0.2f, 0.5f, 1.0f, 0.2f};
    private float beamSize = 0.1f;
    private boolean zap, hasBall;

    public LightningEntity(EntityType<? extends LightningEntity> type, Level level) {
        super(type, level);
    }

    public float[] getColor() {
        return color;
    }

    public float getBeamSize() {
        return beamSize;
    }

    public boolean getZap() {
        return zap;
    }

    public boolean getHasBall() {
        return hasBall;
    }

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
