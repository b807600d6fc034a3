/*
 * Turns the held gauntlet into a spell caster. It fires copies of eligible items the player
 * carries, or it spawns chains, depending on a mode kept in the stack's tag. On the side where
 * world.f_46443_ is false, m_7203_ cycles that mode (0 targeted, 1 chains, 2 area) when
 * player.m_20163_() holds; otherwise it calls player.m_6672_, and m_5929_ then acts on cooldown
 * ticks of its count. getProjectables and isProjectable gather candidate stacks, and
 * countNonProjected turns them into a distinct count that shortens cooldowns and lowers speed.
 * shootWeaponAt, behindShoot and chains build and add the entities, and each cast goes ahead only
 * when PlayerManaManager drains the full cost.
 */
package pelbelia.mahoutsukai.item.spells.projection.TreasuryProjection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.IItemHandler;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.advancements.ModTriggers;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.capability.settingsmahou.MahouSettings;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.effects.projection.ProjectionSpellEffect;
import pelbelia.mahoutsukai.entity.GateChainEntity;
import pelbelia.mahoutsukai.entity.GateWeaponProjectileEntity;
import pelbelia.mahoutsukai.item.ItemBase;
import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.TreasuryProjectionGauntletRenderer;
import pelbelia.mahoutsukai.sounds.ModSounds;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

/**
 * Keeps no per-player state; the mode lives in each stack's tag, so two gauntlets keep separate
 * modes.
 */
public class TreasuryProjectionGauntlet extends ItemBase{

	public TreasuryProjectionGauntlet() {
		super("treasury_projection_gauntlet", new Properties());
	}
	
	/**
	 * Tag key for the mode int; getMode falls back to 0 when it is missing, so a fresh gauntlet
	 * starts in mode 0.
	 */
	private String MODE_TAG = "MAHOUTSUKAI_TREASURY_MODE";
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if(player.m_20163_()) {
			if(!world.f_46443_) {
				// The mode cycles 0, 1, 2, 0; the change and the message happen only where
				// world.f_46443_ is false, yet SUCCESS is returned on both sides.
				setMode(stack, (getMode(stack)+1)%3);
				int mode = getMode(stack);
				MutableComponent tooltip; 
				if(mode == 0) {
					tooltip = Component.m_237115_("mahoutsukai.treasurygauntlet.targeted");
				} else if (mode == 1){
					tooltip = Component.m_237115_("mahoutsukai.treasurygauntlet.chains");
				} else {
					tooltip = Component.m_237115_("mahoutsukai.treasurygauntlet.aoe");
				}
				player.m_5661_(tooltip, true);
			}
			return new InteractionResultHolder<ItemStack>(InteractionResult.SUCCESS, stack);
		} else {
			// Without player.m_20163_() no mode change happens; this returns PASS and the casting
			// itself is done in m_5929_.
			player.m_6672_(hand);
			return new InteractionResultHolder<ItemStack>(InteractionResult.PASS, player.m_21120_(hand));
		}
	}
	
	public void setMode(ItemStack gauntlet, int mode) {
		// Reuses the stack's existing tag when present so its other keys survive; a new tag is
		// made only when the stack has none.
		CompoundTag nbt = gauntlet.m_41783_();
		if (nbt == null) nbt = new CompoundTag();
		nbt.m_128405_(MODE_TAG,mode);
		gauntlet.m_41751_(nbt);
	}
	
	public int getMode(ItemStack gauntlet) {
		CompoundTag nbt = gauntlet.m_41783_();
		if(nbt != null && nbt.m_128441_(MODE_TAG))
			return nbt.m_128451_(MODE_TAG);
		else return 0;
	}
	
	 @Override
	 public void m_5929_(Level level, LivingEntity player, ItemStack stack, int count)
	 {
		// The mode is read on every call, so a switch made through m_7203_ applies from the next
		// call on.
		int mode = getMode(stack);
		 
		// Only Player holders cast, and only where m_9236_().f_46443_ is false; the casting
		// methods below cast the entity to Player.
		if (player instanceof Player && !player.m_9236_().f_46443_){
	         //determine if any projectables exist
	        ArrayList<ItemStack> projectables = getProjectables((Player)player);
	        // numValid counts distinct item ids, not stacks, so five identical swords count as one
	        // for cooldown and speed.
	        int numValid = countNonProjected(projectables);
	        	if(mode == 0) {
	
	        		if(projectables.size() > 0) {

	        			int mana = MTConfig.TREASURY_PROJECTION_GAUNTLET_MANA_COST;
	        			ItemStack projectile = projectables.get(player.m_217043_().m_188503_(projectables.size()));
	        			// Each distinct projectable shortens the period down to a floor. Example:
	        			// COOLDOWN 20, INCREASE 2, MIN 5 and numValid 3 give max(5, 14) = 14, so a
	        			// shot happens when count % 14 == 7. The value must stay positive because
	        			// it is used as a modulus.
	        			int cooldown = Math.max( MTConfig.TREASURY_PROJECTION_COOLDOWN_MIN , MTConfig.TREASURY_PROJECTION_COOLDOWN - ( (numValid) * MTConfig.TREASURY_PROJECTION_COOLDOWN_INCREASE_PER_SWORD ));
	        			// Short-circuit evaluation means drainMana runs only on a matching tick,
	        			// so mana is taken once per shot, and the shot is skipped unless the whole
	        			// cost was drained.
	        			if(count % cooldown == (cooldown/2) 
	        					&& PlayerManaManager.drainMana((Player)player, mana, false, false) == mana
	        					) {
	        						Vec3 target = findSpotToCast(player.m_9236_(), (Player)player);
	        							// Speed falls by SPEED_INCREASE_PER_SWORD per distinct
	        							// item and never goes below SPEED_MIN.
	        							shootWeaponAt(projectile, player.m_9236_(), target, player, player.m_217043_(), (float)Math.max(MTConfig.TREASURY_PROJECTION_SPEED_MIN,(MTConfig.TREASURY_PROJECTION_SPEED - (MTConfig.TREASURY_PROJECTION_SPEED_INCREASE_PER_SWORD * numValid))));
	        				
	        			}
	        		}
	        	}  else if (mode == 1) {

	        		int mana = MTConfig.TREASURY_PROJECTION_CHAINS_MANA_COST;
	        		int cooldown = MTConfig.TREASURY_PROJECTION_CHAINS_COOLDOWN;
	        		int cnt = MTConfig.TREASURY_PROJECTION_CHAINS_COUNT;
	        		
	        		// m_8105_ returns 72000, so this also needs count below 72000. With cooldown
	        		// 10 the branch runs for counts such as 71995 or 71985.
	        		if(count % cooldown == (cooldown/2)
	        				&& this.m_8105_(stack) > count){
	        			//if there is one chain countdown left, then...
	        			if (this.m_8105_(stack) - count <= cooldown) {
	        				//spawn the finishing chains if possible
	        				chains((Player)player, true, cnt, mana);
	        				
	        			} else if(count % (19 * cooldown) == cooldown / 2) {
	        				//every 19th chain tick, spawn a full set of cnt chains
			        		chains((Player)player, true, cnt, mana);
	        				
	        			} else {
	        				//otherwise, just spawn one normal chain
	        				chains((Player)player, false, 1, mana);
	        			}
	        		}
	        	} else if (mode == 2 && projectables.size() > 0){
	        		int mana = MTConfig.TREASURY_PROJECTION_AOE_MANA_COST;
	    			int cooldown = Math.max( MTConfig.TREASURY_PROJECTION_COOLDOWN_MIN , MTConfig.TREASURY_PROJECTION_AOE_COOLDOWN - ( (numValid) * MTConfig.TREASURY_PROJECTION_COOLDOWN_INCREASE_PER_SWORD ));
	    			if(count % cooldown == (cooldown/2) 
	    					&& PlayerManaManager.drainMana((Player)player, mana, false, false) == mana
	    					&& projectables.size() > 0
	    					) {
	    						ItemStack projectile = projectables.get(player.m_217043_().m_188503_(projectables.size()));
	    						// Spawns scale with distinct items: numValid 7, SWORDS_PER_SPAWN 3
	    						// and MAX_SPAWNS 5 give min(5, 2) = 2. Below SWORDS_PER_SPAWN the
	    						// result is 0, and the loop still fires once. Mana is drained once
	    						// per cast whatever the spawn count, and every spawn uses the same
	    						// chosen stack.
	    						int numSpawns = Math.min(MTConfig.TREASURY_PROJECTION_AOE_MAX_SPAWNS, numValid/MTConfig.TREASURY_PROJECTION_AOE_SWORDS_PER_SPAWN);
	    						for(int i = 0; i < Math.max(1, numSpawns); i++) {
	    							behindShoot(projectile, player.m_9236_(), player, player.m_217043_(), (float)Math.max(MTConfig.TREASURY_PROJECTION_SPEED_MIN,(MTConfig.TREASURY_PROJECTION_SPEED - (MTConfig.TREASURY_PROJECTION_SPEED_INCREASE_PER_SWORD * numValid))));
	    						}
	    				
	    			}
	        	} 
		}
		// Runs on every call and on both sides, outside the mode checks.
		super.m_5929_(level, player, stack, count);
	}
	
	
	/**
	 * Skips stacks flagged by ProjectionSpellEffect.getProjected and counts each registry name
	 * once. Example: two iron swords plus a projected diamond sword give 1. A null list gives 0.
	 */
	public static int countNonProjected(ArrayList<ItemStack> items) {
		int ret = 0;
        HashSet<String> seen = new HashSet<String>();
        if(items != null) {
	        for (ItemStack stack : items) {
	        	if (!ProjectionSpellEffect.getProjected(stack) && !seen.contains(Utils.getRegistryName(stack.m_41720_()))) {
	        		ret++;
	        		seen.add(Utils.getRegistryName(stack.m_41720_()));
	        	}
	        }
        }
        return ret;
	}
	
	protected boolean isProjectable(ItemStack stack) {
		Item item = stack.m_41720_();
		// An empty stack is never projectable, whatever the lists say.
		if(stack.m_41619_()) {
			return false;
		} else {
			List<String> white = (List<String>) MTConfig.TREASURY_PROJECTION_WHITELIST;
			List<String> black = (List<String>) MTConfig.TREASURY_PROJECTION_BLACKLIST;
			boolean allow_all = MTConfig.TREASURY_PROJECTION_ALLOW_ALL;
			boolean deny_all = MTConfig.TREASURY_PROJECTION_DENY_ALL;
			// Class-based eligibility; MahouTsukaiMod.jousting.treasuryProjection can add further
			// items.
			boolean sword = item instanceof SwordItem 
					|| item instanceof DiggerItem
					|| item instanceof ShieldItem
					|| item instanceof ShearsItem
					|| item instanceof FishingRodItem
					|| item instanceof HoeItem
					|| item instanceof TridentItem
					|| MahouTsukaiMod.jousting.treasuryProjection(item);
			// deny_all clears only the class-based flag, so whitelisted items and allow_all still
			// pass.
			if(deny_all) sword = false;
			boolean inwhite = false;
			boolean inblack = false;
			
			// The same EffectUtil membership check serves both the whitelist and the blacklist.
			inwhite = EffectUtil.inItemBlacklist(stack.m_41720_(), white);
			inblack = EffectUtil.inItemBlacklist(stack.m_41720_(), black);
			
			// The blacklist wins over everything, including allow_all and the whitelist.
			if(inblack) {
				return false;
			} else if (!sword && !inwhite && !allow_all){
				return false;
			} else {
				return true;
			}
		}
	}
	
    public UseAnim m_6164_(ItemStack stack) {
    	return UseAnim.BLOCK;
    }
	
	/**
	 * Aims at a selected living entity, raised by half of e.m_20206_(). Anything else falls to
	 * getTargetBlock, which selects again and aims at e.m_20299_(1) if it finds a non-living
	 * entity.
	 */
	public Vec3 findSpotToCast(Level world, Player player) {
		Entity e = Utils.selectEntityNearCursor(player, MTConfig.GLOBAL_LOOK_RANGE, player.m_9236_(), candidate -> Utils.getPredicate(Utils.MAHOU_SELECTION.WEAPON_NO_NEAR, candidate, player), Utils.nearAllowed(Utils.MAHOU_SELECTION.WEAPON_NO_NEAR));
		Vec3 spot;
		if(e instanceof LivingEntity){
			spot = e.m_20182_().m_82520_(0, e.m_20206_()/2f, 0);
		} else {
			spot = getTargetBlock(player);
		}
		return spot;
	}
	
	/**
	 * Collects with one level of nesting: each slot, and when Utils.getInventory returns a
	 * handler, that handler's slots. The list holds one entry per stack, so the random pick in
	 * m_5929_ favours items held in more stacks.
	 */
	public ArrayList<ItemStack> getProjectables(Player player){
		int size = player.m_150109_().f_35974_.size();
		ArrayList<ItemStack> projectables = new ArrayList<ItemStack>();
		// ENDER_CHEST_ONLY skips player.m_150109_().f_35974_, so only the m_36327_ container below
		// is scanned.
		if(!MTConfig.TREASURY_PROJECTION_ENDER_CHEST_ONLY) {
	        for(int i = 0; i < size; i++) {
	        	ItemStack stack = player.m_150109_().f_35974_.get(i);
	        	//test if valid
	        	if(isProjectable(stack)) {
	        		projectables.add(stack);
	        	}
	        	IItemHandler inv = Utils.getInventory(stack);
	        	if(inv != null) {
		        	int slots = inv.getSlots(); 
		        	for(int j = 0; j < slots; j++) {
		        		ItemStack inner = inv.getStackInSlot(j);
		        		//test if valid
		        		if(isProjectable(inner)) {
		        			projectables.add(inner);
		        		}
		        	}
	        	}
	        }
		}
    	// This container is scanned in every case, stack first and then its inner slots.
    	for(int i = 0; i < player.m_36327_().m_6643_(); i++) {
    		ItemStack stack = player.m_36327_().m_8020_(i);
    		if(isProjectable(stack)) {
        		projectables.add(stack);
        	}
    		IItemHandler inv = Utils.getInventory(stack);
    		if(inv != null) {
	        	int slots = inv.getSlots(); 
	        	for(int j = 0; j < slots; j++) {
	        		ItemStack inner = inv.getStackInSlot(j);
	        		if(isProjectable(inner)) {
	        			projectables.add(inner);
	        		}
	        	}
    		}
    	}
    	return projectables;
	}
	
	public Vec3 getTargetBlock(Player player){
		HitResult ray = Utils.rayTraceEyes(player, MTConfig.GLOBAL_LOOK_RANGE);
		Entity e = Utils.selectEntityNearCursor(player, MTConfig.GLOBAL_LOOK_RANGE, player.m_9236_(), candidate -> Utils.getPredicate(Utils.MAHOU_SELECTION.WEAPON_NO_NEAR, candidate, player), Utils.nearAllowed(Utils.MAHOU_SELECTION.WEAPON_NO_NEAR));
		Vec3 target;
		
		if (ray.m_6662_() == HitResult.Type.BLOCK && e == null){
			BlockHitResult br = (BlockHitResult) ray;
			// A block hit with no entity gives the top centre of the block, one up. Example: a hit
			// at (10, 64, -3) gives (10.5, 65, -2.5).
			target = (new Vec3(br.m_82425_().m_123341_()+0.5, br.m_82425_().m_123342_(), br.m_82425_().m_123343_()+0.5)).m_82520_(0, 1, 0);
		} else if (e != null){
			// An entity wins over a block hit.
			target = e.m_20299_(1);
		} else {
			//nothing hit: drop from the end of the look range down to the first non-air block
			Vec3 look = player.m_20252_(0);
			Vec3 scaled = new Vec3(look.f_82479_*MTConfig.GLOBAL_LOOK_RANGE , look.f_82480_*MTConfig.GLOBAL_LOOK_RANGE, look.f_82481_*MTConfig.GLOBAL_LOOK_RANGE);
			Vec3 pos = player.m_20299_(1).m_82549_(scaled);
			// The y > 0 bound ends the descent even when only air lies below.
			while (Utils.isBlockAir(player.m_9236_(), Utils.toBlockPos(pos)) && pos.f_82480_ > 0){
				pos = pos.m_82549_(new Vec3(0,-1,0));
			}
			target = pos;
		}
		return target;
	}
	
    /**
     * Stacks of one, so each gauntlet carries its own mode tag.
     */
    public int getMaxStackSize(ItemStack stack) {
    	return 1;
    }

    /**
     * Acts as the count ceiling in mode 1, where m_8105_(stack) - count decides the finishing set.
     */
    public int m_8105_(ItemStack stack) {
    	return 72000;
    }
	
	public static void shootWeaponAt(ItemStack stack, Level world, Vec3 pos, LivingEntity player, RandomSource random, float speed ) {

        int reach = MTConfig.TREASURY_PROJECTION_DISTANCE;
        int spread = MTConfig.TREASURY_PROJECTION_MIN_DISTANCE;
        
        GateWeaponProjectileEntity weapon;
        
        int tries = 0;
        do {
        
        	tries++;
        
        	int circleDegrees = random.m_188503_(360);
        	// groundDegrees is 20 to 89, so cos is positive and the gate is always placed above
        	// pos.
        	int groundDegrees = random.m_188503_(70)+20;
        	// Distance falls in [reach - spread, reach - 1]. With reach = 10 and spread = 4, that
        	// is 6 to 9. spread must be positive for nextInt.
        	int distance = random.m_188503_(spread)+(reach-spread);
        	double height = distance * Math.cos( EffectUtil.toRad(groundDegrees) );                                                  
        	//( distance * distance )  -  ( height * height  )  =  ( radius * radius )
        	double radius = Math.sqrt(  (distance * distance) - (height * height) );
        	double zplus = radius * Math.sin( EffectUtil.toRad(circleDegrees) );                                         
        	// circleDegrees 0 gives an x offset of -radius and no z offset; 90 gives a z offset of
        	// +radius.
        	double xplus = -radius * Math.cos( EffectUtil.toRad(circleDegrees) );                    
        		

        	// Each try builds a new entity from a copy of the stack; only the one left after the
        	// loop is added to the world.
        	weapon = new GateWeaponProjectileEntity(world, pos.f_82479_+xplus,  pos.f_82480_+height , pos.f_82481_+zplus, stack.m_41777_(), player, speed);
        	// The cast means callers must pass a Player, and the settings list needs at least
        	// three entries for the three colour values.
        	List<Integer> settings = MahouSettings.getIntSettings((Player)player, MahouSettings.Spell.TREASURY_WEAPONS);
        	weapon.setColor(
        			MahouSettings.colorConvert(settings.get(0)), 
        			MahouSettings.colorConvert(settings.get(1)), 
        			MahouSettings.colorConvert(settings.get(2)), 
        			1, 0, 0, 0);
			
        	weapon.f_19858_ = groundDegrees;
        	weapon.f_19857_ = circleDegrees-90;
        	weapon.m_5602_(player);
        	// aim points from pos to the weapon, so negating it sends the weapon toward pos.
        	Vec3 aim = weapon.m_20182_().m_82546_(pos);
			weapon.m_6686_(-aim.f_82479_, -aim.f_82480_, -aim.f_82481_, 3f, 4F);
        } while(!world.m_46859_(Utils.toBlockPos(weapon.m_20182_())) && tries < 20);
    	world.m_7967_(weapon);
    	
    	// The trigger fires once per call, whatever the tries, and only for ServerPlayer holders.
    	if ( player instanceof ServerPlayer ) {
    		ModTriggers.TREASURY_PROJECTION.trigger((ServerPlayer)player);
    	}
        
	}
	
	public static void behindShoot(ItemStack stack, Level world, LivingEntity player, RandomSource random, float speed ) {
		
		int tries = 0;
		
		GateWeaponProjectileEntity weapon;
		
		do {

			tries++;

			float scale = player.m_217043_().m_188501_()*4f + 3F;
			float height = player.m_217043_().m_188501_()*3f + 1F;
			Vec3 look = player.m_20154_();

			Vec3 playerperp = player.m_20182_();
			// Starts 3 blocks behind the player along the normalized m_20154_() vector.
			playerperp = playerperp.m_82549_(look.m_82541_().m_82490_(-3));
			// A coin flip picks yaw + 90 or yaw - 90. The offset (nextInt(4) - 0.3) * 2 is -0.6,
			// 1.4, 3.4 or 5.4, so a negative value lands slightly on the opposite side.
			if(player.m_217043_().m_188499_())
				playerperp = playerperp.m_82549_
				(Vec3.m_82498_(0, player.f_19857_ + 90f).m_82541_().m_82490_(
						(player.m_217043_().m_188503_(4)-0.3)).m_82490_(2));
			else
				playerperp = playerperp.m_82549_
				(Vec3.m_82498_(0, player.f_19857_ - 90f).m_82541_().m_82490_(
						(player.m_217043_().m_188503_(4)-0.3)).m_82490_(2));
			// Adds an offset along Vec3.m_82498_(f_19858_ - 90, f_19857_) of (nextInt(4) + 1.8) *
			// 2, that is 3.6, 5.6, 7.6 or 9.6.
			playerperp = playerperp.m_82549_(
					Vec3.m_82498_(player.f_19858_ -90, player.f_19857_).m_82541_().m_82490_(
							(player.m_217043_().m_188503_(4)+1.8)).m_82490_(2));

			weapon = new GateWeaponProjectileEntity(world, playerperp.f_82479_, playerperp.f_82480_ , playerperp.f_82481_, stack.m_41777_(), player, speed);
			List<Integer> settings = MahouSettings.getIntSettings((Player)player, MahouSettings.Spell.TREASURY_WEAPONS);
        	weapon.setColor(
        			MahouSettings.colorConvert(settings.get(0)), 
        			MahouSettings.colorConvert(settings.get(1)), 
        			MahouSettings.colorConvert(settings.get(2)), 
        			1, 0, 0, 0);
			weapon.f_19858_ = player.f_19858_;
			weapon.f_19857_ = player.f_19857_;
			// pos is the weapon position plus player.m_20154_(), so the negated aim equals that
			// vector and the weapon flies parallel to it rather than toward a target point.
			Vec3 pos = weapon.m_20182_().m_82549_(player.m_20154_());
			weapon.m_5602_(player);
			Vec3 aim = weapon.m_20182_().m_82546_(pos);
			weapon.m_6686_(-aim.f_82479_, -aim.f_82480_, -aim.f_82481_, 3f, 4F);
		} while(!world.m_46859_(Utils.toBlockPos(weapon.m_20182_())) && tries < 20);
    	world.m_7967_(weapon);
    	
    	if ( player instanceof ServerPlayer ) {
    		ModTriggers.TREASURY_PROJECTION.trigger((ServerPlayer)player);
    	}
        
	}
	
    public void chains(Player player, boolean prison, int tospawn, int mana ) {

    	// Drains mana * tospawn up front, all or nothing; a set of 4 at cost 5 needs 20, or
    	// nothing spawns.
    	if(PlayerManaManager.drainMana(player, mana*tospawn, false, false) == mana*tospawn) {
    		// Uses the WEAPON selection, not the WEAPON_NO_NEAR selection used for projectiles.
    		Entity e = Utils.selectEntityNearCursor(player, MTConfig.GLOBAL_LOOK_RANGE, player.m_9236_(), candidate -> Utils.getPredicate(Utils.MAHOU_SELECTION.WEAPON, candidate, player), Utils.nearAllowed(Utils.MAHOU_SELECTION.WEAPON));
    		Vec3 center;
    		float h;
    		float w;
    		boolean targetsEntity = false;
			if(e instanceof LivingEntity){
				center = e.m_20182_();
				// Around a living target the ring scales with its size, m_20206_() + 2 up and
				// m_20205_() + 1.5 out; without one it is fixed at 5 up and 3 out around
				// getTargetBlock.
				h = e.m_20206_()+2;
				w = e.m_20205_()+1.5f;
				targetsEntity = true;
			} else {
				center = getTargetBlock(player);
				h = 5;
				w = 3;
			}
    		if(prison) {

        		var circlesize = 1;

        		ArrayList<Integer> degreeList = new ArrayList<Integer>();
        		for(int i = 0; i < tospawn; i++)
        		{
        			// The chains are spread evenly around the circle. With tospawn = 4, step = 90,
        			// and each angle is jittered by nextInt(30) - 15, so by -15 to 14 degrees.
        			// tospawn must be between 1 and 120, because a zero tospawn divides by zero
        			// and nextInt(step/3) needs step/3 > 0.
        			int step = 360/tospawn;
        			int angle = step*i;
        			angle+=player.m_217043_().m_188503_(step/3)-step/6; //jitter the angle a little
        			degreeList.add(angle);
        		}
        		
        		for(int i = 0; i < tospawn; i++)
        		{

        			if(i<degreeList.size()) {
	        			//place them in a circle above the target position
	        			int circleDegrees = degreeList.get(i);
	
	        			double zplus = w * Math.sin( EffectUtil.toRad(circleDegrees) );
	        			double xplus = -w * Math.cos( EffectUtil.toRad(circleDegrees) );                    

	        			Vec3 chainpos = center.m_82520_(0, h, 0).m_82549_(new Vec3(xplus, 0, zplus));
	        			Vec3 aimTo = center.m_82546_(chainpos);
	        			aimTo = aimTo.m_82541_();
	        			// Jitter of -1 to 1 on x and z and -0.5 to 0.5 on y is added before
	        			// renormalizing, so chains scatter around the centre; the ray then reaches
	        			// 40 blocks.
	        			aimTo = aimTo.m_82520_((player.m_217043_().m_188501_()*2)-1, player.m_217043_().m_188501_()-0.5, (player.m_217043_().m_188501_()*2)-1);
	        			aimTo = aimTo.m_82541_();
	        			aimTo = aimTo.m_82490_(40);
	            		
	            		// The clip stops at block colliders and source fluids. A chain is made
	            		// only when the block at the result position is not air, so a ray ending
	            		// in open air spawns nothing for that angle.
	            		BlockHitResult raytrace = player.m_9236_().m_45547_(new ClipContext(chainpos, chainpos.m_82549_(aimTo), ClipContext.Block.COLLIDER, ClipContext.Fluid.SOURCE_ONLY, player));
	            		Vec3 pos = EffectUtil.fromBlockPos(raytrace.m_82425_());
	        			if(!Utils.isBlockAir(player.m_9236_(), Utils.toBlockPos(pos))) {
	        				
				        	List<Integer> settings = MahouSettings.getIntSettings(player, MahouSettings.Spell.TREASURY_CHAINS);
	
				        	GateChainEntity chain = new GateChainEntity(player.m_9236_(), 
				        			MahouSettings.colorConvert(settings.get(0)), 
				        			MahouSettings.colorConvert(settings.get(1)), 
				        			MahouSettings.colorConvert(settings.get(2)), 
				        			1, 
				        			chainpos, pos);
				        	
				        	Vec3 aim = chain.m_20182_().m_82546_(pos);
				        	// The negated aim sends the chain from chainpos toward pos.
				        	chain.shoot(-aim.f_82479_, -aim.f_82480_, -aim.f_82481_);
				        	chain.setCircleSize(circlesize);
				        	
					        // Plays at the chain's block position at CHAIN_VOLUME and pitch 1.2,
					        // before the entity is added.
					        player.m_9236_().m_5594_(null, Utils.toBlockPos(chain.m_20182_()), ModSounds.CHAINS.get(), SoundSource.NEUTRAL, (float)MTConfig.CHAIN_VOLUME,  1.2f);
				        	player.m_9236_().m_7967_(chain);
				        	
	        			}
        			}

        		}
	        	
    		} else {
    			// A single chain needs a living target; with none, nothing is spawned, though the
    			// mana was already drained above.
    			if(targetsEntity){

	        		var circlesize = 1;

		        	// Starts at a random angle on the ring and ends at e.m_20182_() directly, with
		        	// no ray cast.
		        	int circleDegrees = player.m_217043_().m_188503_(360);
		
		        	double zplus = w * Math.sin( EffectUtil.toRad(circleDegrees) );
		        	double xplus = -w * Math.cos( EffectUtil.toRad(circleDegrees) );                    
		
		        	Vec3 chainpos = center.m_82520_(0, h, 0).m_82549_(new Vec3(xplus, 0, zplus));
		        	
		        	List<Integer> settings = MahouSettings.getIntSettings(player, MahouSettings.Spell.TREASURY_CHAINS);
		        	Vec3 pos = e.m_20182_();
		        	GateChainEntity chain = new GateChainEntity(player.m_9236_(), 
		        			MahouSettings.colorConvert(settings.get(0)), 
		        			MahouSettings.colorConvert(settings.get(1)), 
		        			MahouSettings.colorConvert(settings.get(2)), 
		        			1, 
		        			chainpos, pos);
		        	Vec3 aim = chain.m_20182_().m_82546_(pos);
		        	chain.shoot(-aim.f_82479_, -aim.f_82480_, -aim.f_82481_);
		        	chain.setCircleSize(circlesize);
		        	
			        player.m_9236_().m_5594_(null, Utils.toBlockPos(chain.m_20182_()), ModSounds.CHAINS.get(), SoundSource.NEUTRAL, (float)MTConfig.CHAIN_VOLUME,  1.2f);
		        	player.m_9236_().m_7967_(chain);

    			}
    		}

        }

    }


	public Object getRenderPropertiesInternal() {
		// Hands TreasuryProjectionGauntletRenderer's constructor to MagicalItemRender.
		return new MagicalItemRender(TreasuryProjectionGauntletRenderer::new);
	}
}
