/*
 * Spinning magic-circle entity tied to one caster: it keeps its look (rotation, size, beam and
 * colour) in synced entity data, which setters change and which is also saved to and loaded from
 * NBT. Each tick it advances its spin. On the server it removes itself once the caster is gone or
 * dead, or once the caster stops using a MysticStaff before any shot. Calling startShoot runs an
 * 18-tick beam animation scaled by the stored distance, then fires a Bakuretsu explosion at the
 * target and sends BakuretsuPacket to nearby players before removing the circle. The target vector
 * is not saved, so only a running circle can complete a shot.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.Bakuretsu;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;
import pelbelia.mahoutsukai.networking.BakuretsuPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.util.Utils;

public class MysticStaffMahoujinEntity extends Entity{

    private final static String TAG_ROTATION_YAW = "MAHOUTSUKAI_ROTATION_YAW";
    private final static String TAG_ROTATION_ROLL = "MAHOUTSUKAI_ROTATION_ROLL";
    private final static String TAG_ROTATION_PITCH = "MAHOUTSUKAI_ROTATION_PITCH";
    private final static String TAG_ROTATION_SPEED = "MAHOUTSUKAI_ROTATION_SPEED";
    private final static String TAG_CIRCLE_SIZE = "MAHOUTSUKAI_CIRCLE_SIZE";
    private final static String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private final static String TAG_CASTER = "MAHOUTSUKAI_CASTER";
    private final static String TAG_BEAM = "MAHOUTSUKAI_BEAM";
    private final static String TAG_BEAM_SIZE = "MAHOUTSUKAI_BEAM_SIZE";
    private final static String TAG_BEAM_LENGTH = "MAHOUTSUKAI_BEAM_LENGTH";
    private final static String TAG_BEAM_OFFSET = "MAHOUTSUKAI_BEAM_OFFSET";
    private final static String TAG_SHOOTING_TICKS = "MAHOUTSUKAI_SHOOTING_TICKS";
    private final static String TAG_COLOR_R = "MAHOUTSUKAI_COLOR_R";
    private final static String TAG_COLOR_G = "MAHOUTSUKAI_COLOR_G";
    private final static String TAG_COLOR_B = "MAHOUTSUKAI_COLOR_B";
    private final static String TAG_COLOR_A = "MAHOUTSUKAI_COLOR_A";
    private final static String TAG_DISTANCE = "MAHOUTSUKAI_DISTANCE";
    /**
     * Returned from m_20191_, so the entity's own box has no extent at all.
     */
    private final static AABB ZERO_AABB = new AABB(0, 0, 0, 0, 0, 0);

    /**
     * Upper bound for the life counter; life climbs by one per tick from 0 and stops at 20.
     */
    public final static int loadUpTime = 20; // ticks
    /**
     * Box returned from m_6921_: 64 blocks either side horizontally and unbounded vertically,
     * unlike the zero-size ZERO_AABB.
     */
    public final static AABB bb = new AABB(-64, Double.NEGATIVE_INFINITY, -64,64, Double.POSITIVE_INFINITY, 64);
    /**
     * Each accessor is registered against this class and given a default in m_8097_; getters and
     * setters below read and write through them, so values set on the server reach clients.
     */
    private static final EntityDataAccessor<Float> ROTATION_YAW = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION_ROLL = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION_PITCH = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION_SPEED = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> CIRCLE_SIZE = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> BEAM_SIZE = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> BEAM = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float> BEAM_LENGTH = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> BEAM_OFFSET = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> SHOOTING_TICKS = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> COLOR_R = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_G = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_B = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_A = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DISTANCE = SynchedEntityData.m_135353_(MysticStaffMahoujinEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Set only by startShoot and never written to NBT; a null target means no shot is in progress.
     */
    Vec3 target;

    /**
     * Without a caster the server tick discards the circle, so a spawner must set this through a
     * constructor, setCasterUUID or loaded NBT.
     */
    public UUID casterUUID = null;

    public static final String entityName = "mahoujin_entity";

    /**
     * Uses the EXPLOSION_MAHOUJIN type; the packet argument is not read.
     */
    public MysticStaffMahoujinEntity(PlayMessages.SpawnEntity packet, Level worldIn) {
        super(ModEntities.EXPLOSION_MAHOUJIN.get(), worldIn);
        f_19811_ = true;
    }

    /**
     * Unlike the other constructors, this one leaves f_19811_ at its inherited value.
     */
    public MysticStaffMahoujinEntity(EntityType<?> entityEntityType, Level world) {
        super(entityEntityType, world);
    }

    public MysticStaffMahoujinEntity(Level world) {
        super(ModEntities.EXPLOSION_MAHOUJIN.get(), world);
        f_19811_ = true;
    }

    public MysticStaffMahoujinEntity(Level world, Player caster) {
        this(world);
        this.casterUUID = caster.m_20148_();
    }

    /**
     * Colour components go straight into synced data; without this constructor the colour stays at
     * the default white with alpha 0.
     */
    public MysticStaffMahoujinEntity(Level world, Player caster, boolean hasBeam, float r, float g, float b, float a) {
        this(world);
        this.casterUUID = caster.m_20148_();
        this.setHasBeam(hasBeam);
        this.setColor(r, g, b, a);
    }

    /**
     * Defaults: white RGB with alpha 0, every size, length and rotation 0, no beam, and shooting
     * ticks -1, which marks "not shooting yet".
     */
    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(ROTATION_YAW, 0F);
        f_19804_.m_135372_(ROTATION_ROLL, 0F);
        f_19804_.m_135372_(ROTATION_PITCH, 0F);
        f_19804_.m_135372_(ROTATION_SPEED, 0F);
        f_19804_.m_135372_(CIRCLE_SIZE, 0F);
        f_19804_.m_135372_(LIFE, 0);
        f_19804_.m_135372_(BEAM, false);
        f_19804_.m_135372_(BEAM_SIZE, 0F);
        f_19804_.m_135372_(BEAM_LENGTH, 0F);
        f_19804_.m_135372_(BEAM_OFFSET, 0F);
        f_19804_.m_135372_(COLOR_R, 1F);
        f_19804_.m_135372_(COLOR_G, 1F);
        f_19804_.m_135372_(COLOR_B, 1F);
        f_19804_.m_135372_(COLOR_A, 0F);
        f_19804_.m_135372_(SHOOTING_TICKS, -1);
        f_19804_.m_135372_(DISTANCE, 0F);
    }

    /**
     * Runs on both sides: spin and life advance everywhere, while removal, beam growth and the
     * explosion happen only on the server.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Zeroes the movement vector every tick so the circle never drifts.
        m_20334_(0, 0, 0);
        if(this.getLife() < loadUpTime) {
            this.setLife(this.getLife()+1);
        }
        // The previous yaw is saved before the new yaw is applied, and brought into 0..360 if
        // negative.
        f_19859_ = f_19857_;
        if (this.f_19859_ < 0) {
            this.f_19859_ += 360F;
        }
        // Spin example: speed 5 and yaw 350 give yaw 355 this tick and 360 the next; the synced
        // yaw is not wrapped.
        this.setRotationYaw(this.getRotationYaw()+this.getRotationSpeed());
        this.f_19857_ = this.getRotationYaw();
        this.f_19858_ = this.getRotationPitch();
        this.m_19915_(this.f_19857_,this.f_19858_);

        if(!m_9236_().f_46443_) {
            if (casterUUID == null) {
                this.m_146870_();
            } else {
                Player caster = m_9236_().m_46003_(casterUUID);
                if (caster == null || !caster.m_6084_()) {
                    this.m_146870_();
                } else {
                    // Before a shot (target null), the circle is removed if the item from
                    // caster.m_21211_() is not a MysticStaff, or if shooting ticks already read 0
                    // or more.
                    if((!(caster.m_21211_().m_41720_() instanceof MysticStaff) || this.getShootingTicks() >= 0) && target == null) {
                        this.m_146870_();

                    }
                    // Beam timeline with shootFinish 12 and maxBeamLength 6: shooting runs 0..17.
                    // Each step moves the offset back by distance/12 and widens the beam by 0.03.
                    // Length grows during steps 0..5 and shrinks during steps 13..17.
                    if (target != null) {
                        int shooting = this.getShootingTicks();
                        int shootFinish = 12;
                        int maxBeamLength = 6;
                        // Example with distance 24 and all values starting at 0: step is 2, length
                        // reaches 12 after step 5, then drops to 2 by step 17. Offset ends at -36
                        // and beam size at 0.54.
                        if (shooting >= 0 && shooting < shootFinish+maxBeamLength) {
                            this.setBeamOffset(this.getBeamOffset() - this.getDistance()/((float)shootFinish));
                            this.setBeamSize(this.getBeamSize()+0.03f);
                            if(shooting < maxBeamLength) {
                                this.setBeamLength(this.getBeamLength() + this.getDistance()/((float)shootFinish));
                            }
                            if(shooting > shootFinish) {
                                this.setBeamLength(this.getBeamLength() - this.getDistance()/((float)shootFinish));
                            }
                            this.setShootingTicks(this.getShootingTicks()+1);
                        } else if (shooting >= shootFinish+maxBeamLength) {
                            double x = this.target.f_82479_;
                            double y = this.target.f_82480_;
                            double z = this.target.f_82481_;
                            // Radius comes from config. Damage comes from
                            // MysticStaff.getExplosionDamage with the caster's mahou value from
                            // Utils.getPlayerMahou.
                            int radius = MTConfig.MYSTIC_STAFF_AOE_SIZE;
                            Bakuretsu explosion = new Bakuretsu(radius, (float) x, (float) y, (float) z,
                                    MysticStaff.getExplosionDamage(true, Utils.getPlayerMahou(caster)));
                            explosion.explode(this.m_9236_(), caster);
                            // 16384 equals 128 squared, so players within 128 blocks of the blast
                            // are notified, including players who take no knockback.
                            for (Player player : this.m_9236_().m_6907_()) {
                                if (player.m_20275_(x, y, z) < 16384.0D) {
                                    Vec3 vec = null;
                                    if (explosion.knockback.containsKey(player)) {
                                        vec = explosion.knockback
                                                .get(player);
                                    }
                                    // Players absent from the explosion's knockback map receive a
                                    // zero knockback vector in their packet.
                                    if (vec == null) {
                                        PacketHandler.sendTo((ServerPlayer) player,
                                                new BakuretsuPacket(x, y, z, radius, 0, 0, 0));
                                    } else {
                                        PacketHandler.sendTo((ServerPlayer) player, new BakuretsuPacket(x, y, z,
                                                radius, (float) vec.f_82479_, (float) vec.f_82480_, (float) vec.f_82481_));
                                    }
                                }
                            }
                            // Removes the circle once the explosion and packets are done, so each
                            // shot fires once.
                            this.m_146870_();
                        }
                    }
                }
            }
        }
    }

    /**
     * Shooting ticks must start at 0 for the beam branch to run. The distance should already be
     * set, because every beam step divides it by 12; with distance 0 the beam only widens.
     */
    public void startShoot(Vec3 target) {
        this.setShootingTicks(0);
        this.target = target;
    }

    /**
     * ZERO_AABB is shared and never changed, so every instance returns the same object.
     */
    @Override
    public AABB m_20191_() {
        return ZERO_AABB;
    }

    public void setColor(float r, float g, float b, float a) {
        this.f_19804_.m_135381_(COLOR_R, r);
        this.f_19804_.m_135381_(COLOR_G, g);
        this.f_19804_.m_135381_(COLOR_B, b);
        this.f_19804_.m_135381_(COLOR_A, a);
    }

    /**
     * New array each call, ordered red, green, blue, alpha; the save method reads it by those
     * indexes.
     */
    public float[] getColor() {
        return new float[] {this.f_19804_.m_135370_(COLOR_R), this.f_19804_.m_135370_(COLOR_G),
                this.f_19804_.m_135370_(COLOR_B), this.f_19804_.m_135370_(COLOR_A)};
    }

    /**
     * Places the circle on a sphere of the given distance around pos. Height is distance times
     * cos(groundDegrees), and the horizontal radius is what remains. Example: distance 2,
     * groundDegrees 90, circleDegrees 0 gives height about 0, radius 2, offset x -2, z 0, pitch 90
     * and roll -90. With groundDegrees 0 the circle sits 2 blocks straight above pos.
     */
    public void angleCircleAroundBlock(float circleDegrees, float groundDegrees, float distance, Vec3 pos) {
        double height = distance*Math.cos(toRad(groundDegrees));
        double radius = Math.sqrt(distance*distance - height*height);
        double zplus = radius * Math.sin(toRad(circleDegrees));
        double xplus = -radius * Math.cos(toRad(circleDegrees));
        this.setRotationPitch(groundDegrees);
        this.setRotationRoll(circleDegrees-90);
        this.m_6034_(pos.f_82479_ + xplus, pos.f_82480_ + height, pos.f_82481_ + zplus);
    }

    /**
     * The factor is pi/180, so 180 degrees gives about 3.14159 radians.
     */
    public static float toRad(float degrees) {
        return degrees*0.017453292f;
    }

    public void setCasterUUID(UUID uuid) {
        this.casterUUID = uuid;
    }

    /**
     * Only forwards the value to the synced circle size.
     */
    public void sizer(float size) {
        this.setCircleSize(size);
    }

    /**
     * Restores every synced value written by the save method below. The caster UUID is read only
     * when the tag holds one, so an existing casterUUID survives a load without it. The target is
     * not restored.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        this.setRotationYaw(compound.m_128457_(TAG_ROTATION_YAW));
        this.setRotationRoll(compound.m_128457_(TAG_ROTATION_ROLL));
        this.setRotationPitch(compound.m_128457_(TAG_ROTATION_PITCH));
        this.setRotationSpeed(compound.m_128457_(TAG_ROTATION_SPEED));
        this.setCircleSize(compound.m_128457_(TAG_CIRCLE_SIZE));
        this.setLife(compound.m_128451_(TAG_LIFE));
        this.setHasBeam(compound.m_128471_(TAG_BEAM));
        this.setBeamSize(compound.m_128457_(TAG_BEAM_SIZE));
        this.setBeamLength(compound.m_128457_(TAG_BEAM_LENGTH));
        this.setBeamOffset(compound.m_128457_(TAG_BEAM_OFFSET));
        if (compound.m_128403_(TAG_CASTER)) this.casterUUID = compound.m_128342_(TAG_CASTER);
        setColor(compound.m_128457_(TAG_COLOR_R), compound.m_128457_(TAG_COLOR_G),
                compound.m_128457_(TAG_COLOR_B), compound.m_128457_(TAG_COLOR_A));
        this.setShootingTicks(compound.m_128451_(TAG_SHOOTING_TICKS));
        this.setDistance(compound.m_128457_(TAG_DISTANCE));
    }
    /**
     * Writes each synced value under its MAHOUTSUKAI_ tag, skipping the caster when it is null, so
     * the load method above can mirror it.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        compound.m_128350_(TAG_ROTATION_YAW, this.getRotationYaw());
        compound.m_128350_(TAG_ROTATION_ROLL, this.getRotationRoll());
        compound.m_128350_(TAG_ROTATION_PITCH, this.getRotationPitch());
        compound.m_128350_(TAG_ROTATION_SPEED, this.getRotationSpeed());
        compound.m_128350_(TAG_CIRCLE_SIZE, this.getCircleSize());
        compound.m_128405_(TAG_LIFE, this.getLife());
        if (this.casterUUID != null) compound.m_128362_(TAG_CASTER, this.casterUUID);
        compound.m_128350_(TAG_BEAM_OFFSET, this.getBeamOffset());
        compound.m_128350_(TAG_BEAM_LENGTH, this.getBeamLength());
        compound.m_128379_(TAG_BEAM, this.hasBeam());
        compound.m_128350_(TAG_BEAM_SIZE, this.getBeamSize());
        // Reads the colour once and indexes it 0..3 as red, green, blue, alpha.
        float[] colors = this.getColor();
        compound.m_128350_(TAG_COLOR_R, colors[0]);
        compound.m_128350_(TAG_COLOR_G, colors[1]);
        compound.m_128350_(TAG_COLOR_B, colors[2]);
        compound.m_128350_(TAG_COLOR_A, colors[3]);
        compound.m_128405_(TAG_SHOOTING_TICKS, this.getShootingTicks());
        compound.m_128350_(TAG_DISTANCE, this.getDistance());
    }

    @Override
    public AABB m_6921_() {
        return bb;
    }

    /**
     * Builds the spawn packet through Forge's NetworkHooks.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Returns true for every distance, so no distance limit is applied here.
     */
    @Override
    public boolean m_6783_(double distance)
    {
        return true;
    }

    /**
     * Returns true for any coordinates.
     */
    @Override
    public boolean m_6000_(double x, double y, double z)
    {
        return true;
    }

    /**
     * Each getter and setter reads or writes one synced accessor; there is no range check, and
     * values set on the server are sent to clients.
     */
    public float getRotationYaw() {
        return this.f_19804_.m_135370_(ROTATION_YAW);
    }
    public void setRotationYaw(float yaw) {
        this.f_19804_.m_135381_(ROTATION_YAW, yaw);
    }
    public float getRotationRoll() {
        return this.f_19804_.m_135370_(ROTATION_ROLL);
    }
    public void setRotationRoll(float roll) {
        this.f_19804_.m_135381_(ROTATION_ROLL, roll);
    }
    public float getRotationPitch() {
        return this.f_19804_.m_135370_(ROTATION_PITCH);
    }
    public void setRotationPitch(float p) {
        this.f_19804_.m_135381_(ROTATION_PITCH, p);
    }
    public float getRotationSpeed() {
        return this.f_19804_.m_135370_(ROTATION_SPEED);
    }
    public void setRotationSpeed(float s) {
        this.f_19804_.m_135381_(ROTATION_SPEED, s);
    }
    public float getCircleSize() {
        return this.f_19804_.m_135370_(CIRCLE_SIZE);
    }
    public void setCircleSize(float s) {
        this.f_19804_.m_135381_(CIRCLE_SIZE, s);
    }
    public int getLife() {
        return this.f_19804_.m_135370_(LIFE);
    }
    public void setLife(int life) {
        this.f_19804_.m_135381_(LIFE, life);
    }
    public boolean hasBeam() {
        return this.f_19804_.m_135370_(BEAM);
    }
    public void setHasBeam(boolean hasBeam) {
        this.f_19804_.m_135381_(BEAM, hasBeam);
    }
    public float getBeamSize() {
        return this.f_19804_.m_135370_(BEAM_SIZE);
    }
    public void setBeamSize(float beamSize) {
        this.f_19804_.m_135381_(BEAM_SIZE, beamSize);
    }
    public float getBeamLength() {
        return this.f_19804_.m_135370_(BEAM_LENGTH);
    }
    public void setBeamLength(float beamLength) {
        this.f_19804_.m_135381_(BEAM_LENGTH, beamLength);
    }
    public float getBeamOffset() {
        return this.f_19804_.m_135370_(BEAM_OFFSET);
    }
    public void setBeamOffset(float beamOffset) {
        this.f_19804_.m_135381_(BEAM_OFFSET, beamOffset);
    }
    /**
     * -1 means no shot has started; 0 through 17 are beam steps; 18 or more triggers the explosion
     * on the next server tick.
     */
    public int getShootingTicks() {
        return this.f_19804_.m_135370_(SHOOTING_TICKS);
    }
    public void setShootingTicks(int ticks) {
        this.f_19804_.m_135381_(SHOOTING_TICKS, ticks);
    }
    /**
     * Total travel the beam offset covers over the 12 steps after startShoot; both beam length and
     * offset move by distance/12 per step.
     */
    public float getDistance() {
        return this.f_19804_.m_135370_(DISTANCE);
    }
    public void setDistance(float distance) {
        this.f_19804_.m_135381_(DISTANCE, distance);
    }
}
