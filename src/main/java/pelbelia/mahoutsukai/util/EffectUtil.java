/*
 * Static helpers spells call for mob effects, damage, look-based targeting, guarded block
 * replacement, dimension lookup and unit conversions. Both buff overloads end in the five-argument
 * one, which always applies amplifier 0.
 */
package pelbelia.mahoutsukai.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EffectUtil {
    /**
     * Default air state; SingleUseMahoujinTileEntity writes it to remove a used circle.
     */
    public static final BlockState AIR = Blocks.f_50016_.m_49966_();
    /** Icon of the eyes effects; set by ReversionEyesPotion. */
    public static ResourceLocation effectIcon;

    public static boolean hasBuff(LivingEntity entity, RegistryObject<MobEffect> effect) {
        // A null entity counts as not having the effect.
        return entity != null && entity.m_21023_(effect.get());
    }

    /** A level-0 effect with an icon; particles shows them. */
    public static void buff(LivingEntity entity, RegistryObject<MobEffect> effect, boolean particles, int duration) {
        buff(entity, effect, particles, duration, true);
    }

    public static void buff(LivingEntity entity, RegistryObject<MobEffect> effect, boolean particles, int duration, boolean icon) {
        // Amplifier 0 and not ambient; particles and icon only choose what the client shows.
        entity.m_7292_(new MobEffectInstance(effect.get(), duration, 0, false, particles, icon));
    }

    public static void debuff(LivingEntity entity, RegistryObject<MobEffect> effect) {
        entity.m_21195_(effect.get());
    }

    public static int getEffectDuration(LivingEntity entity, RegistryObject<MobEffect> effect) {
        MobEffectInstance i = entity.m_21124_(effect.get());
        // 0 when the effect is absent, so callers can treat zero as not active.
        return i == null ? 0 : i.m_19557_();
    }

    /** target's centre is ahead of viewer's eyes within lookRange of its look ray (and, with sight, visible); loc is unused. */
    public static boolean inRange(LivingEntity target, LivingEntity viewer, Vec3 loc, double lookRange, boolean sight) {
        // look is the viewer's unit look vector; to runs from the eyes to the target's box centre.
        Vec3 eyes = viewer.m_146892_(), look = viewer.m_20252_(1f), to = target.m_20191_().m_82399_().m_82546_(eyes);
        double along = to.m_82526_(look);
        // along is the distance along the look ray, and the squared length of to minus along
        // squared is the squared distance off it; with to (3,4,0), look (1,0,0) and lookRange 4,
        // 25 - 9 = 16 is not above 16, so it is in range; anything behind the eyes fails.
        if (along < 0 || to.m_82556_() - along * along > lookRange * lookRange) return false;
        // The sight check clips a ray from the eyes to the target's centre against block
        // colliders, ignoring fluids; any block hit fails it.
        return !sight || viewer.m_9236_().m_45547_(new ClipContext(eyes, eyes.m_82549_(to), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, viewer)).m_6662_() == HitResult.Type.MISS;
    }

    /** Magic damage, indirect from the attacker if any. */
    public static boolean magicAttack(LivingEntity target, float damage, LivingEntity attacker) {
        // With no attacker the plain magic source is used; otherwise indirect magic naming the
        // attacker as both direct and causing entity.
        return target.m_6469_(attacker == null ? target.m_269291_().m_269425_() : target.m_269291_().m_269104_(attacker, attacker), damage);
    }

    /** Damage from source, credited to player if any. */
    public static boolean genericAttack(LivingEntity target, float damage, DamageSource source, Player player) {
        // Setting the player as last attacker before hurting lets the game credit the hit to them.
        if (player != null) target.m_6598_(player);
        return target.m_6469_(source, damage);
    }

    public static boolean inEntityBlacklist(LivingEntity entity, List<? extends String> list) {
        // The entity type's registry key as text must appear verbatim in the list.
        return list.contains(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())));
    }

    public static boolean inItemBlacklist(Item item, List<String> list) {
        return list.contains(Utils.getRegistryName(item));
    }

    /** Unbreakable blocks (negative destroy time). */
    public static boolean unchangableBlock(Block block) {
        return block.m_49966_().m_60800_(null, null) < 0;
    }

    /** Sets the block unless the old one is unchangeable (destroy drops it first); player is unused. */
    public static boolean tryChangeBlockState(boolean destroy, BlockPos pos, BlockState state, Level level, Player player) {
        // The check looks at the block already there, not the new state; with destroy set, the old
        // block is broken with drops first, and the result is that of the final set.
        if (unchangableBlock(level.m_8055_(pos).m_60734_())) return false;
        if (destroy) level.m_46961_(pos, true);
        return level.m_46597_(pos, state);
    }

    public static ResourceLocation getDimension(Level level) {
        return level.m_46472_().m_135782_();
    }

    public static ServerLevel getNewDimensionByName(ServerLevel any, ResourceLocation dim) {
        // any only supplies the server; the id is wrapped as a dimension key and that server's
        // level for it is returned.
        return any.m_7654_().m_129880_(ResourceKey.m_135785_(Registries.DIMENSION, dim));
    }

    public static boolean compareDimensions(ResourceLocation a, ResourceLocation b) {
        return a != null && a.equals(b);
    }

    public static Vec3 fromBlockPos(BlockPos pos) {
        // Gives the block's minimum corner, not its centre.
        return new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    public static boolean hasEnchantment(ItemStack stack, Enchantment enchantment) {
        return EnchantmentHelper.m_44843_(enchantment, stack) > 0;
    }

    public static float toDegrees(float radians) {
        return (float) Math.toDegrees(radians);
    }

    public static double toRad(double degrees) {
        return Math.toRadians(degrees);
    }
}
