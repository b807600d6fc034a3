/*
 * A short-lived magic circle entity that, on its tenth server tick, launches one
 * BeamProjectileEntity along a direction captured from the caster, and removes itself on its
 * twenty-first. The caster constructors copy the player's angles, the vector from m_20252_ and the
 * UUID into plain fields. Rotation, size, life, both colors, shooting ticks and distance live in
 * synced entity data, so both sides hold them. The tick reads the synced life counter and the
 * stored colors to build the beam, and the save and load methods carry every synced value plus the
 * caster UUID. The render checks accept any distance, while the collision box is empty.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import pelbelia.mahoutsukai.entity.ModEntities;

public class MysticStaffAOEMahoujinEntity extends Entity
{
    /**
     * NBT keys for the save data; renaming one makes existing saves load that value as 0.
     */
    private static final String TAG_ROTATION_YAW = "MAHOUTSUKAI_ROTATION_YAW";
    private static final String TAG_ROTATION_ROLL = "MAHOUTSUKAI_ROTATION_ROLL";
    private static final String TAG_ROTATION_PITCH = "MAHOUTSUKAI_ROTATION_PITCH";
    private static final String TAG_ROTATION_SPEED = "MAHOUTSUKAI_ROTATION_SPEED";
    private static final String TAG_CIRCLE_SIZE = "MAHOUTSUKAI_CIRCLE_SIZE";
    private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private static final String TAG_CASTER = "MAHOUTSUKAI_CASTER";
    private static final String TAG_SHOOTING_TICKS = "MAHOUTSUKAI_SHOOTING_TICKS";
    private static final String TAG_COLOR_R = "MAHOUTSUKAI_COLOR_R";
    private static final String TAG_COLOR_G = "MAHOUTSUKAI_COLOR_G";
    private static final String TAG_COLOR_B = "MAHOUTSUKAI_COLOR_B";
    private static final String TAG_COLOR_A = "MAHOUTSUKAI_COLOR_A";
    private static final String TAG_DISTANCE = "MAHOUTSUKAI_DISTANCE";
    private static final AABB ZERO_AABB = new AABB(0, 0, 0, 0, 0, 0);
    private static final String TAG_COLOR_R2 = "MAHOUTSUKAI_COLOR_R2";
    private static final String TAG_COLOR_G2 = "MAHOUTSUKAI_COLOR_G2";
    private static final String TAG_COLOR_B2 = "MAHOUTSUKAI_COLOR_B2";
    private static final String TAG_COLOR_A2 = "MAHOUTSUKAI_COLOR_A2";
    /**
     * Fixed box from -64 to 64 on x and z and unbounded on y; it is returned as is, not offset by
     * the entity's position.
     */
    public static final AABB bb = new AABB(-64,Double.NEGATIVE_INFINITY,-64,64,Double.POSITIVE_INFINITY,64);

    /**
     * Every accessor is registered against this class, and their starting values come from the
     * synced-data setup method below.
     */
    private static final EntityDataAccessor<Float> ROTATION_YAW = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION_ROLL = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION_PITCH = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION_SPEED = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> CIRCLE_SIZE = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> SHOOTING_TICKS = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Float> COLOR_R = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_G = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_B = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_A = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> DISTANCE = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> COLOR_R2 = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_G2 = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_B2 = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_A2 = SynchedEntityData.m_135353_(MysticStaffAOEMahoujinEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Plain fields, neither synced nor saved; only the colored caster constructor fills them, and
     * the tick reads them to aim the beam.
     */
    public float startYaw = 0.0f;
    public float startPitch = 0.0f;
    public Vec3 startVelocity = new Vec3(0,0,0);
    /**
     * Saved under TAG_CASTER and handed to the beam; stays null for the packet, type-only and
     * level-only constructors unless setCasterUUID is called.
     */
    public UUID casterUUID = null;
    public static final String entityName = "aoe_mahoujin_entity";

    /**
     * The packet's contents are not read; only the registered entity type and the level are used.
     */
    public MysticStaffAOEMahoujinEntity(PlayMessages.SpawnEntity packet, Level worldIn)
    {
        super(ModEntities.AOE_EXPLOSION_MAHOUJIN.get(), worldIn);
        this.f_19811_ = true;
    }

    public MysticStaffAOEMahoujinEntity(EntityType entityEntityType, Level world)
    {
        super(entityEntityType, world);
    }

    public MysticStaffAOEMahoujinEntity(Level world)
    {
        super(ModEntities.AOE_EXPLOSION_MAHOUJIN.get(), world);
        this.f_19811_ = true;
    }

    /**
     * Unlike the colored constructor, this one leaves startVelocity at the zero vector, startYaw
     * and startPitch at 0, and the colors at their defaults.
     */
    public MysticStaffAOEMahoujinEntity(Level world, Player caster)
    {
        this(world);
        this.casterUUID = caster.m_20148_();
    }
    /**
     * The caster's angles and direction are copied once here, so the beam follows where the player
     * faced when the circle was created, not where they face at tick 10.
     */
    public MysticStaffAOEMahoujinEntity(Level world, Player caster, float r, float g, float b, float a, float r2, float g2, float b2, float a2)
    {
        this(world);
        this.startPitch = caster.f_19858_;
        this.startYaw = caster.f_19857_;
        this.startVelocity = caster.m_20252_(1.0f);
        this.casterUUID = caster.m_20148_();
        this.setColor(r,g,b,a,r2,g2,b2,a2);
    }

    /**
     * Registers a starting value for every synced accessor: first color white with alpha 0, second
     * color white with alpha 1, SHOOTING_TICKS -1, and every other value 0.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(ROTATION_YAW, 0.0f);
        this.f_19804_.m_135372_(ROTATION_ROLL, 0.0f);
        this.f_19804_.m_135372_(ROTATION_PITCH, 0.0f);
        this.f_19804_.m_135372_(ROTATION_SPEED, 0.0f);
        this.f_19804_.m_135372_(CIRCLE_SIZE, 0.0f);
        this.f_19804_.m_135372_(LIFE, 0);
        this.f_19804_.m_135372_(COLOR_R, 1.0f);
        this.f_19804_.m_135372_(COLOR_G, 1.0f);
        this.f_19804_.m_135372_(COLOR_B, 1.0f);
        this.f_19804_.m_135372_(COLOR_A, 0.0f);
        this.f_19804_.m_135372_(COLOR_R2, 1.0f);
        this.f_19804_.m_135372_(COLOR_G2, 1.0f);
        this.f_19804_.m_135372_(COLOR_B2, 1.0f);
        this.f_19804_.m_135372_(COLOR_A2, 1.0f);
        this.f_19804_.m_135372_(SHOOTING_TICKS, -1);
        this.f_19804_.m_135372_(DISTANCE, 0.0f);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        // Only the server advances life and spawns the beam, so the client copy never creates its
        // own projectile.
        if (!this.m_9236_().f_46443_)
        {
            // fires a single beam at tick 10, then despawns after tick 20
            setLife(getLife() + 1);
            // LIFE starts at 0 and is incremented before this check, so the beam fires on the
            // tenth server tick; a circle loaded with LIFE already at 10 or more never fires.
            if(getLife() == 10) {
                float[] colors = getColor();
                // Takes the RGB of both stored colors but passes fixed alphas 0.3 and 1.0 in place
                // of colors[3] and colors[7].
                BeamProjectileEntity beam = new BeamProjectileEntity(this.m_9236_(), this.casterUUID, colors[0], colors[1], colors[2], 0.3f, colors[4], colors[5], colors[6], 1.0f, 0.15f, 0f);
                // Normalizing first makes the beam speed 3.2 whatever the stored vector's length,
                // e.g. (0,0,2) becomes (0,0,3.2).
                Vec3 v = this.startVelocity.m_82541_().m_82490_(3.2);
                beam.m_20334_(v.f_82479_, v.f_82480_, v.f_82481_);
                beam.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                // Converts the caster's angles into the beam's convention: a yaw of 30 gives
                // 180-30=150, and a level pitch of 0 gives 90.
                beam.setRotationYaw(180.0f - this.startYaw);
                beam.setRotationPitch(90.0f - this.startPitch);
                this.m_9236_().m_7967_(beam);
            }
            // LIFE reaches 21 on the twenty-first tick, so the circle outlives the beam launch by
            // eleven ticks.
            if(getLife() > 20)
                this.m_146870_();
        }
    }
    /**
     * Returns one shared zero-volume box at the world origin, whatever the entity's position.
     */
    @Override
    public AABB m_20191_() {
        return MysticStaffAOEMahoujinEntity.ZERO_AABB;
    }

    /**
     * The argument order, first RGBA and then second RGBA, fixes the indices that getColor
     * returns.
     */
    public void setColor(float r, float g, float b, float a, float r2, float g2, float b2, float a2)
    {
        this.f_19804_.m_135381_(COLOR_R, r);
        this.f_19804_.m_135381_(COLOR_G, g);
        this.f_19804_.m_135381_(COLOR_B, b);
        this.f_19804_.m_135381_(COLOR_A, a);
        this.f_19804_.m_135381_(COLOR_R2, r2);
        this.f_19804_.m_135381_(COLOR_G2, g2);
        this.f_19804_.m_135381_(COLOR_B2, b2);
        this.f_19804_.m_135381_(COLOR_A2, a2);
    }

    /**
     * Builds a new array on each call: first color RGBA at indices 0 to 3, second at 4 to 7.
     */
    public float[] getColor()
    {
        return new float[] {
                this.f_19804_.m_135370_(COLOR_R),
                this.f_19804_.m_135370_(COLOR_G),
                this.f_19804_.m_135370_(COLOR_B),
                this.f_19804_.m_135370_(COLOR_A),
                this.f_19804_.m_135370_(COLOR_R2),
                this.f_19804_.m_135370_(COLOR_G2),
                this.f_19804_.m_135370_(COLOR_B2),
                this.f_19804_.m_135370_(COLOR_A2)
        };
    }

    /**
     * Multiplies by pi/180 as a float, e.g. 180 degrees gives about 3.1416 radians.
     */
    public static float toRad(float degrees)
    {
        return degrees * 0.017453292F;
    }

    public void setCasterUUID(UUID uuid) {
        this.casterUUID = uuid;
    }

    /**
     * Stores the size unchanged as CIRCLE_SIZE.
     */
    public void sizer(float size) {
        this.setCircleSize(size);
    }


    /**
     * Restores each synced value; CompoundTag getters yield 0 for absent keys, so a save without
     * TAG_SHOOTING_TICKS loads 0 rather than the -1 default. The caster UUID is replaced only when
     * the tag holds one.
     */
    @Override
    public void m_7378_(CompoundTag compound)
    {
        this.setRotationYaw(compound.m_128457_(TAG_ROTATION_YAW));
        this.setRotationRoll(compound.m_128457_(TAG_ROTATION_ROLL));
        this.setRotationPitch(compound.m_128457_(TAG_ROTATION_PITCH));
        this.setRotationSpeed(compound.m_128457_(TAG_ROTATION_SPEED));
        this.setCircleSize(compound.m_128457_(TAG_CIRCLE_SIZE));
        this.setLife(compound.m_128451_(TAG_LIFE));
        if (compound.m_128403_(TAG_CASTER)) this.casterUUID = compound.m_128342_(TAG_CASTER);
        this.setColor(compound.m_128457_(TAG_COLOR_R),compound.m_128457_(TAG_COLOR_G),compound.m_128457_(TAG_COLOR_B),compound.m_128457_(TAG_COLOR_A),
                compound.m_128457_(TAG_COLOR_R2),compound.m_128457_(TAG_COLOR_G2),compound.m_128457_(TAG_COLOR_B2),compound.m_128457_(TAG_COLOR_A2));
        this.setShootingTicks(compound.m_128451_(TAG_SHOOTING_TICKS));
        this.setDistance(compound.m_128457_(TAG_DISTANCE));
    }

    /**
     * Writes every synced value and the caster UUID when set; startYaw, startPitch and
     * startVelocity are not written, so after a reload they keep their field defaults.
     */
    @Override
    public void m_7380_(CompoundTag compound)
    {
        compound.m_128350_(TAG_ROTATION_YAW, this.getRotationYaw());
        compound.m_128350_(TAG_ROTATION_ROLL, this.getRotationRoll());
        compound.m_128350_(TAG_ROTATION_PITCH, this.getRotationPitch());
        compound.m_128350_(TAG_ROTATION_SPEED, this.getRotationSpeed());
        compound.m_128350_(TAG_CIRCLE_SIZE, this.getCircleSize());
        compound.m_128405_(TAG_LIFE, this.getLife());
        if (this.casterUUID != null) compound.m_128362_(TAG_CASTER, this.casterUUID);
        float[] colors = this.getColor();
        compound.m_128350_(TAG_COLOR_R, colors[0]);
        compound.m_128350_(TAG_COLOR_G, colors[1]);
        compound.m_128350_(TAG_COLOR_B, colors[2]);
        compound.m_128350_(TAG_COLOR_A, colors[3]);

        compound.m_128350_(TAG_COLOR_R2, colors[4]);
        compound.m_128350_(TAG_COLOR_G2, colors[5]);
        compound.m_128350_(TAG_COLOR_B2, colors[6]);
        compound.m_128350_(TAG_COLOR_A2, colors[7]);
        compound.m_128405_(TAG_SHOOTING_TICKS, this.getShootingTicks());
        compound.m_128350_(TAG_DISTANCE, this.getDistance());
    }

    @Override
    public AABB m_6921_() {
        return bb;
    }

    /**
     * Delegates to Forge's NetworkHooks, so the spawn is sent as Forge's entity-spawn message.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Returns true unconditionally, for any distance.
     */
    @Override
    public boolean m_6783_(double distance) {
        return true;
    }

    /**
     * Returns true for any camera position.
     */
    @Override
    public boolean m_6000_(double x, double y, double z) {
        return true;
    }

    /**
     * Sets motion and facing from a direction: normalize, add Gaussian jitter with spread 0.0075
     * times inaccuracy on each axis, then scale by velocity. An inaccuracy of 0 gives the exact
     * direction at length velocity.
     */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 vec3d = (new Vec3(x, y, z)).m_82541_()
                .m_82520_(this.f_19796_.m_188583_() * (double) 0.0075F * (double) inaccuracy,
                        this.f_19796_.m_188583_() * (double) 0.0075F * (double) inaccuracy,
                        this.f_19796_.m_188583_() * (double) 0.0075F * (double) inaccuracy)
                .m_82490_((double) velocity);
        this.m_20256_(vec3d);
        // The length of the horizontal part of the vector, which is used for the pitch angle.
        float horizontal = Mth.m_14116_((float) vec3d.m_165925_());
        // Yaw is atan2(x, z) in degrees: (1,0,0) gives 90 and (0,0,1) gives 0.
        this.f_19857_ = (float)(Mth.m_14136_(vec3d.f_82479_, vec3d.f_82481_) * (double)(180F / (float)Math.PI));
        // Pitch is atan2(y, horizontal length) in degrees: (0,1,1) has horizontal length 1, giving
        // 45.
        this.f_19858_ = (float)(Mth.m_14136_(vec3d.f_82480_, (double)horizontal) * (double)(180F / (float)Math.PI));
        // Copying the new angles into f_19859_ and f_19860_ keeps both angle pairs equal after the
        // call.
        this.f_19859_ = this.f_19857_;
        this.f_19860_ = this.f_19858_;
    }

  /**
   * Each getter and setter pair below reads or writes one synced accessor with no range checks;
   * any float or int is stored as given.
   */
  public float getRotationYaw(){
    return this.f_19804_.m_135370_(ROTATION_YAW);
  }

    public void setRotationYaw(float y)
    {
        this.f_19804_.m_135381_(ROTATION_YAW, y);
    }

    public float getRotationRoll(){
        return this.f_19804_.m_135370_(ROTATION_ROLL);
    }

    public void setRotationRoll(float y)
    {
        this.f_19804_.m_135381_(ROTATION_ROLL, y);
    }

  public float getRotationPitch(){
    return this.f_19804_.m_135370_(ROTATION_PITCH);
   }

    public void setRotationPitch(float p)
    {
        this.f_19804_.m_135381_(ROTATION_PITCH, p);
    }

  public float getRotationSpeed(){
    return this.f_19804_.m_135370_(ROTATION_SPEED);
  }

    public void setRotationSpeed(float s)
    {
        this.f_19804_.m_135381_(ROTATION_SPEED, s);
    }

  public float getCircleSize(){
    return this.f_19804_.m_135370_(CIRCLE_SIZE);
  }

    public void setCircleSize(float s)
    {
        this.f_19804_.m_135381_(CIRCLE_SIZE, s);
    }

  /**
   * LIFE drives the tick timing: setting it to 10 or more before the beam fires skips the beam,
   * and setting it to 20 or more removes the circle on its next server tick.
   */
  public int getLife(){
    return this.f_19804_.m_135370_(LIFE);
  }

    public void setLife(int l)
    {
        this.f_19804_.m_135381_(LIFE, l);
    }

  public int getShootingTicks(){
    return this.f_19804_.m_135370_(SHOOTING_TICKS);
  }

    public void setShootingTicks(int t)
    {
        this.f_19804_.m_135381_(SHOOTING_TICKS,t);
    }

  public float getDistance(){ return this.f_19804_.m_135370_(DISTANCE); }

    public void setDistance(float d) { this.f_19804_.m_135381_(DISTANCE,d);}
}
