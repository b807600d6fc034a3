/*
 * Tests the gauntlet's three modes, which are stored on the stack. Targeted fires one gate weapon
 * per cycle at the aimed point, chains spawns a ring of chain entities and then adds one per
 * cooldown, and aoe launches a volley from behind. Each test builds a player with wielder, aims
 * with look, starts use, ticks the world, then ends use and checks the spawned entities, their
 * client copies and mana. The last test covers which inventory or ender chest stacks count as
 * projectable under the allow, deny, list and ender-chest settings.
 */
package pelbelia.mahoutsukai.item.spells.projection;

import static org.junit.jupiter.api.Assertions.*;
import static pelbelia.mahoutsukai.item.ItemKit.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.advancements.ModTriggers;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.effects.projection.ProjectionSpellEffect;
import pelbelia.mahoutsukai.entity.GateChainEntity;
import pelbelia.mahoutsukai.entity.GateWeaponProjectileEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.item.spells.projection.TreasuryProjection.TreasuryProjectionGauntlet;
import pelbelia.mahoutsukai.util.Utils;

class TreasuryProjectionGauntletTest {
    /**
     * These fields copy the static config when the test instance is built, and restore writes them
     * back after every test. JUnit makes a new instance per test by default, so each copy is taken
     * fresh.
     */
    final boolean allowAll = MTConfig.TREASURY_PROJECTION_ALLOW_ALL, denyAll = MTConfig.TREASURY_PROJECTION_DENY_ALL, enderOnly = MTConfig.TREASURY_PROJECTION_ENDER_CHEST_ONLY;
    final List<? extends String> white = MTConfig.TREASURY_PROJECTION_WHITELIST, black = MTConfig.TREASURY_PROJECTION_BLACKLIST;
    final int chains = MTConfig.TREASURY_PROJECTION_CHAINS_COUNT, chainsCooldown = MTConfig.TREASURY_PROJECTION_CHAINS_COOLDOWN, perSpawn = MTConfig.TREASURY_PROJECTION_AOE_SWORDS_PER_SPAWN, maxSpawns = MTConfig.TREASURY_PROJECTION_AOE_MAX_SPAWNS;

    @AfterEach
    void restore() {
        MTConfig.TREASURY_PROJECTION_ALLOW_ALL = allowAll;
        MTConfig.TREASURY_PROJECTION_DENY_ALL = denyAll;
        MTConfig.TREASURY_PROJECTION_ENDER_CHEST_ONLY = enderOnly;
        MTConfig.TREASURY_PROJECTION_WHITELIST = white;
        MTConfig.TREASURY_PROJECTION_BLACKLIST = black;
        MTConfig.TREASURY_PROJECTION_CHAINS_COUNT = chains;
        MTConfig.TREASURY_PROJECTION_CHAINS_COOLDOWN = chainsCooldown;
        MTConfig.TREASURY_PROJECTION_AOE_SWORDS_PER_SPAWN = perSpawn;
        MTConfig.TREASURY_PROJECTION_AOE_MAX_SPAWNS = maxSpawns;
    }

    static TreasuryProjectionGauntlet gauntlet() {
        return (TreasuryProjectionGauntlet) ModItems.treasuryProjectionGauntlet.get();
    }

    /** A caster holding the gauntlet in that mode, with the given items in its inventory. */
    static ServerPlayer wielder(int mode, Item... items) {
        ServerPlayer p = caster();
        ItemStack g = new ItemStack(gauntlet());
        gauntlet().setMode(g, mode);
        p.m_21008_(InteractionHand.MAIN_HAND, g);
        // Extra items fill inventory slots from 1 upward; this loop leaves slot 0 alone.
        for (int i = 0; i < items.length; i++) p.m_150109_().f_35974_.set(i + 1, new ItemStack(items[i]));
        return p;
    }

    /** Turns p to look at v. */
    static void look(Player p, Vec3 v) {
        Vec3 d = v.m_82546_(p.m_146892_());
        // Angles are measured from the eye. Yaw is atan2(-dx, dz) in degrees and pitch is minus
        // the angle of dy over the horizontal distance. A target straight along +Z gives yaw 0,
        // one along +X gives yaw -90, and one above gives a negative pitch.
        p.f_19857_ = (float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_));
        p.f_19858_ = (float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_)));
    }

    static void assertAt(Vec3 expected, Vec3 actual) {
        // Compares positions by distance, allowing 1e-6 for rounding.
        assertTrue(expected.m_82554_(actual) < 1e-6, expected + " != " + actual);
    }

    static String lastMessage(Player p) {
        // Throws if the player has no messages.
        return p.messages.get(p.messages.size() - 1).getString();
    }

    // CIR-33, CIR-40
    @Test
    void sneakUseCyclesTheModesAndUseHoldsTheGauntlet() {
        ServerPlayer p = wielder(0);
        ItemStack g = p.m_21205_();
        p.m_20260_(true);
        // Each sneaking use advances the mode and sends a translation key. Three uses step through
        // chains, aoe and targeted and land back on mode 0.
        for (String key : new String[]{"chains", "aoe", "targeted"}) {
            assertEquals(InteractionResult.SUCCESS, g.m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND).m_19089_());
            assertEquals("mahoutsukai.treasurygauntlet." + key, lastMessage(p));
        }
        assertEquals(0, gauntlet().getMode(g));
        // Calling the item's use method directly while sneaking also advances the mode, here from
        // 0 to 1.
        gauntlet().m_7203_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        assertEquals(1, gauntlet().getMode(g));

        // On the client player, a sneaking use still returns SUCCESS but writes no tag to the
        // fresh stack. The held item is put back afterwards because the Minecraft client instance
        // is a singleton.
        Player local = Minecraft.m_91087_().f_91074_;
        ItemStack held = local.m_21205_(), fresh = new ItemStack(gauntlet());
        local.m_21008_(InteractionHand.MAIN_HAND, fresh);
        local.m_20260_(true);
        assertEquals(InteractionResult.SUCCESS, gauntlet().m_7203_(local.m_9236_(), local, InteractionHand.MAIN_HAND).m_19089_());
        assertNull(fresh.m_41783_());
        local.m_20260_(false);
        local.m_21008_(InteractionHand.MAIN_HAND, held);

        p.m_20260_(false);
        // Without sneaking, use returns PASS yet still starts using the stack, which can be held
        // for 72000 ticks with the block animation.
        assertEquals(InteractionResult.PASS, g.m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND).m_19089_());
        assertSame(g, p.m_21211_());
        assertEquals(1, g.m_41741_());
        assertEquals(72000, g.m_41779_());
        assertEquals(UseAnim.BLOCK, g.m_41780_());
    }

    // CIR-34, CIR-38, CIR-39, the gate weapon's flight
    @Test
    void targetedBarrageFiresOneGateWeaponPerCooldownAtTheTarget() {
        TestWorld.level();
        // Only dagger and hammer are whitelisted, while the inventory also holds two other items.
        MTConfig.TREASURY_PROJECTION_WHITELIST = List.of("mahoutsukai:dagger", "mahoutsukai:hammer");
        ServerPlayer p = wielder(0, Items.f_42383_, ModItems.theripper.get(), ModItems.dagger.get(), ModItems.hammer.get());
        Spider spider = spider(p.m_20182_().m_82520_(0, 0, 6));
        look(p, spider.m_20182_().m_82520_(0, 0.45, 0));
        // findSpotToCast returns the exact aimed point on the spider, while getTargetBlock returns
        // the spider's eye position.
        assertAt(spider.m_20182_().m_82520_(0, 0.45, 0), gauntlet().findSpotToCast(p.m_9236_(), p));
        assertAt(spider.m_146892_(), gauntlet().getTargetBlock(p));
        var trigger = watch(ModTriggers.TREASURY_PROJECTION, p);
        int full = mana(p);
        p.m_21205_().m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        // Twelve ticks give exactly one shot, one mana cost and the advancement.
        TestWorld.tick(12);
        List<GateWeaponProjectileEntity> shots = near(GateWeaponProjectileEntity.class, p);
        assertEquals(1, shots.size());
        assertEquals(full - MTConfig.TREASURY_PROJECTION_GAUNTLET_MANA_COST, mana(p));
        assertFalse(p.m_8960_().awarded(trigger).isEmpty());
        ItemStack shot = shots.get(0).getStack();
        // The projectile holds its own stack; the inventory still has a different stack of the
        // same item.
        assertTrue(p.m_150109_().f_35974_.stream().anyMatch(s -> s != shot && s.m_41720_() == shot.m_41720_()));
        shots.get(0).m_146870_();
        // The earlier shot is discarded so that only new shots are counted. With mana one short of
        // the cost, 12 more ticks fire nothing and spend nothing.
        Utils.getPlayerMahou(p).setStoredMana(MTConfig.TREASURY_PROJECTION_GAUNTLET_MANA_COST - 1);
        TestWorld.tick(12);
        assertTrue(near(GateWeaponProjectileEntity.class, p).isEmpty());
        assertEquals(MTConfig.TREASURY_PROJECTION_GAUNTLET_MANA_COST - 1, mana(p));
        p.m_21253_();

        float health = spider.m_21223_();
        // Fires directly, outside the use cycle, to follow one weapon's flight.
        TreasuryProjectionGauntlet.shootWeaponAt(new ItemStack(Items.f_42383_), p.m_9236_(), spider.m_20182_().m_82520_(0, 0.45, 0), p, p.m_217043_(), 1);
        GateWeaponProjectileEntity weapon = near(GateWeaponProjectileEntity.class, p).get(0);
        TestWorld.tick(1);
        // One tick later the client copy has the same item and the colour array shown, and its
        // progress has moved past lastProgress.
        GateWeaponProjectileEntity copy = (GateWeaponProjectileEntity) Minecraft.m_91087_().f_91073_.m_6815_(weapon.m_19879_());
        assertArrayEquals(new float[]{1, 215 / 255f, 0, 1, 0, 0, 0}, copy.getTColor());
        assertSame(Items.f_42383_, copy.getStack().m_41720_());
        assertTrue(copy.getProgress() > copy.lastProgress);
        TestWorld.tick(15);
        assertTrue(weapon.m_213877_());
        // After 15 more ticks the weapon is gone and the spider has lost 6 health.
        assertEquals(health - 6, spider.m_21223_(), 1e-4);

        BlockPos stone = p.m_20183_().m_7918_(0, -1, 4);
        TestWorld.level().m_46597_(stone, Blocks.f_50069_.m_49966_());
        spider.m_146870_();
        look(p, new Vec3(stone.m_123341_() + 0.5, stone.m_123342_() + 1, stone.m_123343_() + 0.5));
        assertAt(new Vec3(stone.m_123341_() + 0.5, stone.m_123342_() + 1, stone.m_123343_() + 0.5), gauntlet().findSpotToCast(p.m_9236_(), p));
        // Pitch -30 looks upward. Current and previous rotations are set alike so that any
        // interpolated look direction matches the current one.
        p.f_19858_ = p.f_19860_ = -30;
        p.f_19859_ = p.f_19857_;
        Vec3 sky = gauntlet().getTargetBlock(p);
        assertTrue(sky.f_82480_ <= 0);
        // With nothing hit, the target's Z is the eye's Z plus the look's Z times
        // GLOBAL_LOOK_RANGE, which is the point at full look range.
        assertEquals(p.m_146892_().f_82481_ + p.m_20154_().f_82481_ * MTConfig.GLOBAL_LOOK_RANGE, sky.f_82481_, 1e-6);
    }

    // CIR-35, the gate chain's growth
    @Test
    void chainsCloseAPrisonAroundTheTargetThenBindOneByOne() {
        MTConfig.TREASURY_PROJECTION_CHAINS_COUNT = 4;
        MTConfig.TREASURY_PROJECTION_CHAINS_COOLDOWN = 10;
        ServerPlayer p = wielder(1);
        BlockPos o = p.m_20183_();
        // Stone walls at X ±7, a floor one block below, a ceiling eight above, and Z walls at -3
        // and +11 close the player and spider in a box.
        for (BlockPos b : BlockPos.m_121940_(o.m_7918_(-7, -1, -3), o.m_7918_(7, 8, 11)))
            if (Math.abs(b.m_123341_() - o.m_123341_()) == 7 || b.m_123342_() == o.m_123342_() - 1 || b.m_123342_() == o.m_123342_() + 8 || b.m_123343_() == o.m_123343_() - 3 || b.m_123343_() == o.m_123343_() + 11)
                TestWorld.level().m_46597_(b.m_7949_(), Blocks.f_50069_.m_49966_());
        Spider spider = spider(p.m_20182_().m_82520_(0, 0, 4));
        look(p, spider.m_20182_().m_82520_(0, 0.45, 0));
        int full = mana(p);
        p.m_21205_().m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        TestWorld.tick(6);
        List<GateChainEntity> prison = near(GateChainEntity.class, p);
        // After 6 ticks four chains exist and four chain costs are spent. Ten more ticks, one
        // cooldown, add a fifth chain and a fifth cost.
        assertEquals(4, prison.size());
        assertEquals(full - 4 * MTConfig.TREASURY_PROJECTION_CHAINS_MANA_COST, mana(p));
        TestWorld.tick(10);
        assertEquals(5, near(GateChainEntity.class, p).size());
        assertEquals(full - 5 * MTConfig.TREASURY_PROJECTION_CHAINS_MANA_COST, mana(p));
        p.m_21253_();

        GateChainEntity chain = prison.get(0);
        GateChainEntity copy = (GateChainEntity) Minecraft.m_91087_().f_91073_.m_6815_(chain.m_19879_());
        // The client copy carries the grey colour array, circle size 1 and the server's yaw.
        assertArrayEquals(new float[]{200 / 255f, 200 / 255f, 200 / 255f, 1}, copy.getColor());
        assertEquals(1, copy.getCircleSize());
        assertEquals(chain.f_19857_, copy.f_19857_);
        TestWorld.tick(20);
        // By 20 ticks the chain has grown and stopped, since its length equals lastlen. After 90
        // more ticks every chain is gone.
        assertTrue(chain.getLength() > 0);
        assertEquals(chain.lastlen, chain.getLength());
        TestWorld.tick(90);
        assertTrue(near(GateChainEntity.class, p).isEmpty());
    }

    // CIR-36
    @Test
    void aoeVolleyFiresParallelToTheLookFromBehind() {
        TestWorld.level();
        MTConfig.TREASURY_PROJECTION_ALLOW_ALL = true;
        MTConfig.TREASURY_PROJECTION_AOE_SWORDS_PER_SPAWN = 3;
        MTConfig.TREASURY_PROJECTION_AOE_MAX_SPAWNS = 5;
        // There are ten items and 3 weapons per spawn. After 5 ticks of use, one spawn of 3
        // weapons has fired and one AOE cost is paid.
        ServerPlayer p = wielder(2, ModItems.dagger.get(), ModItems.hammer.get(), ModItems.pestle.get(), ModItems.mortar.get(), ModItems.faecake.get(),
                ModItems.mortarAndPestle.get(), ModItems.attuner.get(), ModItems.attunedDiamond.get(), ModItems.attunedEmerald.get(), ModItems.kodoku.get());
        p.f_19857_ = p.f_19859_ = 40;
        int full = mana(p);
        p.m_21205_().m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        TestWorld.tick(5);
        p.m_21253_();
        List<GateWeaponProjectileEntity> volley = near(GateWeaponProjectileEntity.class, p);
        assertEquals(3, volley.size());
        assertEquals(full - MTConfig.TREASURY_PROJECTION_AOE_MANA_COST, mana(p));
        for (GateWeaponProjectileEntity w : volley) {
            w.m_146870_();
            // Each weapon is discarded before the checks. Its motion lies within about 8 degrees
            // of the look (dot above 0.99) and its position is behind the player (negative dot).
            assertTrue(w.m_20184_().m_82541_().m_82526_(p.m_20154_()) > 0.99);
            assertTrue(w.m_20182_().m_82546_(p.m_20182_()).m_82526_(p.m_20154_()) < 0);
        }
    }

    // CIR-37, the projectable filter
    @Test
    void projectablesAreWeaponsOrListedItemsFromInventoryOrEnderChest() {
        TestWorld.level();
        ServerPlayer p = wielder(0, Items.f_42383_, Items.f_42383_, ModItems.theripper.get(), ModItems.dagger.get(), Items.f_42656_);
        ItemStack projected = new ItemStack(ModItems.theripper.get());
        projected.m_41784_().m_128379_(ProjectionSpellEffect.PROJECTED_TAG, true);
        p.m_150109_().f_35974_.set(6, projected);
        ArrayList<ItemStack> found = gauntlet().getProjectables(p);
        // By default the list holds slots 1, 2 and 3 plus the projected stack in slot 6, in slot
        // order; slots 4 and 5 are left out.
        assertEquals(List.of(p.m_150109_().f_35974_.get(1), p.m_150109_().f_35974_.get(2), p.m_150109_().f_35974_.get(3), projected), found);
        // countNonProjected gives 2 for this list and 0 for null.
        assertEquals(2, TreasuryProjectionGauntlet.countNonProjected(found));
        assertEquals(0, TreasuryProjectionGauntlet.countNonProjected(null));

        MTConfig.TREASURY_PROJECTION_BLACKLIST = List.of("minecraft:iron_sword");
        MTConfig.TREASURY_PROJECTION_WHITELIST = List.of("mahoutsukai:dagger");
        // With both lists set, three stacks qualify. Deny all keeps only the whitelisted dagger in
        // slot 4, and allow all then yields five.
        assertEquals(3, gauntlet().getProjectables(p).size());
        MTConfig.TREASURY_PROJECTION_DENY_ALL = true;
        assertEquals(List.of(p.m_150109_().f_35974_.get(4)), gauntlet().getProjectables(p));
        MTConfig.TREASURY_PROJECTION_ALLOW_ALL = true;
        assertEquals(5, gauntlet().getProjectables(p).size());

        // Ender chest only ignores the inventory. The ender chest item appears only once the
        // blacklist is emptied, so the blacklist applies there too.
        MTConfig.TREASURY_PROJECTION_ENDER_CHEST_ONLY = true;
        assertTrue(gauntlet().getProjectables(p).isEmpty());
        p.m_36327_().m_6836_(3, new ItemStack(Items.f_42383_));
        assertTrue(gauntlet().getProjectables(p).isEmpty());
        MTConfig.TREASURY_PROJECTION_BLACKLIST = List.of();
        assertEquals(List.of(p.m_36327_().m_8020_(3)), gauntlet().getProjectables(p));
    }
}
