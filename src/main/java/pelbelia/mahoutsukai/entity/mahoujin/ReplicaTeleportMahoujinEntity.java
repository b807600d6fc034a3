/*
 * A short-lived teleport circle entity. On the server, each update adds one to its life counter
 * and grows the circle toward a configured radius. From the teleport start to the teleport end it
 * moves items and selected living entities within that radius to a stored goal position and
 * dimension, then shrinks the circle and removes itself at the life limit. On the client it only
 * hands itself to the proxy for particles. Size, life, colour, goal and the friendly-only flag
 * live in synced entity data, which the save and load methods copy to and from named tags.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.MahouTsukaiTeleporter;

public class ReplicaTeleportMahoujinEntity extends Entity {
    private static final String TAG_CIRCLE_SIZE = "MAHOUTSUKAI_CIRCLE_SIZE";
    private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private static final String TAG_COLOR_R = "MAHOUTSUKAI_COLOR_R";
    private static final String TAG_COLOR_G = "MAHOUTSUKAI_COLOR_G";
    private static final String TAG_COLOR_B = "MAHOUTSUKAI_COLOR_B";
    private static final String TAG_COLOR_A = "MAHOUTSUKAI_COLOR_A";
    private static final String TAG_GOAL_X = "MAHOUTSUKAI_GOAL_X";
    private static final String TAG_GOAL_Y = "MAHOUTSUKAI_GOAL_Y";
    private static final String TAG_GOAL_Z = "MAHOUTSUKAI_GOAL_Z";
    private static final String TAG_GOAL_DIM = "MAHOUTSUKAI_GOAL_DIM";

    private static final String TAG_FRIENDLY_ONLY = "MAHOUTSUKAI_FRIENDLY_ONLY";

    /**
     * A fixed box reaching 64 blocks each way on x and z and unbounded on y. It is returned
     * unchanged by m_6921_ whatever the entity's position.
     */
    public static final AABB bb = new AABB(-64,Double.NEGATIVE_INFINITY,-64,64,Double.POSITIVE_INFINITY,64);

    /**
     * Shared zero-size box returned by m_20191_, so the entity reports no extent at any position.
     */
    private static final AABB ZERO_AABB = new AABB(0,0,0,0,0,0);
    /**
     * Each accessor below names a synced slot of this class. Defaults are set in m_8097_, and all
     * reads and writes go through the getters and setters further down.
     */
    private static final EntityDataAccessor<Float> CIRCLE_SIZE = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Float> COLOR_R = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_G = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_B = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_A = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> GOAL_X = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> GOAL_Y = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> GOAL_Z = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<String> GOAL_DIM = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Boolean> FRIENDLY_ONLY = SynchedEntityData.m_135353_(ReplicaTeleportMahoujinEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Id from m_19879_ of the caster, looked up again on every server update. It is neither saved
     * nor loaded, so an entity rebuilt from saved data keeps 0.
     */
    public int casterId = 0;
    /**
     * Not synced or saved; only the server-side teleport window reads it.
     */
    public boolean doTeleport = true; // used to disable teleporting.

    public static final String entityName = "replica_teleport_mahoujin_entity";

    /**
     * The packet argument is not read; this constructor behaves like the one taking only a level.
     */
    public ReplicaTeleportMahoujinEntity(PlayMessages.SpawnEntity packet, Level worldIn)
    {
        super(ModEntities.REPLICA_TELEPORT.get(), worldIn);
        this.f_19811_ = true;
    }

    /**
     * Unlike the other two short constructors, this one leaves f_19811_ untouched.
     */
    public ReplicaTeleportMahoujinEntity(EntityType entityType, Level world) {
        super(entityType, world);
    }

    public ReplicaTeleportMahoujinEntity(Level world) {
        super(ModEntities.REPLICA_TELEPORT.get(), world);
        this.f_19811_ = true;
    }


    /**
     * The caster must be non-null because its id is read at once. The circle starts at size 0 and
     * grows during updates.
     */
    public ReplicaTeleportMahoujinEntity(Level world, LivingEntity caster,
                                         float r, float g, float b, float a,
                                         ResourceLocation dim, Vec3 goal,
                                         boolean friendly) {
        this(world);
        this.casterId = caster.m_19879_();
        setColor(r,g,b,a);
        setGoal(goal);
        setGoalDim(dim);
        setFriendlyOnly(friendly);
        this.sizer(0);
    }

    /**
     * Same as the constructor above, then overrides doTeleport, so false gives a circle that grows
     * and shrinks but never moves anything.
     */
    public ReplicaTeleportMahoujinEntity(Level world, LivingEntity caster,
                                         float r, float g, float b, float a,
                                         ResourceLocation dim, Vec3 goal,
                                         boolean friendly, boolean doTeleport) {
        this(world, caster, r, g, b, a, dim, goal, friendly);
        this.doTeleport = doTeleport;
    }


    /**
     * Defaults: white colour with alpha 0, goal (1,1,1) in the overworld, and friendly-only on.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(CIRCLE_SIZE, (float)0);
        this.f_19804_.m_135372_(LIFE, 0);
        this.f_19804_.m_135372_(COLOR_R, 1.0f);
        this.f_19804_.m_135372_(COLOR_G, 1.0f);
        this.f_19804_.m_135372_(COLOR_B, 1.0f);
        this.f_19804_.m_135372_(GOAL_X, 1.0f);
        this.f_19804_.m_135372_(GOAL_Y, 1.0f);
        this.f_19804_.m_135372_(GOAL_Z, 1.0f);
        this.f_19804_.m_135372_(COLOR_A, 0.0f);
        this.f_19804_.m_135372_(GOAL_DIM, "minecraft:overworld");
        this.f_19804_.m_135372_(FRIENDLY_ONLY, true);
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
        int teleportStart = MTConfig.REPLICA_TELEPORT_START_TELEPORTING;
        int teleportEnd = MTConfig.REPLICA_TELEPORT_STOP_TELEPORTING;
        int dieTime = MTConfig.REPLICA_TELEPORT_LIFE;
        float maxRadius = (float) MTConfig.REPLICA_TELEPORT_FRIEND_RANGE;
        this.m_20334_(0,0,0);
        if(!m_9236_().f_46443_) {
            // Life advances only on the server; the client sees the new value through the synced
            // slot.
            this.setLife(this.getLife() + 1);
            Entity caster = m_9236_().m_6815_(casterId);
            // With no caster found, the update stops at once. With a caster present but failing
            // m_6084_, m_146870_ is called yet the rest of this update still runs, including
            // teleporting.
            if(caster == null || !caster.m_6084_()){
                this.m_146870_();
                if(caster == null) {
                    return;
                }
            }
            // Growth step is 2·maxRadius/teleportStart. With radius 5 and start 20 the step is
            // 0.5, so the size reaches 5 after about 10 updates, halfway to the start, and then
            // stops. A step that does not divide the radius evenly can overshoot it once.
            if(this.getLife() < teleportStart && this.getCircleSize() < maxRadius) {
                this.setCircleSize(this.getCircleSize() + 2f * maxRadius / teleportStart);
            }
            // The window runs from teleportStart inclusive to teleportEnd exclusive. Entities are
            // gathered again on every update inside it.
            if(this.getLife() >= teleportStart && this.getLife() < teleportEnd) {
                if(doTeleport) {
                    // A cube of side 2·maxRadius around the circle, narrowed to a sphere by the
                    // distance check below.
                    AABB aabb = new AABB(
                            this.m_20185_() - maxRadius,
                            this.m_20186_() - maxRadius,
                            this.m_20189_() - maxRadius,
                            this.m_20185_() + maxRadius,
                            this.m_20186_() + maxRadius,
                            this.m_20189_() + maxRadius);
                    List<Entity> entities = this.m_9236_().m_45976_(Entity.class, aabb);
                    Vec3 goal = getGoal();
                    ResourceLocation goalDim = getGoalDim();
                    // The inverse of the friendly flag; when true, the immunity check is skipped
                    // for living entities.
                    boolean teleportAll = !getFriendlyOnly();
                    for (Entity e : entities) {
                        // With FRIENDLY_ONLY true, only the living entities isImmuneToSpell reports
                        // true for pass this check; with it false, every living entity in range.
                        // Items always pass, and any other entity is skipped.
                        if (!(e instanceof ItemEntity) && (!(e instanceof LivingEntity) || (!teleportAll && !ContractMahoujinTileEntity.isImmuneToSpell(m_9236_(), caster.m_20148_(), e)))) {
                            // only items and the living entities this circle carries are moved.
                            continue;
                        }
                        // Compares squared distances to avoid a square root. With radius 5 the
                        // limit is 25, so an entity offset by (3,4,0) sits exactly at 25 and is
                        // not moved. The full configured radius is used, not the current circle
                        // size.
                        if (e.m_20182_().m_82557_(this.m_20182_()) < maxRadius * maxRadius) {
                            MahouTsukaiTeleporter.teleport(e, goal.f_82479_, goal.f_82480_, goal.f_82481_, goalDim);
                        }
                    }
                }
            }
            // Strictly after teleportEnd, so at life equal to teleportEnd the circle neither
            // teleports nor shrinks. With radius 5, end 40 and dieTime 60 the step is 0.5 over
            // lives 41 to 59. Math.max keeps the size from going below 0.
            if(this.getLife() > teleportEnd && this.getLife() < dieTime) {
                this.setCircleSize(Math.max(0f, this.getCircleSize() - 2f * maxRadius / (dieTime - teleportEnd)));
            }
            // Reaching dieTime removes the entity, even if the caster is still present.
            if(this.getLife() >= dieTime){
                this.m_146870_();
            }
        } else {
            // client side spawn particles.
            MahouTsukaiMod.proxy.spawnReplicaTeleportParticles(this);
        }
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    /**
     * Each component gets its own synced slot. getColor returns them in r, g, b, a order, which
     * m_7380_ relies on for indexes 0 to 3.
     */
    public void setColor(float r, float g, float b, float a){
        this.f_19804_.m_135381_(COLOR_R, r);
        this.f_19804_.m_135381_(COLOR_G, g);
        this.f_19804_.m_135381_(COLOR_B, b);
        this.f_19804_.m_135381_(COLOR_A, a);
    }
    /**
     * Coordinates are narrowed to float, so large values lose precision: 16777217.0 is stored as
     * 16777216.
     */
    public void setGoal(Vec3 vec){
        this.f_19804_.m_135381_(GOAL_X, (float)vec.f_82479_);
        this.f_19804_.m_135381_(GOAL_Y, (float)vec.f_82480_);
        this.f_19804_.m_135381_(GOAL_Z, (float)vec.f_82481_);
    }

    /**
     * Builds a new Vec3 from the three float slots on every call.
     */
    public Vec3 getGoal(){
        return new Vec3(this.f_19804_.m_135370_(GOAL_X),
                this.f_19804_.m_135370_(GOAL_Y),
                this.f_19804_.m_135370_(GOAL_Z));
    }

    public void setFriendlyOnly(boolean b){
        this.f_19804_.m_135381_(FRIENDLY_ONLY, b);
    }

    public boolean getFriendlyOnly(){
        return this.f_19804_.m_135370_(FRIENDLY_ONLY);
    }

    /**
     * The empty body replaces the inherited behaviour with nothing.
     */
    @Override
    protected void m_20101_(){
    }
    @Nullable
    @Override
    public AABB m_20191_(){
        return ZERO_AABB;
    }

    public float[] getColor(){
        return new float[]{this.f_19804_.m_135370_(COLOR_R),this.f_19804_.m_135370_(COLOR_G),this.f_19804_.m_135370_(COLOR_B),this.f_19804_.m_135370_(COLOR_A)};
    }
    /**
     * Plain alias for setCircleSize, used by the constructor to start at 0.
     */
    public void sizer(float s){
        this.setCircleSize(s);
    }

    /**
     * Restores the synced slots only. casterId and doTeleport keep their constructor values.
     */
    @Override
    protected void m_7378_(CompoundTag compound) {
        this.setCircleSize(compound.m_128457_(TAG_CIRCLE_SIZE));
        this.setLife(compound.m_128451_(TAG_LIFE));
        this.setColor(compound.m_128457_(TAG_COLOR_R),compound.m_128457_(TAG_COLOR_G),compound.m_128457_(TAG_COLOR_B),compound.m_128457_(TAG_COLOR_A));
        this.setGoal(new Vec3(compound.m_128457_(TAG_GOAL_X),compound.m_128457_(TAG_GOAL_Y),compound.m_128457_(TAG_GOAL_Z)));
        // Parses the text written by m_7380_ back into a ResourceLocation.
        this.setGoalDim(new ResourceLocation(compound.m_128461_(TAG_GOAL_DIM)));
        this.setFriendlyOnly(compound.m_128471_(TAG_FRIENDLY_ONLY));
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // The goal is already float, so saving adds no further loss; colour order follows
        // getColor.
        compound.m_128350_(TAG_CIRCLE_SIZE, this.getCircleSize());
        compound.m_128405_(TAG_LIFE, this.getLife());
        float[] colors = this.getColor();
        compound.m_128350_(TAG_COLOR_R, colors[0]);
        compound.m_128350_(TAG_COLOR_G, colors[1]);
        compound.m_128350_(TAG_COLOR_B, colors[2]);
        compound.m_128350_(TAG_COLOR_A, colors[3]);
        Vec3 goal = this.getGoal();
        compound.m_128350_(TAG_GOAL_X, (float)goal.f_82479_);
        compound.m_128350_(TAG_GOAL_Y, (float)goal.f_82480_);
        compound.m_128350_(TAG_GOAL_Z, (float)goal.f_82481_);
        // The dimension is stored in its toString form, matching the String slot that getGoalDim
        // parses.
        compound.m_128359_(TAG_GOAL_DIM, this.getGoalDim().toString());
        compound.m_128379_(TAG_FRIENDLY_ONLY, this.getFriendlyOnly());

    }

    public AABB m_6921_(){
        return bb;
    }

    /**
     * The slot holds text, so a new ResourceLocation is parsed on each call.
     */
    public ResourceLocation getGoalDim(){
        return new ResourceLocation(this.f_19804_.m_135370_(GOAL_DIM));
    }

    public void setGoalDim(ResourceLocation dim){
        this.f_19804_.m_135381_(GOAL_DIM, dim.toString());
    }


    public float getCircleSize(){
        return this.f_19804_.m_135370_(CIRCLE_SIZE);
    }
    public void setCircleSize(float s){
        this.f_19804_.m_135381_(CIRCLE_SIZE, s);
    }

    /**
     * Counts server updates since creation or load, and drives every phase in the update method.
     */
    public int getLife(){
        return this.f_19804_.m_135370_(LIFE);
    }
    public void setLife(int l){
        this.f_19804_.m_135381_(LIFE, l);
    }

    /**
     * Spawn packet built by NetworkHooks for this entity.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
