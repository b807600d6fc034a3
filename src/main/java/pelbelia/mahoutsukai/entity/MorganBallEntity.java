/*
 * A sphere entity that grows and travels along its velocity, then extends spikes toward nearby
 * living entities, strikes them once with a shared damage total and pushes them back toward itself
 * before shrinking away. Size, spike length, seven colour channels, distance and a tag of target
 * ids live in synched data, each with a matching save key. Each call of m_8119_ first moves the
 * ball. It then either runs the charging and spike logic or, when f_46443_ is true, rebuilds yaws,
 * pitchs and ds from the target tag. The counters dyingTicks, extendedTicks and earlydeath decide
 * which phase each step runs.
 */
package pelbelia.mahoutsukai.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.morgan.Morgan;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class MorganBallEntity extends Entity {
	private static final String TAG_SPHERE_SIZE = "MAHOUTSUKAI_SPHERE_SIZE";
	private static final String TAG_COLOR_R = "MAHOUTSUKAI_COLOR_R";
	private static final String TAG_COLOR_G = "MAHOUTSUKAI_COLOR_G";
	private static final String TAG_COLOR_B = "MAHOUTSUKAI_COLOR_B";
	private static final String TAG_COLOR_A = "MAHOUTSUKAI_COLOR_A";
	private static final String TAG_COLOR_R2 = "MAHOUTSUKAI_COLOR_R2";
	private static final String TAG_COLOR_G2 = "MAHOUTSUKAI_COLOR_G2";
	private static final String TAG_COLOR_B2 = "MAHOUTSUKAI_COLOR_B2";
	private static final String TAG_DISTANCE = "MAHOUTSUKAI_DISTANCE";
	private static final String TAG_SPIKE_LENGTH = "MAHOUTSUKAI_SPIKE_LENGTH";
	private static final String TAG_TARGETS = "MAHOUTSUKAI_TARGETS";
    private static final AABB ZERO_AABB = new AABB(0, 0, 0, 0, 0, 0);
    /**
     * Must be non-null whenever nocaster is false; the step method calls m_146870_ when it is null
     * or its m_21205_ item is not a Morgan.
     */
    public LivingEntity caster;
    /**
     * Total damage shared across all collected targets: each gets damage divided by the target
     * count, so 12 over 4 targets is 3 apiece.
     */
    public float damage;
    /**
     * Counts steps toward leaving the charging phase. A casterless ball stays in that phase while
     * this is below 10, a cast one only while it is 0 or less. The spike phase keeps incrementing
     * it.
     */
    public int dyingTicks = 0;
    public float prev_spike_len,prev_sphere_size;
    /**
     * Filled once, on the first spike-phase step; its being null is how that step is recognised.
     * It is not written to the saved tag.
     */
    ArrayList<LivingEntity> targets;
    /**
     * Parallel lists with one entry per resolved target: yaw in degrees, pitch in degrees plus 90,
     * and distance plus 1.5.
     */
    public ArrayList<Float> yaws, pitchs, ds;
    private static final EntityDataAccessor<Float> SPHERE_SIZE = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> COLOR_R = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> COLOR_G = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> COLOR_B = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> COLOR_A = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> COLOR_R2 = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> COLOR_G2 = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> COLOR_B2 = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> DISTANCE = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);

    private static final EntityDataAccessor<Float> SPIKE_LENGTH = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Holds target entity ids as integers under keys target0, target1 and so on, written by
     * setTargets and read by getTargets.
     */
    private static final EntityDataAccessor<CompoundTag> TARGETS = SynchedEntityData.m_135353_(MorganBallEntity.class, EntityDataSerializers.f_135042_);
	/**
	 * Set when the constructor gets a null caster. Such a ball skips the held-item check, hits
	 * everything in range and measures range from origPos.
	 */
	public boolean nocaster = false;
	public Vec3 origPos;
	/**
	 * Counts steps with the spike fully out: past 6 the spike retracts, and at exactly 7 the hit
	 * lands.
	 */
	public int extendedTicks = 0;
	/**
	 * Any value above 0 makes the sphere shrink by 0.04 per step until its size reaches 0 and
	 * m_146870_ is called.
	 */
	public int earlydeath = 0;
    /**
     * Spike length change per step, both out and back: from 0 it takes three steps at 0.4 to reach
     * 1 or more.
     */
    public float rate = 0.4f;
	
    public static final AABB bb = new AABB(-64f, Double.NEGATIVE_INFINITY, -64f, 64f, Double.POSITIVE_INFINITY, 64f);

    public MorganBallEntity(EntityType entityType, Level world) {
        super(entityType, world);
    }
    public static final String entityName = "morgan_ball_entity";

    public MorganBallEntity(Level world) {
        this(ModEntities.MORGAN_BALL.get(), world);
        this.f_19811_ = true; //noClip

    }
    /**
     * Cap applied while growing. A constructor size above it is cut down to it on the first
     * charging step, so 2 becomes 1.3.
     */
    public float maxsize = 1.3f;
    public MorganBallEntity(Level world, LivingEntity caster, float r,
                            float g,
                            float b,
                            float a,
                            float r2,
                            float g2,
                            float b2, float size, float damage) {
        this(world);
        this.setColor(r,g,b,a,r2,g2,b2);
        this.sizer(size);
        if(caster == null) this.nocaster = true;
        else this.caster = caster;
        this.damage = damage;
    }

    /**
     * Registers each accessor with its start value: size, distance and spike length 0, every
     * colour channel 1, and an empty target tag.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(SPHERE_SIZE, 0f);
        this.f_19804_.m_135372_(COLOR_R, 1f);
        this.f_19804_.m_135372_(COLOR_G, 1f);
        this.f_19804_.m_135372_(COLOR_B, 1f);
        this.f_19804_.m_135372_(COLOR_R2, 1f);
        this.f_19804_.m_135372_(COLOR_G2, 1f);
        this.f_19804_.m_135372_(COLOR_B2, 1f);
        this.f_19804_.m_135372_(COLOR_A, 1f);
        this.f_19804_.m_135372_(DISTANCE, 0f);
        this.f_19804_.m_135372_(SPIKE_LENGTH, 0f);
        this.f_19804_.m_135372_(TARGETS, new CompoundTag());
    }


    @Override
    public void m_8119_() {
    	// Copies the current coordinates into f_19854_, f_19855_ and f_19856_ before any move, so
    	// they hold where the ball stood at the start of this step.
    	f_19854_ = this.m_20185_();
        f_19855_ = this.m_20186_();
        f_19856_ = this.m_20189_();
       	boolean clearPath = true;
       	// newpos is one velocity step ahead, and the tested block lies a further velocity times
       	// sphere size beyond it. With velocity (0.5, 0, 0) and size 1, the probe is 1.0 ahead of
       	// the current position. If that block state fails m_60795_, the ball holds still this
       	// step, though its velocity still changes below.
       	Vec3 newpos = this.m_20182_().m_82549_(this.m_20184_());
    	BlockPos pos = Utils.toBlockPos(newpos.m_82549_(this.m_20184_().m_82490_(this.getSphereSize())));
		if(!this.m_9236_().m_8055_(pos).m_60795_())
		{
			clearPath = false;
		}
		if(clearPath)
			this.m_6021_(newpos.f_82479_, newpos.f_82480_, newpos.f_82481_);
		
        if(!this.m_9236_().f_46443_) {
            // Returning here also skips the prev_ updates at the end of the step.
            if(!this.nocaster && (this.caster == null || !(this.caster.m_21205_().m_41720_() instanceof Morgan))) {
                this.m_146870_(); return;
            }
            // Charging phase. && binds tighter than ||, so a casterless ball charges until
            // dyingTicks reaches 10, and a cast one until dyingTicks first goes above 0.
            if(nocaster && dyingTicks<10 || !nocaster && dyingTicks <= 0) {
            	// Growth is 0.02 per step, so from size 0 it takes 65 steps to reach the 1.3 cap.
            	// Once earlydeath is set, the ball shrinks at twice that rate instead.
            	if(earlydeath>0) {
            		setSphereSize(getSphereSize()-0.04f);
            		if(getSphereSize()<=0) {
            			this.m_146870_();
            		}
            	}else {
                    this.setSphereSize(Math.min(this.maxsize, this.getSphereSize() + 0.02f));
            	}
                boolean inRange = true;
                // Distances are compared squared. A casterless ball with origPos set uses a radius
                // one block shorter than the configured range.
                if(nocaster && origPos != null) {
                	if(inRange && this.m_20182_().m_82557_(origPos)>((MTConfig.MORGAN_MAX_BALL_RANGE-1)*(MTConfig.MORGAN_MAX_BALL_RANGE-1))) {
                		inRange = false;
                	}
                }else {
	                if(inRange && this.m_20182_().m_82557_(caster.m_20182_())>(MTConfig.MORGAN_MAX_BALL_RANGE*MTConfig.MORGAN_MAX_BALL_RANGE)) {
	                	inRange = false;
	                }
                }
                
                // Out of range, velocity falls to 30% each step. In range it grows by 2% per step,
                // compounding, so the ball speeds up while charging.
                if(!inRange) {
	                this.m_20256_(this.m_20184_().m_82490_(0.3f));
                }else {
	                this.m_20256_(this.m_20184_().m_82490_(1.02f));
                }
                
                // A casterless ball only needs size above 1 to count toward its 10 steps. A cast
                // ball advances only while its m_21205_ item is a Morgan and its m_21211_ item is
                // not. Then a size above 1 starts the spike phase on the next step. A smaller size
                // sets earlydeath instead, which stops dyingTicks from rising, so the ball shrinks
                // away without firing. While m_21211_ holds a Morgan, neither counter moves.
                if(nocaster) {
                	if(getSphereSize()>1&&earlydeath<=0) dyingTicks++;
                }else {
	                if(caster.m_21205_().m_41720_() instanceof Morgan && !(caster.m_21211_().m_41720_() instanceof Morgan)) {
	                    if(getSphereSize()>1&&earlydeath<=0) dyingTicks++;
	                    else earlydeath++;
	                }
                }
            }
            else
            {
	            // Spike phase. Only a casterless ball slows here; a cast ball keeps its velocity.
	            if(nocaster) {
	                this.m_20256_(this.m_20184_().m_82490_(0.3f));
	            }
            	
                // The first spike-phase step only collects targets: every LivingEntity in a cube
                // of half-width MORGAN_SPIKE_RANGE around the ball, minus the caster for a cast
                // ball.
                if(targets == null) {
	                    int radius = MTConfig.MORGAN_SPIKE_RANGE;
	                    AABB aabb = new AABB(this.m_20185_() - radius,
	                                    this.m_20186_() - radius,
	                                    this.m_20189_() - radius,
	                                    this.m_20185_() + radius,
	                                    this.m_20186_() + radius,
	                                    this.m_20189_() + radius);
	                    List<LivingEntity> ts = this.m_9236_().m_6443_(LivingEntity.class, aabb, (target)->{return nocaster || !target.equals(caster);});
	                    targets = new ArrayList<>();
	                    for(LivingEntity t: ts) targets.add(t);
	                    this.setDataTargets(setTargets(targets));
                } else if(extendedTicks > 6) {
                	
                	// Retraction: the spike shortens by rate per step, clamped at 0. Once it reads
                	// 0, earlydeath grows each step and the sphere shrinks by 0.04 per step until
                	// removal.
                	this.setSpikeLength(Math.max(0,this.getSpikeLength()-rate));
                	if(this.getSpikeLength()==0){
                		earlydeath++;
                	}
                	if(earlydeath>0) {
                		setSphereSize(getSphereSize()-0.04f);
                		if(getSphereSize()<=0) {
                			this.m_146870_();
                		}
                	}
                	// extendedTicks passes 7 only once, so damage is dealt on a single tick.
                	if(extendedTicks == 7) {
                		// Each share divides by the full list size, so targets skipped as immune
                		// still lower everyone else's damage. An empty list just skips the loop.
                		ArrayList<LivingEntity> spikeTargets = this.getTargets(this.getDataTargets());
                		for(LivingEntity s: spikeTargets) {
		                	if(!nocaster && ContractMahoujinTileEntity.isImmuneToSpell(this.m_9236_(), caster.m_20148_(), s)) continue;
		                	if(nocaster) {
		                		EffectUtil.magicAttack(s, (damage/spikeTargets.size()), null);
		                	}
		                	else {
		                		EffectUtil.magicAttack(s, (damage/spikeTargets.size()), this.caster);
		                	}
		                	// The offset runs from the ball to the target's m_20299_(1f) point,
		                	// and the strength is its length over 4, so a target 8 blocks out gets
		                	// strength 2.
		                	Vec3 offset = s.m_20299_(1f).m_82546_(this.m_20182_());
		                	boop(s, (float)offset.m_82553_()/4f, offset.f_82479_, offset.f_82480_, offset.f_82481_);
                		}
                	}
                	extendedTicks++;
                } else {
                	// Extension: the spike grows by rate until it reaches at least 1. Then
                	// extendedTicks counts held steps until it passes 6 and retraction begins.
                	if(this.getSpikeLength()>=1) {
                		extendedTicks++;
                	}else {
                		
                		this.setSpikeLength(this.getSpikeLength()+rate);
                	}
                }
                // Keeps dyingTicks past both charging thresholds, so later steps stay in the spike
                // phase.
                dyingTicks++;
            	
            }
        } else {
            // Rebuilt from scratch each step from the synched tag. Ids that no longer resolve to a
            // LivingEntity through m_6815_ are dropped.
            ArrayList<LivingEntity> spikeTargets = this.getTargets(this.getDataTargets());
            yaws = new ArrayList<>();
            pitchs = new ArrayList<>();
            ds = new ArrayList<>();
            for(LivingEntity e: spikeTargets) this.addYawPitchDist(e);
        }
        // Recorded after every change made in this step, whichever branch ran.
        prev_spike_len = getSpikeLength();
        prev_sphere_size = getSphereSize();
    }

    /**
     * Appends one entry to each of yaws, pitchs and ds, which must already exist. The direction
     * from the ball to the target's m_20299_(1f) point is normalized; pitch is asin(-y) and yaw is
     * atan2(x, z). A target straight above gives pitch -90 plus 90, so 0. A target along +z at the
     * same height gives yaw 0 and pitch 90.
     */
    public void addYawPitchDist(LivingEntity e) {
        if (e != null) {
            Vec3 v = e.m_20299_(1f).m_82546_(this.m_20182_());
            float d = (float)v.m_82553_()+1.5f;
            v = v.m_82541_();
            float pitch = (float) Math.asin(-v.f_82480_);
            float yaw = (float) Math.atan2(v.f_82479_, v.f_82481_);
            yaws.add(EffectUtil.toDegrees(yaw));
            pitchs.add(EffectUtil.toDegrees(pitch)+90f);
            ds.add(d);
        }
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public void m_6123_(Player entityIn) {

    }

    /**
     * The parameter order r, g, b, a, r2, g2, b2 matches the index order of getColor's array,
     * which the save method relies on for indices 0 to 6.
     */
    public void setColor(float r,
    		float g,
    		float b,
    		float a,
    		float r2,
    		float g2,
    		float b2) {
    	this.f_19804_.m_135381_(COLOR_R, r);
    	this.f_19804_.m_135381_(COLOR_G, g);
    	this.f_19804_.m_135381_(COLOR_B, b);
    	this.f_19804_.m_135381_(COLOR_R2, r2);
    	this.f_19804_.m_135381_(COLOR_G2, g2);
    	this.f_19804_.m_135381_(COLOR_B2, b2);
    	this.f_19804_.m_135381_(COLOR_A, a);
    }
    public float[] getColor() {
        return new float[]{this.f_19804_.m_135370_(COLOR_R), this.f_19804_.m_135370_(COLOR_G), this.f_19804_.m_135370_(COLOR_B), this.f_19804_.m_135370_(COLOR_A),
        		this.f_19804_.m_135370_(COLOR_R2), this.f_19804_.m_135370_(COLOR_G2), this.f_19804_.m_135370_(COLOR_B2)};
    }
    protected void m_20101_() {
    }

    @Override
    @Nullable
    //getBoundingBox
    public AABB m_20191_() {
        // Returns the same shared zero-size box on every call.
        return ZERO_AABB;
    }

    public void sizer(float s) {
        this.setSphereSize(s);
    }

    /**
     * Restores every synched value from the keys the save method writes. The targets list is left
     * null, so the first spike-phase step after loading collects targets afresh and overwrites the
     * restored tag.
     */
    @Override
    protected void m_7378_(CompoundTag compound) {
        setSphereSize(compound.m_128457_(TAG_SPHERE_SIZE));
        setSpikeLength(compound.m_128457_(TAG_SPIKE_LENGTH));
        setColor(compound.m_128457_(TAG_COLOR_R), compound.m_128457_(TAG_COLOR_G), compound.m_128457_(TAG_COLOR_B), compound.m_128457_(TAG_COLOR_A),
        		compound.m_128457_(TAG_COLOR_R2), compound.m_128457_(TAG_COLOR_G2), compound.m_128457_(TAG_COLOR_B2));
        setDistance(compound.m_128457_(TAG_DISTANCE));
        setDataTargets(compound.m_128469_(TAG_TARGETS));

    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128350_(TAG_SPHERE_SIZE, getSphereSize());
        compound.m_128350_(TAG_SPIKE_LENGTH, getSpikeLength());
        float[] colors = this.getColor();
        compound.m_128350_(TAG_COLOR_R, colors[0]);
        compound.m_128350_(TAG_COLOR_G, colors[1]);
        compound.m_128350_(TAG_COLOR_B, colors[2]);
        compound.m_128350_(TAG_COLOR_A, colors[3]);
        compound.m_128350_(TAG_COLOR_R2, colors[4]);
        compound.m_128350_(TAG_COLOR_G2, colors[5]);
        compound.m_128350_(TAG_COLOR_B2, colors[6]);
        compound.m_128350_(TAG_DISTANCE, getDistance());
        compound.m_128365_(TAG_TARGETS, getDataTargets());
    }


    /**
     * Returns one static box, spanning -64 to 64 on x and z and unbounded on y, wherever the ball
     * is.
     */
    public AABB m_6921_() {
        return bb;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
    public float getSphereSize() {
        return this.f_19804_.m_135370_(SPHERE_SIZE);
    }
    public void setSphereSize(float s) {
        this.f_19804_.m_135381_(SPHERE_SIZE, Float.valueOf(s));
    }
    public float getSpikeLength() {
        return this.f_19804_.m_135370_(SPIKE_LENGTH);
    }
    public void setSpikeLength(float s) {
        this.f_19804_.m_135381_(SPIKE_LENGTH, s);
    }
    public ArrayList<LivingEntity> getTargets(CompoundTag nbt) {
        ArrayList<LivingEntity> lst = new ArrayList<>();
        if(nbt!= null) {
            // Reads target0, target1 and onward until the first missing key, so a gap would hide
            // every id after it. A null tag yields an empty list.
            for (int k = 0; nbt.m_128441_("target"+k); k++) {
                Entity e = this.m_9236_().m_6815_(nbt.m_128451_("target" + k));
                if (e instanceof LivingEntity) {
                    lst.add((LivingEntity) e);
                }
            }
        }
        return lst;
    }
    public CompoundTag setTargets(ArrayList<LivingEntity> targets) {
        CompoundTag nbt = new CompoundTag();
        // n advances only for entities passing m_6084_: three targets with the middle one failing
        // give target0 and target1.
        int n = 0;
        for(int k = 0; k < targets.size(); k++) {
            // Keys are numbered without gaps, so getTargets reads every living target.
            if(targets.get(k).m_6084_()) nbt.m_128405_("target" + n++, targets.get(k).m_19879_());
        }
        return nbt;
    }
    public CompoundTag getDataTargets() {
        return this.f_19804_.m_135370_(TARGETS);
    }
    public void setDataTargets(CompoundTag nbt) {
        this.f_19804_.m_135381_(TARGETS, nbt);
    }
    public float getDistance() {
        return this.f_19804_.m_135370_(DISTANCE);
    }
    public void setDistance(float d) {
        this.f_19804_.m_135381_(DISTANCE, d);
    }

    /**
     * Replaces the entity's velocity rather than adding to it. The push has magnitude strength
     * along the given vector reversed, so with an offset from ball to target it points back toward
     * the ball.
     */
    public static void boop(Entity entity, float strength, double x, double y, double z) {
        entity.f_19812_ = true;
        float length = Mth.m_14116_((float) (x * x + z * z + y * y));
        double motionX = 0;
        double motionY = 0;
        double motionZ = 0;
        motionX -= x / (double) length * (double) strength;
        motionZ -= z / (double) length * (double) strength;
        motionY -= y / (double) length * (double) strength;
        entity.f_19864_ = true;
        // In the m_20096_ case, the vertical part is halved, raised by 0.3 and capped at 0.6: y
        // 0.4 gives 0.5, and y 1.0 gives 0.6.
        if (entity.m_20096_()) {
            motionY /= 2;
            motionY += 0.3;
            if (motionY > 0.6)
                motionY = 0.6;
        }
        entity.m_20256_(new Vec3(motionX, motionY, motionZ));
    }
}
