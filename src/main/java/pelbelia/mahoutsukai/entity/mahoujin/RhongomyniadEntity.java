/*
 * Defines a magic-circle entity that spins in place and, on the server, periodically summons
 * smites on nearby special targets within a cube of half-width 20. It also retaliates against
 * living attackers within a configured range of the circle. A circle either has a caster, who pays
 * mana for each strike round and may dismiss it by right-clicking, or has no caster and works for
 * free. Rotation, size, life counter, caster id and held item live in synced data slots on
 * f_19804_, which m_8097_ seeds and the save methods read and write. The two static handlers take
 * Forge interaction and hurt events.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkHooks;

import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.entity.SmiteEntity;
import pelbelia.mahoutsukai.item.spells.projection.PowerConsolidation.Caliburn;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.Utils;

/**
 * Entity whose state is split between synced data slots and the unsynced nocaster flag, which only
 * this side's code and saved data know about.
 */
public class RhongomyniadEntity extends Entity {
    /**
     * Keys for the saved compound; the caster-less flag is stored under the literal "NO_CASTER"
     * instead.
     */
    private static final String TAG_ROTATION_YAW = "MAHOUTSUKAI_ROTATION_YAW";
    private static final String TAG_ROTATION_ROLL = "MAHOUTSUKAI_ROTATION_ROLL";
    private static final String TAG_ROTATION_PITCH = "MAHOUTSUKAI_ROTATION_PITCH";
    private static final String TAG_ROTATION_SPEED= "MAHOUTSUKAI_ROTATION_SPEED";
    private static final String TAG_CIRCLE_SIZE = "MAHOUTSUKAI_CIRCLE_SIZE";
    private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private static final String TAG_CASTER = "MAHOUTSUKAI_CASTER";
    private static final String TAG_STACK = "MAHOUTSUKAI_STACK";

    private static final AABB ZERO_AABB = new AABB(0, 0, 0, 0, 0, 0);
    /**
     * One shared box that m_6921_ returns for every instance: -64 to 64 on x and z, unbounded on
     * y.
     */
    public static final AABB bb = new AABB(-64, Double.NEGATIVE_INFINITY, -64,
            64, Double.POSITIVE_INFINITY, 64);

    /**
     * Each accessor is created against this class and given its starting value in m_8097_; the
     * getters and setters below read and write them through f_19804_.
     */
    @SuppressWarnings("unchecked")
    private static final EntityDataAccessor<Float> ROTATION_YAW =
            SynchedEntityData.m_135353_(RhongomyniadEntity.class, EntityDataSerializers.f_135029_);

    @SuppressWarnings("unchecked")
    private static final EntityDataAccessor<Float> ROTATION_ROLL =
            SynchedEntityData.m_135353_(RhongomyniadEntity.class, EntityDataSerializers.f_135029_);

    @SuppressWarnings("unchecked")
    private static final EntityDataAccessor<Float> ROTATION_PITCH =
            SynchedEntityData.m_135353_(RhongomyniadEntity.class, EntityDataSerializers.f_135029_);

    @SuppressWarnings("unchecked")
    private static final EntityDataAccessor<Float> ROTATION_SPEED =
            SynchedEntityData.m_135353_(RhongomyniadEntity.class, EntityDataSerializers.f_135029_);
    @SuppressWarnings("unchecked")
    private static final EntityDataAccessor<Float> CIRCLE_SIZE =
            SynchedEntityData.m_135353_(RhongomyniadEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Counter raised by one on each server step; every multiple of 40 triggers a strike round.
     */
    @SuppressWarnings("unchecked")
    private static final EntityDataAccessor<Integer> LIFE =
            SynchedEntityData.m_135353_(RhongomyniadEntity.class, EntityDataSerializers.f_135028_);
    /**
     * An empty Optional means no caster; getCasterUUID turns it into null.
     */
    @SuppressWarnings("unchecked")
    private static final EntityDataAccessor<Optional<UUID>> CASTER_UUID =
            SynchedEntityData.m_135353_(RhongomyniadEntity.class, EntityDataSerializers.f_135041_);
    @SuppressWarnings("unchecked")
    private static final EntityDataAccessor<ItemStack> STACK = SynchedEntityData.m_135353_(RhongomyniadEntity.class, EntityDataSerializers.f_135033_);

    public RhongomyniadEntity(EntityType<? extends RhongomyniadEntity> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Base constructor used by the other two; it also sets f_19811_ to true.
     */
    public RhongomyniadEntity(Level world){
        super(ModEntities.RHONGOMYNIAD.get(), world);
        this.f_19811_ = true;
    }

    /**
     * Caster-bound circle: nocaster stays false, so strike rounds and retaliation must be paid
     * through operate.
     */
    public RhongomyniadEntity(Level world, Player caster, float size, ItemStack stack){
        this(world);
        this.f_19804_.m_135381_(CASTER_UUID, Optional.of(caster.m_20148_()));
        sizer(size);
        setStack(stack);
    }
    //without a caster the circle needs no mana to operate
    
    
    boolean nocaster = false;
    /**
     * Caster-less circle: CASTER_UUID stays empty and nocaster is set, which skips both the mana
     * charge and the immunity check everywhere.
     */
    public RhongomyniadEntity(Level world, float size, ItemStack stack){
    	this(world);
    	
        sizer(size);
        setStack(stack);
        
        nocaster = true;
    }

    /**
     * Starting values: all angles 0, rotation speed 1, size 0, life 0, no caster and an empty
     * stack.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(ROTATION_YAW, 0f);
        this.f_19804_.m_135372_(ROTATION_ROLL, 0f);
        this.f_19804_.m_135372_(ROTATION_PITCH, 0f);
        this.f_19804_.m_135372_(ROTATION_SPEED, 1f);
        this.f_19804_.m_135372_(CIRCLE_SIZE, 0f);
        this.f_19804_.m_135372_(LIFE, 0);
        this.f_19804_.m_135372_(CASTER_UUID, Optional.empty());
        this.f_19804_.m_135372_(STACK, ItemStack.f_41583_);
    }
    
    /**
     * Only the circle's own caster, and only on the side where m_9236_().f_46443_ is false, can
     * dismiss a circle by right-clicking it. Caster-less circles ignore this path entirely. The
     * held stack is dropped as an ItemEntity at the circle's position before m_146870_ is called.
     */
    public static void rhongomyniadRightClick(PlayerInteractEvent.EntityInteract event){
    	Player player = event.getEntity();
    	Entity e = event.getTarget();
    	if(e instanceof RhongomyniadEntity re){
    		if(!re.nocaster){
    		
	    		if(!re.m_9236_().f_46443_ && 
	    				re.getCasterUUID() != null &&
	    			player.m_20148_().equals(re.getCasterUUID())){
	    			if(re.getStack() != null && re.m_6084_()){
	    				re.m_9236_().m_7967_(new ItemEntity(re.m_9236_(), re.m_20185_(), re.m_20186_(), re.m_20189_(),
	    						re.getStack()));
	    				re.m_146870_();	
	    			}else{
	    				re.m_146870_();
	    			}
	    		}
    		}
    	}
    }
    /**
     * spin starts at 0 and only ever increases by 1 per step; prevSpin holds the value from one
     * step earlier.
     */
    public float prevSpin = 0f;
    public float spin = 0f;

    @Override
    public void m_8119_(){
        super.m_8119_();

        // prevSpin keeps last step's spin. spin grows by 1 each step without bound.
        prevSpin = spin;

        // A single +360 moves a negative angle into range, e.g. -10 becomes 350.
        f_19859_ = f_19857_;
        if(f_19859_ < 0) f_19859_ += 360f;
        if(prevSpin < 0) prevSpin += 360f;

        spin+=1f;

        // Yaw is not wrapped, so with the default speed of 1 it reads 90 after 90 steps and keeps
        // growing; pitch is copied from the synced slot as well.
        setRotationYaw(getRotationYaw() + getRotationSpeed());
        this.f_19857_ = this.getRotationYaw();
        this.f_19858_ = this.getRotationPitch();
        this.m_19915_(f_19857_, f_19858_);


        // Life counting and strikes happen only where f_46443_ is false, so clients only animate.
        if(!this.m_9236_().f_46443_) {
            this.setLife(this.getLife() + 1);
            // Rounds fire at life 40, 80, 120 and so on.
            if (this.getLife() % 40 == 0) {
            	// The search box is a cube reaching 20 blocks from the circle's position in every
            	// direction, 40 wide in total.
            	float range = 20f;
            	// The mana is charged once per round before any target is found, so a round with
            	// no valid targets still costs a caster-bound circle its fee.
            	if(this.nocaster || operate(m_9236_(), this.getCasterUUID(), this.m_20183_())){ //only strikes while the caster can pay the mana cost
		            AABB aabb = new AABB(m_20185_() - range, m_20186_() - range, m_20189_() - range,
		                    m_20185_() + range, m_20186_() + range, m_20189_() + range);
		            List<LivingEntity> lst = m_9236_().m_45976_(LivingEntity.class, aabb);
		            // Targets are taken in list order until the configured cap is reached; with a
		            // cap of 3 and five eligible targets, only the first three are struck.
		            int max_smites = MTConfig.RHONGOMYNIAD_MAX_SMITES;
		            int smites = 0;
		            for(LivingEntity e: lst) {
		            	if(smites >= max_smites) break;
		            	// Immunity is consulted only for caster-bound circles, and only when the
		            	// config flag is on.
		            	boolean immune = !this.nocaster && MTConfig.RHONGOMYNIAD_RESPECT_IMMUNE && 
		            			ContractMahoujinTileEntity.isImmuneToSpell(e.m_9236_(), this.getCasterUUID(), e);
		            	
		            	// Only targets that Caliburn.specialTarget accepts are struck; smites
		            	// counts only actual strikes.
		            	if (Caliburn.specialTarget(e) &&
		            			!immune){
		            		RhongomyniadEntity.strike(e, this);
		            		smites++;
		            	}
		            }
            	}
            }
        }
    }
    /**
     * Nothing happens if the circle's stack yields no lance from Utils.getLanceMahou. Otherwise a
     * SmiteEntity is made carrying the lance's attack damage and fixed colour values, placed at
     * the target's position and added to the target's level.
     */
    public static void strike(LivingEntity e, RhongomyniadEntity rhongo){
    	if(Utils.getLanceMahou(rhongo.getStack()) != null){
    		float damage = Utils.getLanceMahou(rhongo.getStack()).getAttackDamage();
    		SmiteEntity smite = new SmiteEntity(
	        		 e.m_9236_(), e, 0.90196078431f, 0.90196078431f,0.16470588235f, 1f, .1f, damage);
    		smite.m_6034_(e.m_20185_(), e.m_20186_(), e.m_20189_());
    		e.m_9236_().m_7967_(smite);
    	}
    }
    
    /**
     * Returns false if the caster id, position or level is null. Nearby batteries are tried first.
     * Failing that, the caster must be found in the level and drainMana must return exactly the
     * full cost: with a cost of 50, a return of 30 gives false.
     */
    public static boolean operate(Level world, UUID casterUUID, BlockPos pos){
    	int mana_drain = MTConfig.RHONGOMYNIAD_MANA_COST;
    	if(!(casterUUID == null || pos == null || world == null)){
			boolean nearbyBatteriesGaveMana = PlayerManaManager.getManaFromBatteriesFirst(pos, world, casterUUID, mana_drain);
			Player caster = world.m_46003_(casterUUID);
			if(nearbyBatteriesGaveMana || (caster != null && PlayerManaManager.drainMana(caster,mana_drain,false,true) == mana_drain)){
				//we can afford this spell
				return true;
			}
		} 
    	return false;
    }
    
    /**
     * Retaliation: when a living source hurts something that is not itself a special target, every
     * circle within RHONGOMYNIAD_RANGE of the source strikes the source. The box is centred on the
     * attacker, not the victim, and the search runs in the victim's level.
     */
    public static void rhongomyniadLivingHurt(LivingHurtEvent event){
    	LivingEntity target = event.getEntity();
    	Entity source = event.getSource().m_7639_();
    	if(source instanceof LivingEntity &&
    			//source is a living thing
    			!Caliburn.specialTarget(target)){
    		//target is not itself a special target
    		float range = MTConfig.RHONGOMYNIAD_RANGE;
    		AABB aabb = new AABB(source.m_20185_() - range, source.m_20186_() - range, source.m_20189_() - range,
    				source.m_20185_() + range, source.m_20186_() + range, source.m_20189_() + range);
    		List<RhongomyniadEntity> lst = target.m_9236_()
    				.m_45976_(RhongomyniadEntity.class, aabb);
    		
    		// Each circle decides and pays on its own, so two caster-bound circles in range charge
    		// twice and produce two smites.
    		for(RhongomyniadEntity e : lst){
    			boolean immune = !e.nocaster && MTConfig.RHONGOMYNIAD_RESPECT_IMMUNE && 
    					ContractMahoujinTileEntity.isImmuneToSpell(e.m_9236_(), e.getCasterUUID(), source);
    			// Caster-less circles strike without a check; caster-bound circles need the source
    			// to be non-immune and operate to succeed, in that order, so an immune source
    			// costs no mana.
    			if(e.nocaster || (!immune && operate(source.m_9236_(), e.getCasterUUID(), e.m_20183_()))){
    				RhongomyniadEntity.strike((LivingEntity)source, e);
    			}
    		}
    	}
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public void m_6123_(Player entityIn) {

    }

    @Override
    protected void m_20101_() {

    }

    /**
     * Returns null rather than an empty Optional, which the callers above test for.
     */
    public UUID getCasterUUID(){
        return this.f_19804_.m_135370_(CASTER_UUID).orElse(null);
    }

    /**
     * Optional.of throws NullPointerException on a null id; clearing a caster is not done here.
     */
    public void setCasterUUID(UUID uuid){
        this.f_19804_.m_135381_(CASTER_UUID,Optional.of(uuid));
    }
    
    public void sizer(float s){
    	this.setCircleSize(s);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        this.setRotationYaw(compound.m_128457_(TAG_ROTATION_YAW));
        this.setRotationRoll(compound.m_128457_(TAG_ROTATION_ROLL));
        this.setRotationPitch(compound.m_128457_(TAG_ROTATION_PITCH));
        this.setRotationSpeed(compound.m_128457_(TAG_ROTATION_SPEED));
        this.setCircleSize(compound.m_128457_(TAG_CIRCLE_SIZE));
        this.setLife(compound.m_128451_(TAG_LIFE));
        // The caster is restored only when the key is present, so saves without one keep the empty
        // default.
        if (compound.m_128403_(TAG_CASTER)) {
            this.setCasterUUID(compound.m_128342_(TAG_CASTER));
        }
        // The loaded stack is forced to a count of 1 before being stored.
        if (compound.m_128441_(TAG_STACK)) {
            CompoundTag itemTag = (CompoundTag)compound.m_128423_(TAG_STACK);
            ItemStack stack = ItemStack.m_41712_(itemTag);
            stack.m_41764_(1);
            this.setStack(stack);
        }   
        // nocaster is not synced, so only the saved flag carries it across a reload.
        this.nocaster = compound.m_128471_("NO_CASTER");
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128350_(TAG_ROTATION_YAW, this.getRotationYaw());
        compound.m_128350_(TAG_ROTATION_ROLL, this.getRotationRoll());
        compound.m_128350_(TAG_ROTATION_PITCH, this.getRotationPitch());
        compound.m_128350_(TAG_ROTATION_SPEED, this.getRotationSpeed());
        compound.m_128350_(TAG_CIRCLE_SIZE, this.getCircleSize());
        compound.m_128405_(TAG_LIFE, this.getLife());
        // The caster key is written only when a caster exists, matching the presence check on
        // load.
        if(this.getCasterUUID() != null) {
            compound.m_128362_(TAG_CASTER, this.getCasterUUID());
        }
        if(this.getStack() != null) {
            compound.m_128365_(TAG_STACK, this.getStack().serializeNBT());
        }
        compound.m_128379_("NO_CASTER", this.nocaster);
    
    }

    @Override
    public AABB m_6921_() {
        return bb;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawn packet so the client can create this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
    
    public float getRotationYaw() {
        return this.f_19804_.m_135370_(ROTATION_YAW);
    }

    public void setRotationYaw(float y) {
        this.f_19804_.m_135381_(ROTATION_YAW, y);
    }
    
    public float getRotationRoll() {
        return this.f_19804_.m_135370_(ROTATION_ROLL);
    }

    public void setRotationRoll(float y) {
        this.f_19804_.m_135381_(ROTATION_ROLL, y);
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

    public void setLife(int l) {
        this.f_19804_.m_135381_(LIFE, l);
    }
    
    /**
     * Getters and setters below each map one-to-one onto a synced slot, so a server-side set
     * reaches clients without further calls.
     */
    public ItemStack getStack() {
        return this.f_19804_.m_135370_(STACK);
    }

    public void setStack(ItemStack s) {
        this.f_19804_.m_135381_(STACK, s);
    }
    
    /**
     * String form of this entity's name.
     */
    public static final String entityName = "rhongomyniad_entity";
}
