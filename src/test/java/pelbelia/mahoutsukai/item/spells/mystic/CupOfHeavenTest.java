/*
 * Tests the grail scroll, which works on the convex hull of one player's cup blocks in the XZ
 * plane. The first test places owned cups with cups, casts through cast, and checks the chat text,
 * mana, scroll count, the effect on mobs inside and outside the hull, and the advancement. The
 * second test calls the static hull, inside, distance and orientation helpers directly on
 * hand-built point sets.
 */
package pelbelia.mahoutsukai.item.spells.mystic;

import static org.junit.jupiter.api.Assertions.*;
import static pelbelia.mahoutsukai.item.ItemKit.*;

import java.util.HashSet;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.advancements.ModTriggers;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.tile.mystic.CupOfHeavenMahoujinTileEntity;
import pelbelia.mahoutsukai.util.Utils;

class CupOfHeavenTest {
    /**
     * The four corners of a 10 by 10 square plus its centre. As offsets from the owner, the
     * corners form the hull and the centre is the one cup inside it, which the messages below
     * report as external size 4 and internal size 1.
     */
    static final int[][] SQUARE = {{0, 0}, {10, 0}, {10, 10}, {0, 10}, {5, 5}};

    static void cups(ServerPlayer owner, int[][] at) {
        for (int[] xz : at) {
            BlockPos pos = owner.m_20183_().m_7918_(xz[0], 0, xz[1]);
            TestWorld.level().m_46597_(pos, ModBlocks.cupOfHeavenMahoujin.get().m_49966_());
            ((CupOfHeavenMahoujinTileEntity) TestWorld.level().m_7702_(pos)).setCaster(owner);
        }
    }

    /**
     * Old messages are cleared first so the returned text comes only from this cast. Three ticks
     * let the use resolve, and an empty string means the cast sent nothing.
     */
    static String cast(ServerPlayer p, ItemStack scroll) {
        p.messages.clear();
        use(p, scroll);
        TestWorld.tick(3);
        return p.messages.isEmpty() ? "" : p.messages.get(p.messages.size() - 1).getString();
    }

    // CIR-22
    @Test
    void grailBuffsWhatIsInsideTheHullOfOwnCups() {
        // The effect list is shared static config, so it is saved here and restored in finally
        // even if an assertion fails.
        List<? extends String> effects = MTConfig.HEAVENS_CUP_EFFECTS;
        MTConfig.HEAVENS_CUP_EFFECTS = List.of("minecraft:fire_resistance");
        try {
            ServerPlayer p = caster();
            cups(p, SQUARE);
            Spider in = spider(p.m_20182_().m_82520_(5, 0, 5)), out = spider(p.m_20182_().m_82520_(15, 0, 5));
            Advancement greater = watch(ModTriggers.GREATER_GRAIL, p);
            // 39 mana is one short of the 40 that the message names, so the cast fails, the scroll
            // keeps its count of 1, and no mana is spent.
            Utils.getPlayerMahou(p).setStoredMana(39);
            ItemStack scroll = scroll(ModItems.cupOfHeavenScroll.get(), p.m_20148_());
            assertTrue(cast(p, scroll).contains("Not enough mana to activate grail. External size: 4. Internal size: 1. Mana needed: 40."));
            assertEquals(1, scroll.m_41613_());
            Utils.getPlayerMahou(p).setStoredMana(100);
            assertTrue(cast(p, scroll).contains("Greater Grail found. External size: 4. Internal size: 1"));
            // With 100 stored, a successful cast leaves 60 and uses up the scroll.
            assertEquals(60, mana(p));
            assertTrue(scroll.m_41619_());
            MobEffect fire = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("minecraft:fire_resistance"));
            // Only the spider at offset (5, 5), in the square, gets the configured effect; the one
            // at (15, 5) lies outside it.
            assertEquals(1, in.m_21124_(fire).m_19564_());
            assertNull(out.m_21124_(fire));
            assertFalse(p.m_8960_().awarded(greater).isEmpty());

            ServerPlayer two = caster();
            cups(two, new int[][]{{0, 0}, {5, 5}});
            // A second caster with only two cups gets no message, and neither does a fresh caster
            // with no cups. Both scrolls are made with null as the second argument.
            assertEquals("", cast(two, scroll(ModItems.cupOfHeavenScroll.get(), null)));
            assertEquals("", cast(caster(), scroll(ModItems.cupOfHeavenScroll.get(), null)));
        } finally {
            MTConfig.HEAVENS_CUP_EFFECTS = effects;
        }
    }

    static HashSet<BlockPos> set(int[][] at) {
        HashSet<BlockPos> s = new HashSet<>();
        // A third value, when present, becomes Y, so points that differ only in height share one
        // XZ position.
        for (int[] p : at) s.add(new BlockPos(p[0], p.length > 2 ? p[2] : 0, p[1]));
        return s;
    }

    // CIR-23, hull and inside-test edge cases
    @Test
    void hullAndInsideTestWorkInXZ() {
        List<BlockPos> hull = CupOfHeavenSpellScroll.convexHull(set(SQUARE));
        assertEquals(List.of(new BlockPos(10, 0, 10), new BlockPos(0, 0, 10), new BlockPos(0, 0, 0), new BlockPos(10, 0, 0)), hull);
        assertTrue(CupOfHeavenSpellScroll.isInside(hull, new Vec3(5, 64, 5), 10));
        assertFalse(CupOfHeavenSpellScroll.isInside(hull, new Vec3(15, 64, 5), 10));
        // A point exactly on the edge x = 10 counts as inside.
        assertTrue(CupOfHeavenSpellScroll.isInside(hull, new Vec3(10, 64, 5), 10));
        // Three collinear points give a two-point hull. A point repeating (0, 0) only in height
        // still leaves three, and two points at one XZ position give one.
        assertEquals(2, CupOfHeavenSpellScroll.convexHull(set(new int[][]{{0, 0}, {3, 3}, {6, 6}})).size());
        assertEquals(3, CupOfHeavenSpellScroll.convexHull(set(new int[][]{{0, 0}, {4, 0}, {0, 4}, {0, 0, 9}})).size());
        assertEquals(1, CupOfHeavenSpellScroll.convexHull(set(new int[][]{{2, 2}, {2, 2, 5}})).size());

        List<BlockPos> strip = List.of(new BlockPos(0, 0, 0), new BlockPos(4, 0, 0));
        assertTrue(CupOfHeavenSpellScroll.isInside(strip, new Vec3(4.5, 0, 0.5), 4));
        assertFalse(CupOfHeavenSpellScroll.isInside(strip, new Vec3(2, 0, 2), 4));
        assertFalse(CupOfHeavenSpellScroll.isInside(List.of(new BlockPos(0, 0, 0)), Vec3.f_82478_, 0));
        // A null position makes distanceTo return its third argument unchanged.
        assertEquals(7, CupOfHeavenSpellScroll.distanceTo(null, Vec3.f_82478_, 7));
        assertEquals(32.75, CupOfHeavenSpellScroll.distanceTo(new BlockPos(3, 80, 4), Vec3.f_82478_, 7), 1e-9);
        // ccw treats a deviation of 1e-9 as no turn, and orientation returns 0 for exactly
        // collinear points.
        assertEquals(0, CupOfHeavenSpellScroll.ccw(Vec3.f_82478_, new Vec3(1, 0, 0), new Vec3(2, 0, 1e-9)));
        assertEquals(0, CupOfHeavenSpellScroll.orientation(Vec3.f_82478_, new Vec3(1, 0, 0), new Vec3(2, 0, 0)));
    }
}
