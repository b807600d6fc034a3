/*
 * Shared helpers for capability lookup, picking the entity a player aims at, scanning block
 * entities near a point, registry names and position conversions. Capability getters give null for
 * a null holder or missing capability. selectEntityNearCursor builds on rayTraceEyes, so entities
 * are sought only around a look ray already cut short at the first block collider.
 */
package pelbelia.mahoutsukai.util;

import java.util.ArrayList;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import pelbelia.mahoutsukai.capability.chunks.IChunkMahou;
import pelbelia.mahoutsukai.capability.livingmahou.ILivingMahou;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.fluids.ModFluids;

public class Utils {
    public static int[] primes = {2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89, 97};
    /** Blocks from the look ray within which selectEntityNearCursor may pick an entity it does not hit. */
    public static final double NEAR_CURSOR = 2.0;
    /**
     * One shared generator, handed out by getRandom whatever level is passed.
     */
    private static final Random RANDOM = new Random();

    /** Lance data the (absent) jousting mod attaches to its lances. */
    public interface ILanceMahou {
        Capability<ILanceMahou> CAP = CapabilityManager.get(new CapabilityToken<>() {});
        float getAttackDamage();
    }

    /**
     * Only WEAPON_NO_NEAR turns off picking an entity near, but not on, the look ray.
     */
    public enum MAHOU_SELECTION { SCROLL_IMMUNITY_EXCHANGE, SCROLL_POSSESS_ENTITY, WEAPON, WEAPON_NO_NEAR }

    public static IMahou getPlayerMahou(Player player) {
        // A null player or an absent capability both give null.
        return player == null ? null : player.getCapability(IMahou.CAP).orElse(null);
    }

    public static ILivingMahou getLivingMahou(LivingEntity entity) {
        return entity == null ? null : entity.getCapability(ILivingMahou.CAP).orElse(null);
    }

    public static IChunkMahou getChunkMahou(LevelChunk chunk) {
        return chunk == null ? null : chunk.getCapability(IChunkMahou.CAP).orElse(null);
    }

    public static ILanceMahou getLanceMahou(ItemStack stack) {
        return stack == null ? null : stack.getCapability(ILanceMahou.CAP).orElse(null);
    }

    /** Every selection targets a living, non-spectator entity other than the user. */
    public static boolean getPredicate(MAHOU_SELECTION selection, Entity candidate, Player user) {
        return candidate instanceof LivingEntity && candidate != user && candidate.m_6084_() && !candidate.m_5833_();
    }

    public static boolean nearAllowed(MAHOU_SELECTION selection) {
        return selection != MAHOU_SELECTION.WEAPON_NO_NEAR;
    }

    /**
     * Casts from the eyes along the look vector for range blocks, stopping at block colliders and
     * passing through fluids.
     */
    public static HitResult rayTraceEyes(Entity entity, double range) {
        Vec3 eyes = entity.m_146892_();
        return entity.m_9236_().m_45547_(new ClipContext(eyes, eyes.m_82549_(entity.m_20252_(1f).m_82490_(range)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
    }

    /** The nearest entity hit by the look ray (up to a block or range), else when nearAllowed the one nearest the ray; or null. */
    public static Entity selectEntityNearCursor(Player player, double range, Level level, Predicate<Entity> filter, boolean nearAllowed) {
        Vec3 eyes = player.m_146892_();
        // The segment ends at the first block collider, so a box past that wall is never clipped
        // as a hit.
        Vec3 end = rayTraceEyes(player, range).m_82450_();
        Vec3 ray = end.m_82546_(eyes);
        double len = ray.m_82553_();
        Entity hit = null, near = null;
        // nearD starts at NEAR_CURSOR, so a near pick needs its centre under 2 blocks from the
        // segment; the search box grows one block more so such entities fall inside it.
        double hitD = Double.MAX_VALUE, nearD = NEAR_CURSOR;
        for (Entity e : level.m_6249_(player, new AABB(eyes, end).m_82400_(NEAR_CURSOR + 1), filter)) {
            var box = e.m_20191_().m_82371_(eyes, end);
            if (box.isPresent()) {
                // Squared distance to where the segment enters the box; squares keep the order, so
                // the closest box along the ray wins.
                double d = eyes.m_82557_(box.get());
                if (d < hitD) { hitD = d; hit = e; }
            } else if (nearAllowed && len > 0) {
                Vec3 c = e.m_20191_().m_82399_();
                // t is the centre's projection onto the segment in blocks, clamped to 0..len, and
                // the point is eyes plus ray scaled to length t; with len 10 and a centre 4 along
                // and 1 off, t = 4 and d = 1, under 2, so it is kept.
                double t = Math.max(0, Math.min(len, c.m_82546_(eyes).m_82526_(ray) / len));
                double d = c.m_82554_(eyes.m_82549_(ray.m_82490_(t / len)));
                if (d < nearD) { nearD = d; near = e; }
            }
        }
        // Any entity the ray actually hits beats every near one.
        return hit != null ? hit : near;
    }

    public static boolean damageSourceAny(DamageSource source, ResourceKey<DamageType>... types) {
        // An empty types array gives false.
        for (ResourceKey<DamageType> t : types) if (source.m_276093_(t)) return true;
        return false;
    }

    /** Block entities passing the filter within range on every axis. */
    public static ArrayList<BlockPos> findTilesInRange(Player player, int range, Predicate<BlockEntity> filter) {
        return findTilesInRange(player.m_9236_(), player.m_20183_(), range, filter);
    }

    public static ArrayList<BlockPos> findTilesInRange(Level level, BlockPos centre, int range, Predicate<BlockEntity> filter) {
        ArrayList<BlockPos> found = new ArrayList<>();
        // Arithmetic shift by 4 floors to chunk coordinates, negatives included: x = -5 with range
        // 10 spans blocks -15..5, chunks -1..0.
        for (int cx = (centre.m_123341_() - range) >> 4; cx <= (centre.m_123341_() + range) >> 4; cx++)
            for (int cz = (centre.m_123343_() - range) >> 4; cz <= (centre.m_123343_() + range) >> 4; cz++)
                level.m_6325_(cx, cz).m_62954_().forEach((p, be) -> {
                    // Every axis is checked inclusively, giving a cube of side 2*range+1 around
                    // centre; y is filtered here because chunks are visited whole.
                    if (Math.abs(p.m_123341_() - centre.m_123341_()) <= range && Math.abs(p.m_123342_() - centre.m_123342_()) <= range
                            && Math.abs(p.m_123343_() - centre.m_123343_()) <= range && filter.test(be)) found.add(p);
                });
        return found;
    }

    /** The int array "color" of the stack's tag (0..255), or null. */
    public static float[] getColor(ItemStack stack) {
        // A null stack, no tag or no color key give null.
        CompoundTag t = stack == null ? null : stack.m_41783_();
        if (t == null || !t.m_128441_("color")) return null;
        int[] c = t.m_128465_("color");
        float[] f = new float[c.length];
        // Values are copied as they are, not scaled to 0..1, and an empty array gives an empty
        // result.
        for (int i = 0; i < c.length; i++) f[i] = c[i];
        return f;
    }

    public static IItemHandler getInventory(ItemStack stack) {
        return stack == null ? null : stack.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    public static Random getRandom(Level level) {
        return RANDOM;
    }

    /**
     * The text form, namespace:path, is what inItemBlacklist compares against.
     */
    public static String getRegistryName(Item item) {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(item));
    }

    public static String getRegistryName(Block block) {
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(block));
    }

    public static ResourceLocation getRegistryKey(Block block) {
        return ForgeRegistries.BLOCKS.getKey(block);
    }

    public static boolean isBlockAir(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_60795_();
    }

    public static boolean isInMurkyWater(Entity entity) {
        // The fluid is read at the block holding the eyes, so the eyes, not the feet, must be in
        // it.
        return entity != null && entity.m_9236_().m_6425_(toBlockPos(entity.m_146892_())).m_76152_().m_6212_(ModFluids.MURKY_STILL.get());
    }

    public static BlockPos toBlockPos(Vec3 v) {
        // Floors each coordinate, so -0.5 maps to -1.
        return BlockPos.m_274446_(v);
    }

    public static BlockPos toBlockPos(double x, double y, double z) {
        return BlockPos.m_274561_(x, y, z);
    }
}
