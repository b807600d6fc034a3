/*
 * Covers the utility jobs: teleporting within and across dimensions, FakeSpider damage,
 * FogProjectorValues read from a tag, iterative network search spread over server ticks, and help
 * messages sent to nearby players who have magic. Tests share TestWorld's level and player, so
 * blocks and extra players they add are removed at the end.
 */
package pelbelia.mahoutsukai.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.handlers.ServerHandler;
import pelbelia.mahoutsukai.tile.mystic.CupOfHeavenMahoujinTileEntity;

class UtilJobsTest {
    /**
     * Returns the translation key or literal text of the newest message, or null when the player
     * has none.
     */
    private static String lastKey(ServerPlayer p) {
        return p.messages.isEmpty() ? null : ((MutableComponent) p.messages.get(p.messages.size() - 1)).getKeyOrText();
    }

    // EFF-40, EFF-44
    @Test
    void teleportsAtOnceOrAcrossDimensionsOnTheNextTick() {
        ServerLevel level = TestWorld.level();
        BlockPos pos = TestWorld.freshPos();
        // BlockDim pairs a position with a dimension id; here keeps the very same pos instance.
        BlockDim here = new BlockDim(pos, EffectUtil.getDimension(level)), there = new BlockDim(pos.m_7494_(), new ResourceLocation("minecraft", "the_nether"));
        assertSame(pos, here.pos);
        Spider s = EntityType.f_20479_.m_20615_(level);
        s.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_() - 5);
        level.m_7967_(s);
        // A null entity must be accepted without an exception.
        MahouTsukaiTeleporter.teleport(null, 0, 0, 0, here.dim);
        // Within one dimension the move happens at once.
        MahouTsukaiTeleporter.teleport(s, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), here.dim);
        assertEquals(pos, s.m_20183_());

        // Across dimensions the spider is still in the old level right after the call; after one
        // tick the original is removed and exactly one spider stands at there.pos in the nether
        // level.
        MahouTsukaiTeleporter.teleport(s, there.pos.m_123341_(), there.pos.m_123342_(), there.pos.m_123343_(), there.dim);
        assertSame(level, s.m_9236_());
        TestWorld.tick(1);
        assertTrue(s.m_213877_());
        ServerLevel nether = EffectUtil.getNewDimensionByName(level, there.dim);
        assertEquals(1, nether.m_6443_(Spider.class, new net.minecraft.world.phys.AABB(there.pos).m_82400_(1), e -> e.m_20183_().equals(there.pos)).size());
    }

    // EFF-42
    @Test
    void fakeSpiderTakesDamageFromItsPool() {
        ServerPlayer p = TestWorld.player();
        FakeSpider s = new FakeSpider(p.m_9236_());
        float health = s.m_21223_();
        // The 7 damage comes out of damagePool, leaving 5,000,000 minus 7, while health stays the
        // same and the attacker is kept in the field checked below.
        assertTrue(s.m_6469_(p.m_269291_().playerAttack(p), 7));
        assertEquals(5_000_000f - 7, s.damagePool);
        assertEquals(health, s.m_21223_());
        assertSame(p, s.f_20888_);
    }

    // EFF-43
    @Test
    void fogValuesReadEveryKey() {
        CompoundTag t = new CompoundTag();
        t.m_128350_(FogProjectorValues.PARTICLE_FOG_SIZE, 2.5f);
        t.m_128405_(FogProjectorValues.PARTICLE_FOG_COLOR_G, 7);
        t.m_128379_(FogProjectorValues.CAMERA_FOG_TOGGLE, true);
        t.m_128350_(FogProjectorValues.CAMERA_FOG_STRENGTH, 0.5f);
        FogProjectorValues v = new FogProjectorValues();
        // particle_fog_random_x starts true; after read it is false and the frequency is 0, so
        // read replaces every field even when its key is missing.
        assertTrue(v.particle_fog_random_x);
        v.read(t);
        assertEquals(2.5f, v.get_particle_fog_size());
        assertEquals(7, v.particle_fog_color_g);
        assertTrue(v.camera_fog_toggle);
        assertEquals(0.5f, v.camera_fog_strength);
        assertFalse(v.particle_fog_random_x);
        assertEquals(0, v.particle_fog_frequency_num);
    }

    // EFF-45
    @Test
    void networkDiscoveryResumesOnLaterServerTicks() {
        ServerLevel level = TestWorld.level();
        BlockPos a = TestWorld.freshPos();
        // The gaps between the first three cups are 5 and about 5.83, while the fourth sits 20
        // past the nearest of them; only the first three may come back.
        List<BlockPos> nodes = List.of(a, a.m_7918_(5, 0, 0), a.m_7918_(10, 0, 3), a.m_7918_(30, 0, 0));
        nodes.forEach(p -> level.m_46597_(p, ModBlocks.cupOfHeavenMahoujin.get().m_49966_()));
        AtomicReference<HashSet<BlockPos>> found = new AtomicReference<>();
        long ticks = ServerHandler.tickCounter;
        // Nothing is delivered during the call itself; the set arrives after one server tick,
        // which also moves tickCounter on by one.
        NodeNetworkUtil.buildNetworkIterative(UUID.randomUUID(), null, null, a, level, 8, 2, be -> be instanceof CupOfHeavenMahoujinTileEntity, found::set);
        assertNull(found.get());
        TestWorld.tick(1);
        assertEquals(ticks + 1, ServerHandler.tickCounter);
        assertEquals(new HashSet<>(nodes.subList(0, 3)), found.get());
        // Puts air back at all four spots so the shared level keeps no cups.
        nodes.forEach(p -> level.m_46597_(p, EffectUtil.AIR));
    }

    // EFF-46
    @Test
    void helpGoesToTheMagesNearby() {
        ServerPlayer p = TestWorld.player();
        BlockPos pos = p.m_20183_();
        // One player stands 11 away, another 3 away with magic turned off in their saved data, so
        // nearby help must skip both.
        ServerPlayer far = TestWorld.newPlayer("Far", pos.m_7918_(11, 0, 0)), mundane = TestWorld.newPlayer("Mundane", pos.m_7918_(3, 0, 0));
        CompoundTag noMagic = Utils.getPlayerMahou(mundane).serializeNBT();
        noMagic.m_128379_("magic", false);
        Utils.getPlayerMahou(mundane).deserializeNBT(noMagic);
        try {
            PlayerHelp.sendHelpMessage(p, PlayerHelp.Message.NOT_ENOUGH_MANA);
            assertEquals("mahoutsukai.help.not_enough_mana", lastKey(p));
            p.messages.clear();
            PlayerHelp.sendHelpMessageNearby(pos, p.m_9236_(), PlayerHelp.Message.RHONGOMYNIAD_NO_OWNER);
            assertEquals("mahoutsukai.help.rhongomyniad_no_owner", lastKey(p));
            assertNull(lastKey(far));
            assertNull(lastKey(mundane));
        } finally {
            for (ServerPlayer q : new ServerPlayer[]{far, mundane}) p.m_20194_().m_6846_().m_11286_(q);
        }
    }
}
