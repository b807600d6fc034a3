/*
 * Defines a beam entity that keeps its colours, radius, length, rotation, life counter, fired flag
 * and caster UUID in the entity's synced data f_19804_, and writes them to and reads them from a
 * CompoundTag. Each m_8119_ call moves the beam by its motion. When the level's f_46443_ is false,
 * the call also grows the beam's length, removes the beam once it is old enough, and runs
 * checkHit. checkHit traces blocks and then entities along this call's path and passes a surviving
 * hit to onHit. onHit builds a Bakuretsu explosion for the caster, sends a BakuretsuPacket to each
 * player within 128 blocks, and removes the beam.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.ArrayList;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.Bakuretsu;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;
import pelbelia.mahoutsukai.networking.BakuretsuPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.Utils;

public class BeamProjectileEntity extends Entity {
    public static final String entityName = "beam_projectile_entity";
    private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private static final String TAG_CASTER = "MAHOUTSUKAI_CASTER";
    private static final String TAG_FIRED = "MAHOUTSUKAI_FIRED";

    private static final String TAG_ROTATION_YAW = "MAHOUTSUKAI_ROTATION_YAW";
    private static final String TAG_ROTATION_ROLL = "MAHOUTSUKAI_ROTATION_ROLL";
    private static final String TAG_ROTATION_PITCH = "MAHOUTSUKAI_ROTATION_PITCH";

    private static final String TAG_COLOR_R = "MAHOUTSUKAI_COLOR_R";
    private static final String TAG_COLOR_G = "MAHOUTSUKAI_COLOR_G";
    private static final String TAG_COLOR_B = "MAHOUTSUKAI_COLOR_B";

    private static final String TAG_COLOR_R2 = "MAHOUTSUKAI_COLOR_R2";
    private static final String TAG_COLOR_G2 = "MAHOUTSUKAI_COLOR_G2";
    private static final String TAG_COLOR_B2 = "MAHOUTSUKAI_COLOR_B2";

    private static final String TAG_COLOR_A = "MAHOUTSUKAI_COLOR_A";
    private static final String TAG_COLOR_A2 = "MAHOUTSUKAI_COLOR_A2";

    private static final String TAG_RADIUS = "MAHOUTSUKAI_RADIUS";
    private static final String TAG_LENGTH = "MAHOUTSUKAI_LENGTH";


    /**
     * Each accessor is registered against this class, and the getters and setters below read and
     * write these values through f_19804_ instead of plain fields. The three rotation floats are
     * kept apart from f_19857_ and f_19858_, which setLookPos copies from the caster.
     */
    private static final EntityDataAccessor<Float> ROTATION_YAW = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION_ROLL = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> ROTATION_PITCH = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);


    private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<UUID>> CASTER_UUID = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> FIRED = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135035_);


    private static final EntityDataAccessor<Float> COLOR_R = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_G = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_B = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> COLOR_R2 = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_G2 = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_B2 = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> COLOR_A = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> COLOR_A2 = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> LENGTH = SynchedEntityData.m_135353_(BeamProjectileEntity.class, EntityDataSerializers.f_135029_);



    public ArrayList<EffectInstance> effects = new ArrayList<>();
    public float damage = 0;
    /**
     * Goes up by one on each m_8119_ call and is not written by m_7380_, so a reloaded beam counts
     * from 0 again. Above 400 the beam expires, and below 5 the caster cannot be hit.
     */
    public int ticksSinceFired = 0;

    /**
     * -1 means not yet stamped; the first m_8119_ call replaces it with m_46467_. It is not saved
     * either, so the 800 limit starts over after a reload.
     */
    public long timeCreated = -1;

    public BeamProjectileEntity(PlayMessages.SpawnEntity packet, Level worldIn) {
        super(ModEntities.BEAM_PROJECTILE.get(), worldIn);
        this.f_19811_ = true;
    }

    /**
     * Unlike the other two constructors, this one leaves f_19811_ as the superclass set it.
     */
    public BeamProjectileEntity(EntityType t, Level world) {
        super(t, world);
    }

    public BeamProjectileEntity(Level world) {
        super(ModEntities.BEAM_PROJECTILE.get(), world);
        this.f_19811_ = true;
    }

    /**
     * A null caster leaves the beam without one, as a circle made without a caster fires it.
     */
    public BeamProjectileEntity(Level world, UUID caster, float r, float g, float b, float a, float r2, float g2, float b2, float a2, float radius, float length) {
        // The chained constructor runs first, so the synced values already hold the m_8097_
        // defaults before the setters below overwrite them.
        this(world);
        this.setCasterUUID(caster);
        this.setColor(r, g, b, a, r2, g2, b2, a2);
        this.setRadius(radius);
        this.setLength(length);
    }

    public void setColor(float r, float g, float b, float a, float r2, float g2, float b2, float a2){
        this.f_19804_.m_135381_(COLOR_R, r);
        this.f_19804_.m_135381_(COLOR_G, g);
        this.f_19804_.m_135381_(COLOR_B, b);
        this.f_19804_.m_135381_(COLOR_R2, r2);
        this.f_19804_.m_135381_(COLOR_G2, g2);
        this.f_19804_.m_135381_(COLOR_B2, b2);
        this.f_19804_.m_135381_(COLOR_A, a);
        this.f_19804_.m_135381_(COLOR_A2, a2);

    }

    /**
     * Returns a new eight-element array in setColor's parameter order: indices 0 to 3 are the
     * first R, G, B, A and 4 to 7 are the second. m_7380_ saves by these indices.
     */
    public float[] getColor(){
        return new float[]{this.f_19804_.m_135370_(COLOR_R), this.f_19804_.m_135370_(COLOR_G), this.f_19804_.m_135370_(COLOR_B),
                 this.f_19804_.m_135370_(COLOR_A), this.f_19804_.m_135370_(COLOR_R2), this.f_19804_.m_135370_(COLOR_G2),
                 this.f_19804_.m_135370_(COLOR_B2),  this.f_19804_.m_135370_(COLOR_A2)};

    }


    /**
     * Starting values: first colour red (1, 0, 0), second colour white, both alphas 1, radius and
     * length 1, life 0, no caster, not fired.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(ROTATION_YAW, 0F);
        this.f_19804_.m_135372_(ROTATION_ROLL, 0F);
        this.f_19804_.m_135372_(ROTATION_PITCH, 0F);
        this.f_19804_.m_135372_(LIFE, 0);
        this.f_19804_.m_135372_(CASTER_UUID, Optional.empty());
        this.f_19804_.m_135372_(FIRED, false);
        this.f_19804_.m_135372_(COLOR_R, 1F);
        this.f_19804_.m_135372_(COLOR_G, 0F);
        this.f_19804_.m_135372_(COLOR_B, 0F);

        this.f_19804_.m_135372_(COLOR_R2, 1F);
        this.f_19804_.m_135372_(COLOR_G2, 1F);
        this.f_19804_.m_135372_(COLOR_B2, 1F);

        this.f_19804_.m_135372_(COLOR_A, 1F);
        this.f_19804_.m_135372_(COLOR_A2, 1F);

        this.f_19804_.m_135372_(RADIUS, 1F);
        this.f_19804_.m_135372_(LENGTH, 1F);

    }

    /**
     * Each key must match one written by m_7380_. The caster is the only value read behind a
     * presence check.
     */
    @Override
    protected void m_7378_(CompoundTag compound) {
        this.setLife(compound.m_128451_(TAG_LIFE));
        this.setFired(compound.m_128471_(TAG_FIRED));
        // A beam saved without a caster has no tag, and then keeps none.
        if (compound.m_128403_(TAG_CASTER)) this.setCasterUUID(compound.m_128342_(TAG_CASTER));
        this.setColor(compound.m_128457_(TAG_COLOR_R), compound.m_128457_(TAG_COLOR_G), compound.m_128457_(TAG_COLOR_B), compound.m_128457_(TAG_COLOR_A),
                compound.m_128457_(TAG_COLOR_R2),compound.m_128457_(TAG_COLOR_G2),compound.m_128457_(TAG_COLOR_B2),compound.m_128457_(TAG_COLOR_A2));
        this.setLength(compound.m_128457_(TAG_LENGTH));
        this.setRadius(compound.m_128457_(TAG_RADIUS));
        this.setRotationYaw(compound.m_128457_(TAG_ROTATION_YAW));
        this.setRotationRoll(compound.m_128457_(TAG_ROTATION_ROLL));
        this.setRotationPitch(compound.m_128457_(TAG_ROTATION_PITCH));

    }

    /**
     * Only synced values are saved. ticksSinceFired, timeCreated, damage and effects are not.
     */
    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_(TAG_LIFE, this.getLife());
        compound.m_128379_(TAG_FIRED, this.getFired());
        if (this.getCasterUUID() != null) compound.m_128362_(TAG_CASTER, this.getCasterUUID());
        float[] colors = this.getColor();
        compound.m_128350_(TAG_COLOR_R, colors[0]);
        compound.m_128350_(TAG_COLOR_G, colors[1]);
        compound.m_128350_(TAG_COLOR_B, colors[2]);
        compound.m_128350_(TAG_COLOR_A, colors[3]);
        compound.m_128350_(TAG_COLOR_R2, colors[4]);
        compound.m_128350_(TAG_COLOR_G2, colors[5]);
        compound.m_128350_(TAG_COLOR_B2, colors[6]);
        compound.m_128350_(TAG_COLOR_A2, colors[7]);
        compound.m_128350_(TAG_LENGTH, this.getLength());
        compound.m_128350_(TAG_RADIUS, this.getRadius());

        compound.m_128350_(TAG_ROTATION_YAW, this.getRotationYaw());
        compound.m_128350_(TAG_ROTATION_ROLL, this.getRotationRoll());
        compound.m_128350_(TAG_ROTATION_PITCH, this.getRotationPitch());


    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Stamped here rather than in a constructor, so the age counts from the first update on
        // any side.
        if(this.timeCreated == -1){
            this.timeCreated = this.m_9236_().m_46467_();
        }
        setLife(this.getLife()+1);

        // The ticks test runs before the increment below, so the beam is removed on its 402nd
        // call, when the count is 401. The age test removes it once game time is more than 800
        // past timeCreated, for example at T+801 if stamped at T. m_146870_ does not end this
        // call, so the steps below still run.
        if(!this.m_9236_().f_46443_ && (ticksSinceFired > 400 || this.m_9236_().m_46467_() - timeCreated > 800)){
            this.m_146870_();
        }
        ticksSinceFired++;

        if(!this.m_9236_().f_46443_){
            // Length grows by a fifth of the speed per call and is capped at 3. At speed 2.5, a
            // length of 1 becomes 1.5, 2.0, 2.5, then stays at 3.0. A length set above 3 drops to
            // 3 on the first such call.
            this.setLength((float)Math.min(3.0, this.getLength() + this.m_20184_().m_82553_()/5.0));
            checkHit();
        }

        // The move comes after checkHit, so the hit test covers the segment the beam is about to
        // travel this call.
        this.m_6021_(this.m_20185_() + this.m_20184_().f_82479_, this.m_20186_() + this.m_20184_().f_82480_, this.m_20189_() + this.m_20184_().f_82481_);

    }

    public void checkHit(){
        HitResult rayHit = null;
        HitResult entityHit = null;
        Vec3 motion = this.m_20184_();
        Vec3 startPos = this.m_20182_();
        Vec3 endPos = startPos.m_82549_(motion);
        rayHit = this.m_9236_().m_45547_(new ClipContext(startPos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if(rayHit.m_6662_() != HitResult.Type.MISS){
            // Cutting the segment at the block hit keeps entities behind that block out of the
            // entity trace.
            endPos = rayHit.m_82450_();
        }
        entityHit = rayTraceEntities(startPos, endPos);

        if(entityHit != null){
            // An entity on the shortened segment takes priority over the block hit.
            rayHit = entityHit;
        }

        if(rayHit != null && rayHit.m_6662_() == HitResult.Type.ENTITY && rayHit instanceof EntityHitResult){
            Entity hitEntity = ((EntityHitResult) rayHit).m_82443_();
            Entity shooter = this.getShooter();
            // When one player's beam reaches another that m_7099_ says it may not harm, or that
            // isImmuneToSpell spares, the whole result is dropped. No hit happens this tick, not
            // even on the block behind.
            if(hitEntity instanceof Player && shooter instanceof Player && (!((Player)shooter).m_7099_( (Player) hitEntity)
                    || ContractMahoujinTileEntity.isImmuneToSpell(this.m_9236_(), this.getCasterUUID(), hitEntity))){
                rayHit = null;
            }
        }


        // A nulled result or a MISS does nothing, and the beam flies on.
        if (rayHit != null && rayHit.m_6662_() != HitResult.Type.MISS) {
            onHit(rayHit);
        }

    }

    public void onHit(HitResult hit) {
        Vec3 target = hit.m_82450_();
        double x = target.f_82479_;
        double y = target.f_82480_;
        double z = target.f_82481_;
        // If no player with the caster UUID is in the level, no explosion or packets happen, but
        // the beam is still removed below.
        Player caster = this.m_9236_().m_46003_(this.getCasterUUID());
        if (caster != null) {

            // The explosion size comes from config, not from getRadius.
            int radius = MTConfig.MYSTIC_STAFF_AOE_SIZE;
            Bakuretsu explosion = new Bakuretsu(radius, (float)x, (float)y, (float)z, MysticStaff.getExplosionDamage(true, Utils.getPlayerMahou(caster)));
            explosion.explode(this.m_9236_(), caster);

            // Tell every player within 128 blocks about the explosion, with their own knockback
            for (Player player : this.m_9236_().m_6907_()) {
                // Squared distance against 128*128 = 16384 avoids a square root. A player 100
                // blocks away gives 10000 and is included.
                if (player.m_20275_(x, y, z) < 128*128) {
                    Vec3 vec = null;
                    if(explosion.knockback.containsKey(player)){
                        vec = explosion.knockback.get(player);
                    }
                    if(vec != null){
                        PacketHandler.sendTo((ServerPlayer) player, new BakuretsuPacket(x, y, z, radius, (float)vec.f_82479_, (float)vec.f_82480_, (float)vec.f_82481_));

                    }else {
                        // Players absent from the explosion's knockback map get a packet with zero
                        // knockback.
                        PacketHandler.sendTo((ServerPlayer) player, new BakuretsuPacket(x, y, z, radius, 0,0,0));
                    }
                }
            }
        }
        this.m_146870_();
    }

    /**
     * Places a point 1.1 blocks along the caster's normalised look from the caster's position.
     * Looking along +x from (0, 64, 0) gives (1.1, 64, 0). With add, f_19858_ becomes 90 minus the
     * caster's value, so 30 becomes 60. The position is moved only when client is false and add is
     * true, but the point is always returned.
     */
    public Vec3 setLookPos(boolean client, Entity caster, boolean add)
    {
        Vec3 look = caster.m_20154_();
        Vec3 direction = look.m_82541_();
        look = direction.m_82490_(1.1);
        Vec3 start = look.m_82549_(caster.m_20182_());
        this.f_19857_ = caster.f_19857_;
        this.f_19858_ = caster.f_19858_;
        if (add)
            this.f_19858_ = 90.0F - this.f_19858_;
        // f_19859_ and f_19860_ are set equal to the new values, not kept from before.
        this.f_19859_ = this.f_19857_;
        this.f_19860_ = this.f_19858_;
        if (!client && add)
            this.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
        return start;
    }

    @Nullable
    public Entity getShooter()
    {
        // Returns null with no caster UUID, or when the level is not a ServerLevel.
        return this.getCasterUUID() != null && this.m_9236_() instanceof ServerLevel ? ((ServerLevel)this.m_9236_()).m_8791_(this.getCasterUUID()) : null;
    }

    @Nullable
    protected EntityHitResult rayTraceEntities(Vec3 startVec, Vec3 endVec)
    {
        // The caster can only be hit once the beam has been fired for a few ticks
        return ProjectileUtil.m_37304_(this.m_9236_(), this, startVec, endVec, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), e -> !e.m_5833_() && e.m_6084_() && e.m_6087_()
                && !(e instanceof BeamProjectileEntity) && (!e.m_20148_().equals(this.getCasterUUID()) || this.ticksSinceFired >= 5));
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /**
     * Unlike ticksSinceFired, this counter is synced and saved, and nothing in this class reads it
     * to end the beam.
     */
    public int getLife(){
        return this.f_19804_.m_135370_(LIFE);
    }

    public void setLife(int l){
        this.f_19804_.m_135381_(LIFE, l);
    }
    public UUID getCasterUUID(){
        // An empty Optional comes back as null, which the callers above test for.
        return this.f_19804_.m_135370_(CASTER_UUID).orElse(null);
    }

    public void setCasterUUID(UUID uuid){
        // ofNullable lets a null caster be stored as an empty Optional.
        this.f_19804_.m_135381_(CASTER_UUID, Optional.ofNullable(uuid));
    }

    public boolean getFired(){
        return this.f_19804_.m_135370_(FIRED);
    }

    public void setFired(boolean f){
        this.f_19804_.m_135381_(FIRED, f);
    }

    public float getLength(){
        return this.f_19804_.m_135370_(LENGTH);
    }

    public void setLength(float f){
        this.f_19804_.m_135381_(LENGTH, f);
    }

    /**
     * Saved and synced, but onHit does not read it.
     */
    public float getRadius(){
        return this.f_19804_.m_135370_(RADIUS);
    }

    public void setRadius(float f){
        this.f_19804_.m_135381_(RADIUS, f);
    }

    public float getRotationYaw(){
        return this.f_19804_.m_135370_(ROTATION_YAW);
    }

    public void setRotationYaw(float y){
        this.f_19804_.m_135381_(ROTATION_YAW, y);
    }

    public float getRotationRoll(){
        return this.f_19804_.m_135370_(ROTATION_ROLL);
    }

    public void setRotationRoll(float y){
        this.f_19804_.m_135381_(ROTATION_ROLL, y);
    }


    public float getRotationPitch(){
        return this.f_19804_.m_135370_(ROTATION_PITCH);
    }

    public void setRotationPitch(float p){
        this.f_19804_.m_135381_(ROTATION_PITCH, p);
    }



}
