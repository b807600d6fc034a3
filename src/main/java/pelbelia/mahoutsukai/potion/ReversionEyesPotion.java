/*
 * Implements the reversion-eyes effect. Each tick, a player holding REVERSION_EYES calls
 * addRevert, which scans a cube around the player and filters candidates with EffectUtil.inRange
 * and contract immunity. Each newly caught target gets REVERTED and a RevertedPacket sent to its
 * trackers. On living updates where f_46443_ is false, reverted entities go through
 * cantBreatheUnderwater, canBurn, burnInDay and noMoreEffects, then lose REVERTED once
 * continueReverting finds no other player still covering them. Projectile hits on reverted targets
 * are reported by reversionEyesProjectileImpact, and arrows go through arrowEnderman, which falls
 * back on attackEntityFrom and damageEntity.
 */
package pelbelia.mahoutsukai.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.capability.livingmahou.ILivingMahou;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.handlers.ServerHandler;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.networking.RevertedPacket;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class ReversionEyesPotion extends EyesPotion {
    public ReversionEyesPotion() {
        super(ModEffects.getColorNumber(242,7,23));
        EffectUtil.effectIcon = new ResourceLocation("mahoutsukai", "textures/effects/reverted.png");
    }

    /**
     * Per-player tick entry: the player is both the caster and the centre of the search, and
     * nothing happens unless it holds REVERSION_EYES.
     */
    public static void reversionEyesPlayerTick(Player player){
        if(EffectUtil.hasBuff(player, ModEffects.REVERSION_EYES)) {
            addRevert(player);
        }
    }

    /**
     * Penalties run only where f_46443_ is false and only while REVERTED is held. They come before
     * continueReverting, so an entity still takes one round of them on the update in which
     * REVERTED is removed.
     */
    public static void reversionEyesLivingUpdate(LivingEntity entity){
        Level world = entity.m_9236_();
        if(!world.f_46443_) {
            if(isEntityReverted(entity)) {
                cantBreatheUnderwater(entity);
                canBurn(entity);
                burnInDay(entity);
                noMoreEffects(entity);
                if (!continueReverting(entity)) {
                    EffectUtil.debuff(entity, ModEffects.REVERTED);
                }
            }
        }
    }

    /**
     * Returns true if any player other than the victim has REVERSION_EYES and passes inRange. The
     * search is a cube of half-width REVERSION_EYES_RANGE_FROM_USER around the victim; with range
     * 16 it spans 32 blocks on each axis. The loop does not stop at a match, so the result is an
     * OR over every such player.
     */
    public static boolean continueReverting(LivingEntity victim){
        int totalRange = MTConfig.REVERSION_EYES_RANGE_FROM_USER;
        Vec3 myloc = new Vec3(victim.m_20185_(), victim.m_20186_(), victim.m_20189_());
        boolean keepReverting = false;
        List<Player> lst = victim.m_9236_().m_45976_(Player.class, new AABB(victim.m_20185_() - totalRange, victim.m_20186_() - totalRange, victim.m_20189_() - totalRange,
                victim.m_20185_() + totalRange, victim.m_20186_() + totalRange, victim.m_20189_() + totalRange));
        for(Player player : lst) {
            // The UUID test excludes the victim, so a reverted player holding REVERSION_EYES
            // cannot keep its own reversion alive.
            if(!player.m_20148_().equals(victim.m_20148_())) {
                if(EffectUtil.hasBuff(player, ModEffects.REVERSION_EYES)) {
                    // Here myloc is the victim's position, while addRevert passes the caster's
                    // position in the same argument slot.
                    if (EffectUtil.inRange(victim, player, myloc, MTConfig.REVERSION_EYES_RANGE_FROM_LOOK_VEC, false)) {
                        keepReverting = true;
                    }
                }
            }
        }
        return keepReverting;
    }

    /**
     * The caster's UUID is checked against contracts, so immunity is per caster.
     */
    public static void addRevert(LivingEntity caster){
        // The box is centred on the caster and reaches totalRange blocks each way; range 10 at
        // x=100 covers x 90 to 110. Candidates must then pass inRange with
        // REVERSION_EYES_RANGE_FROM_LOOK_VEC.
        int totalRange = MTConfig.REVERSION_EYES_RANGE_FROM_USER;
        Vec3 myloc = new Vec3(caster.m_20185_(), caster.m_20186_(), caster.m_20189_());
        List<LivingEntity> lst = caster.m_9236_().m_45976_(LivingEntity.class, new AABB(caster.m_20185_() - totalRange, caster.m_20186_() - totalRange, caster.m_20189_() - totalRange,
                caster.m_20185_() + totalRange, caster.m_20186_() + totalRange, caster.m_20189_() + totalRange));
        ArrayList<LivingEntity> toSendE = new ArrayList<>();
        for(LivingEntity target : lst) {
            if(EffectUtil.inRange(target, caster, myloc, MTConfig.REVERSION_EYES_RANGE_FROM_LOOK_VEC, false)) {
                // Already-reverted targets are skipped, so they are not buffed again and get no
                // repeated packet; only new ones reach toSendE.
                if(!ContractMahoujinTileEntity.isImmuneToSpell(caster.m_9236_(), caster.m_20148_(), target) && !isEntityReverted(target)) {
                    setEntityReverted(target);
                    toSendE.add(target);
                }
            }
        }
        // notifyTracking does nothing outside a ServerLevel, and with an empty list it sends
        // nothing.
        notifyTracking(toSendE, true, caster.m_9236_());
    }

    /**
     * Applies REVERTED through EffectUtil.buff with the arguments false and 100. Ending it is left
     * to continueReverting in reversionEyesLivingUpdate.
     */
    public static void setEntityReverted(LivingEntity target) {
        EffectUtil.buff(target, ModEffects.REVERTED, false, 100);
    }

    public static boolean isEntityReverted(LivingEntity target) {
        return EffectUtil.hasBuff(target, ModEffects.REVERTED);
    }

    /**
     * Where f_46443_ is false, strips every active effect except REVERTED and clears the buffs
     * held in the IMahou and ILivingMahou capabilities. Otherwise it only calls
     * proxy.revertPlayer.
     */
    public static void noMoreEffects(LivingEntity e) {
        if(!e.m_9236_().f_46443_) {
            ArrayList<MobEffect> toremove = new ArrayList<>();
            for (MobEffectInstance effect : e.m_21220_()) {
                if (effect.m_19544_().equals(ModEffects.REVERTED.get())) {
                    // do nothing
                } else {
                    // Effect types are only collected here; removal happens in the second loop,
                    // after this walk over m_21220_ has finished.
                    toremove.add(effect.m_19544_());
                }
            }
            for (MobEffect mobEffect : toremove) {
                // The empty catch means one failing removal does not stop the rest.
                try {
                    e.m_21195_(mobEffect);
                } catch (Exception err){
                }
            }
            // Players go through both clears and other entities only through the ILivingMahou one.
            // Either clear is skipped when its lookup returns null.
            if(e instanceof Player) {
                IMahou mahou = Utils.getPlayerMahou((Player)e);
                if(mahou != null){
                    mahou.clearBuffs();
                }
            }
            ILivingMahou mahou = Utils.getLivingMahou(e);
            if(mahou != null){
                mahou.clearBuffs();
            }
        } else {
            MahouTsukaiMod.proxy.revertPlayer();
        }

    }

    /**
     * Returns true for any EntityHitResult on a reverted LivingEntity, whatever the projectile is.
     * Only an Arrow also gets arrowEnderman's damage. A null entity or a non-entity hit returns
     * false.
     */
    public static boolean reversionEyesProjectileImpact(Entity entity, HitResult hit){
        boolean ret = false;

        if(entity != null && hit instanceof EntityHitResult) {
            Entity target = ((EntityHitResult) hit).m_82443_();
            if(target instanceof LivingEntity){
                if(isEntityReverted((LivingEntity) target)){
                    ret = true;
                    if (entity instanceof Arrow) {
                        arrowEnderman(target, (Arrow)entity);
                    }
                }
            }

        }

        return ret;
    }

    /**
     * Runs only while m_20069_ holds. WaterAnimal instances first have their air set to -20, so
     * they run out at once.
     */
    public static void cantBreatheUnderwater(LivingEntity e){
        if (e.m_20069_()) {
            if(e instanceof WaterAnimal) {
                e.m_20301_(-20);
            }
            // The empty branch skips entities whose m_6040_ is false and that lack f_19608_; all
            // others fall through to the else branch and lose air.
            if (!e.m_6040_() && !e.m_21023_(MobEffects.f_19608_)) {
            } else {
                e.m_20301_(decreaseAirSupply(e, e.m_20146_()));
                // Damage happens only on ticks where tickCounter is a multiple of 20. Air is reset
                // to 0 on each damage tick, and in between it keeps dropping through
                // decreaseAirSupply.
                if (e.m_20146_() <= 0 && ServerHandler.tickCounter % 20L == 0L) {

                    e.m_20301_(0);

                    // Eight particles are spawned with m_7106_ at the entity's position plus a
                    // random offset per axis, using the entity's motion as their velocity.
                    for(int index = 0; index < 8; ++index) {
                        float offsetX = e.m_217043_().m_188501_() - e.m_217043_().m_188501_();
                        float offsetY = e.m_217043_().m_188501_() - e.m_217043_().m_188501_();
                        float offsetZ = e.m_217043_().m_188501_() - e.m_217043_().m_188501_();
                        e.m_9236_().m_7106_(ParticleTypes.f_123795_, e.m_20185_() + (double)offsetX, e.m_20186_() + (double)offsetY, e.m_20189_() + (double)offsetZ, e.m_20184_().f_82479_, e.m_20184_().f_82480_, e.m_20184_().f_82481_);
                    }

                    e.m_6469_(e.m_269291_().m_269063_(), 2.0F);
                }
            }
        }
    }

    /**
     * With respiration r > 0, the air stays unchanged whenever m_188503_(r + 1) is non-zero and
     * drops by one otherwise. With r = 0 it always drops by one.
     */
    public static int decreaseAirSupply(LivingEntity e, int air) {
        int respiration = EnchantmentHelper.m_44918_(e);
        return respiration > 0 && e.m_217043_().m_188503_(respiration + 1) > 0 ? air : air - 1;
    }

    /**
     * Applies only to Husk, only when brightness is above 0.5 and the eye-height position passes the
     * level check. At brightness 1.0 the chance is 1.2 / 30, about 4% per update.
     */
    public static void burnInDay(LivingEntity e){
        if(e instanceof Husk) {
            float brightness = e.m_213856_();
            if (brightness > 0.5F) {
                if (e.m_9236_().f_46441_.m_188501_() * 30.0F < (brightness - 0.4F) * 2.0F && e.m_9236_().m_45527_(Utils.toBlockPos(e.m_20185_(), e.m_20186_() + (double) e.m_20192_(), e.m_20189_()))) {
                    boolean burn = true;
                    // Any non-empty head item blocks the burn. If the item is damageable,
                    // m_188503_(2) is added to its m_41773_ value, and the item is replaced by
                    // ItemStack.f_41583_ once that value reaches m_41776_.
                    ItemStack itemstack = e.m_6844_(EquipmentSlot.HEAD);
                    if (!itemstack.m_41619_()) {
                        if (itemstack.m_41763_()) {
                            itemstack.m_41721_(itemstack.m_41773_() + e.m_9236_().f_46441_.m_188503_(2));
                            if (itemstack.m_41773_() >= itemstack.m_41776_()) {
                                e.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                            }
                        }

                        burn = false;
                    }

                    if (burn) {
                        e.m_20254_(8);
                    }
                }
            }
        }
    }

    /**
     * Acts only when m_5825_ is true. The two checks are independent, so both kinds of damage can
     * land in one update.
     */
    public static void canBurn(LivingEntity e){
        if(e.m_5825_()) {
            // With m_20077_ true, deals 4 from m_269233_, sets f_20889_ to 100 and calls
            // m_20254_(15).
            if(e.m_20077_()) {
                e.m_6469_(e.m_269291_().m_269233_(), 4.0F);
                e.f_20889_ = 100;
                e.m_20254_(15);
            }

            // !noneMatch works as anyMatch. One overlapping block that is in BlockTags.f_13076_,
            // is Blocks.f_49991_ or reports isBurning is enough for the 1 damage from m_269387_.
            if(!BlockPos.m_121921_(e.m_20191_().m_82406_(0.001D)).noneMatch((pos) -> {
                BlockState state = e.m_9236_().m_8055_(pos);
                return state.m_204336_(BlockTags.f_13076_) || state.m_60713_(Blocks.f_49991_) || state.isBurning(e.m_9236_(), pos);
            })) {
                e.m_6469_(e.m_269291_().m_269387_(), 1.0F);
            }
        }
    }

    public static void arrowEnderman(Entity entity, Arrow arrow){
        // The following is an altered subset of Arrow#onEntityHit,
        // forcing the arrow's damage onto the reverted entity
        if(entity != null) {
            Vec3 arrowmot = arrow.m_20184_();
            double motionX = arrowmot.f_82479_;
            double motionY = arrowmot.f_82480_;
            double motionZ = arrowmot.f_82481_;
            // speed is Mth.m_14116_ of the squared motion length, and damage is Mth.m_14165_ of
            // speed times m_36789_. When m_36792_ holds, m_188503_(damage / 2 + 2) is added; for a
            // damage of 10 the bound passed in is 7.
            float speed = Mth.m_14116_((float) (motionX * motionX + motionY * motionY + motionZ * motionZ));
            int damage = Mth.m_14165_(speed * arrow.m_36789_());
            if (arrow.m_36792_()) {
                damage += entity.m_9236_().f_46441_.m_188503_(damage / 2 + 2);
            }
            DamageSource damageSource;
            // With no m_19749_ owner, the arrow itself fills both arguments of m_269418_.
            if (arrow.m_19749_() == null) {
                damageSource = entity.m_269291_().m_269418_(arrow, arrow);
            } else {
                damageSource = entity.m_269291_().m_269418_(arrow, arrow.m_19749_());
            }
            // This fire step runs before the branch, so it applies to endermen and others alike.
            if(arrow.m_6060_()) {
                entity.m_20254_(5);
            }
            // Endermen skip m_6469_ entirely and go straight to attackEntityFrom. The follow-up
            // steps run only if that call returns true, which it does not where f_46443_ is true
            // or health is at most 0.
            if(entity instanceof EnderMan) {
                if(attackEntityFrom((LivingEntity)entity, entity.m_269291_().m_269264_(), damage)) {
                    // set manually as we are forcing twice
                    LivingEntity livingEntity = (LivingEntity)entity;
                    livingEntity.f_20889_ = 100;
                    if (!arrow.m_9236_().f_46443_) {
                        livingEntity.m_21317_(livingEntity.m_21234_() + 1);
                    }

                    // Each push component is motion times 1.8 divided by horizontalSpeed. The
                    // check skips a purely vertical arrow, so the division never uses zero.
                    float horizontalSpeed = Mth.m_14116_((float)(motionX * motionX + motionZ * motionZ));
                    if ((double)horizontalSpeed > 0.0D) {
                        livingEntity.m_5997_(motionX * 3.0D * (double)0.6F / (double)horizontalSpeed, 0.1D, motionZ * 3.0D * (double)0.6F / (double)horizontalSpeed);
                    }

                    arrow.m_5496_(SoundEvents.f_11685_, 1.0F, 1.2F / (arrow.m_9236_().f_46441_.m_188501_() * 0.2F + 0.9F));

                    {
                        arrow.m_146870_();
                    }
                }
            } else {
                // Other living entities first take the normal m_6469_ with the arrow's damage
                // source. Only if that returns false is the damage forced. The steps after it then
                // run whatever the forced call returns.
                if (entity instanceof LivingEntity && !entity.m_6469_(damageSource, (float) damage)) {
                    attackEntityFrom((LivingEntity)entity, entity.m_269291_().m_269264_(), damage);
                    // set manually as we are forcing twice
                    LivingEntity livingEntity = (LivingEntity) entity;
                    livingEntity.f_20889_ = 100;
                    if (!arrow.m_9236_().f_46443_) {
                        livingEntity.m_21317_(livingEntity.m_21234_() + 1);
                    }

                    arrow.m_5496_(SoundEvents.f_11685_, 1.0F, 1.2F / (arrow.m_9236_().f_46441_.m_188501_() * 0.2F + 0.9F));

                    {
                        arrow.m_146870_();
                    }
                }
            }
        }
    }

    /**
     * Sends a reverted-true packet for e alone, and only if e holds REVERTED.
     */
    public static void notifyIfReverted(LivingEntity e){
        ArrayList<LivingEntity> lst = new ArrayList<>();
        lst.add(e);
        if(isEntityReverted(e)){
            notifyTracking(lst, true, e.m_9236_());
        }
    }

    /**
     * Sends the false state without checking anything; RevertedPotion calls this from its m_6386_
     * override.
     */
    public static void notifyNotReverted(LivingEntity e){
        ArrayList<LivingEntity> lst = new ArrayList<>();
        lst.add(e);

        notifyTracking(lst, false, e.m_9236_());
    }
    
    /**
     * Only a ServerLevel sends. Each entity gets its own packet to the players tracking it,
     * carrying reverted as the state.
     */
    public static void notifyTracking(ArrayList<LivingEntity> entities, boolean reverted, Level world){
        // doesn't need to be on client
        if(world instanceof ServerLevel) {
            for(LivingEntity e: entities) {
                PacketHandler.sendTracking(e , new RevertedPacket(e.m_19879_(), reverted));
            }
        }
    }

    /**
     * Hurt routine that bypasses m_6469_. It returns false where f_46443_ is true or health
     * m_21223_ is at most 0, and true in every other case. hurtTime is captured before f_19802_
     * can change, so the closing sound check sees the value from before this hit.
     */
    public static boolean attackEntityFrom(LivingEntity e, DamageSource source, float amount) {
        if (!e.m_9236_().f_46443_) {
            if (e.m_21223_() <= 0.0F) {
                return false;
            } else {
                float hurtTime = (float)e.f_19802_;

                e.f_267362_.m_267771_(1.5F);


                // With f_19802_ at 15, damage applies, the counters are left alone and the sound
                // plays later. At 0, f_19802_ becomes 20, f_20917_ and f_20916_ become 10, and no
                // sound plays.
                if ((float)e.f_19802_ > (float)20 / 2.0F) {
                    damageEntity(e, source, amount);
                } else {
                    e.f_19802_ = 20;

                    damageEntity(e, source, amount);

                    e.f_20917_ = 10;
                    e.f_20916_ = e.f_20917_;
                }

                Entity attacker = source.m_7639_();
                // Only a living attacker is handed to m_6703_; a null or non-living source entity
                // is ignored.
                if (attacker != null && attacker instanceof LivingEntity) {
                    e.m_6703_((LivingEntity)attacker);
                }

                e.m_9236_().m_7605_(e, (byte) 2);
                // The test is by reference, so f_19864_ is set for any positive amount unless the
                // source is the very object m_269063_ returns.
                if(source != e.m_269291_().m_269063_() && amount > 0.0F){
                    e.f_19864_ = true;
                }

                if (attacker != null) {
                    double dx = attacker.m_20185_() - e.m_20185_();
                    double dz = attacker.m_20189_() - e.m_20189_();

                    // If attacker and target share nearly the same x and z, offsets in (-0.01,
                    // 0.01) are drawn until their squared length reaches 1e-4. Since that length
                    // is at most 2e-4, the loop may take several draws; it gives m_147240_ a
                    // usable direction.
                    while(dx * dx + dz * dz < 1.0E-4D) {
                        dx = (Math.random() - Math.random()) * 0.01D;
                        dz = (Math.random() - Math.random()) * 0.01D;
                    }
                    e.m_147240_((double)0.4F, dx, dz);
                }

                // Both branches return true; only the first plays attackSound.
                if (hurtTime > (float) 20 / 2.0F) {
                    attackSound(e);
                    return true;
                } else {
                    return true;
                }

            }
        } else {
            return false;
        }
    }

    /**
     * Only EnderMan and Shulker get a sound; other entities stay silent.
     */
    private static void attackSound(LivingEntity e) {
        if(e instanceof EnderMan) {
            e.m_5496_(SoundEvents.f_11849_, 1.0F, getSoundPitch(e));
        } else if(e instanceof Shulker){
            e.m_5496_(SoundEvents.f_12414_, 1.0F, getSoundPitch(e));
        }
    }

    public static float getSoundPitch(LivingEntity e) {
        // The pitch centres on 1.5 when m_6162_ is true and on 1.0 otherwise, spread by 0.2 times
        // the difference of two m_188501_ draws.
        return e.m_6162_() ? (e.m_9236_().f_46441_.m_188501_() - e.m_9236_().f_46441_.m_188501_()) * 0.2F + 1.5F : (e.m_9236_().f_46441_.m_188501_() - e.m_9236_().f_46441_.m_188501_()) * 0.2F + 1.0F;
    }


    /**
     * Does nothing when m_20147_ is true, and Forge's onLivingHurt can change or cancel the
     * amount. The m_6103_ pool absorbs damage first: with amount 5 and m_6103_ 2, the amount
     * becomes 3 and m_6103_ becomes 0. onLivingDamage then adjusts the rest before it leaves
     * health through m_21153_.
     */
    public static void damageEntity(LivingEntity e, DamageSource damageSrc, float damageAmount) {
        if (!e.m_20147_()) {
            damageAmount = ForgeHooks.onLivingHurt(e, damageSrc, damageAmount);

            if (damageAmount <= 0) return;
            float originalAmount = damageAmount;
            damageAmount = Math.max(damageAmount - e.m_6103_(), 0);
            e.m_7911_(e.m_6103_() - (originalAmount - damageAmount));
            damageAmount = ForgeHooks.onLivingDamage(e, damageSrc, damageAmount);
            if (damageAmount != 0) {
                float currentHealth = e.m_21223_();
                e.m_21153_(currentHealth - damageAmount);
                e.m_7911_(e.m_6103_() - damageAmount);
            }
        }
    }


}
