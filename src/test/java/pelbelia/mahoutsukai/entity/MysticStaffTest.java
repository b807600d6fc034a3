/*
 * Drives the explosion staff through the shared test world. Kit places a caster, uses the staff
 * and finds the circle and beam entities it spawns near a fresh position. TestWorld.tick then
 * advances the server so that timings can be checked tick by tick. Each test starts from its own
 * TestWorld.freshPos(), and the one test that changes a server-wide setting puts it back in a
 * finally block.
 */
package pelbelia.mahoutsukai.entity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.entity.mahoujin.*;
import pelbelia.mahoutsukai.item.ModItems;

class MysticStaffTest {
    // ENT-28, ENT-10, ENT-11, ENT-13, ENT-16, ENT-30
    @Test
    void sneakingStaffLaunchesABeamThatExplodesOnTheFirstTarget() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        // With m_20260_(true) set, using the staff gives a single MysticStaffAOEMahoujinEntity.
        // The held-staff test below leaves it unset and gets four MysticStaffMahoujinEntity
        // circles instead.
        caster.m_20260_(true);
        // The spider sits 16 blocks ahead along +z, the direction in which the beam is later shown
        // to travel.
        Spider spider = Kit.spider(pos.m_7918_(0, 1, 16));
        Kit.use(caster, ModItems.explosionStaff.get());
        MysticStaffAOEMahoujinEntity circle = Kit.one(MysticStaffAOEMahoujinEntity.class, pos);
        Kit.roundTrip(circle);
        // Nine ticks pass with no beam; the tenth tick is the one that spawns it.
        TestWorld.tick(9);
        assertTrue(Kit.all(BeamProjectileEntity.class, pos).isEmpty());
        TestWorld.tick(1);
        BeamProjectileEntity beam = Kit.one(BeamProjectileEntity.class, pos);
        // Both the z component and the full length equal 3.2, so the beam moves only along +z at
        // 3.2 blocks a tick. That puts the spider 16 / 3.2 = 5 ticks of travel away.
        assertEquals(3.2, beam.m_20184_().f_82481_, 1e-9);
        assertEquals(3.2, beam.m_20184_().m_82553_(), 1e-9);
        Kit.roundTrip(beam);
        TestWorld.tick(2);
        assertEquals(1.28f, beam.getLength(), 1e-4);
        // Two ticks after launch the beam has covered about 6.4 blocks, well short of the spider,
        // so the spider has taken no damage yet.
        assertEquals(16f, spider.m_21223_());
        TestWorld.tick(4);
        // Six ticks after launch (19.2 blocks) the beam is past the spider's distance and has been
        // removed. The spider is hurt, and the hurt is credited to the caster.
        assertTrue(beam.m_213877_());
        assertTrue(spider.m_21223_() < 16f);
        assertSame(caster, spider.m_21188_());
        // The circle outlives its beam and is gone 22 ticks after the staff was used.
        TestWorld.tick(6);
        assertTrue(circle.m_213877_());
    }

    // ENT-14
    @Test
    void beamThatHitsNothingExpires() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        caster.m_20260_(true);
        Kit.use(caster, ModItems.explosionStaff.get());
        // The beam exists from tick 10 and is still there 400 ticks later. It is removed within
        // the next two ticks, so a beam that hits nothing lasts just over 400 ticks.
        TestWorld.tick(10);
        BeamProjectileEntity beam = Kit.one(BeamProjectileEntity.class, pos);
        TestWorld.tick(400);
        assertFalse(beam.m_213877_());
        TestWorld.tick(2);
        assertTrue(beam.m_213877_());
    }

    // ENT-12
    @Test
    void beamSparesPlayersWithPvpOff() {
        BlockPos pos = TestWorld.freshPos();
        // The target player stands 16 blocks down the beam's path, the same distance as the spider
        // in the first test.
        ServerPlayer caster = Kit.caster(pos), target = Kit.caster(pos.m_7918_(0, 0, 16));
        caster.m_20260_(true);
        // PvP is switched off on the server that all tests share. The finally block must restore
        // it, or later tests would run with it off.
        caster.f_8924_.pvp = false;
        try {
            Kit.use(caster, ModItems.explosionStaff.get());
            TestWorld.tick(10);
            BeamProjectileEntity beam = Kit.one(BeamProjectileEntity.class, pos);
            // Six ticks (19.2 blocks) carry the beam past the target, yet it is neither removed
            // nor does it hurt the target.
            TestWorld.tick(6);
            assertFalse(beam.m_213877_());
            assertEquals(target.m_21233_(), target.m_21223_());
            // The caster is moved 12 blocks ahead of the beam on its line. The beam then flies
            // through its own caster as well, still alive and doing no harm.
            caster.m_6021_(beam.m_20185_(), caster.m_20186_(), beam.m_20189_() + 12);
            TestWorld.tick(6);
            assertFalse(beam.m_213877_());
            assertEquals(caster.m_21233_(), caster.m_21223_());
        } finally {
            caster.f_8924_.pvp = true;
        }
    }

    // circles made by their type, with no caster, save, load and fire
    @Test
    void casterlessCirclesSaveLoadAndFire() {
        BlockPos pos = TestWorld.freshPos();
        MysticStaffAOEMahoujinEntity aoe = new MysticStaffAOEMahoujinEntity(ModEntities.AOE_EXPLOSION_MAHOUJIN.get(), Kit.level());
        aoe.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        Kit.level().m_7967_(aoe);
        // A circle with no caster keeps the same ten-tick delay as a cast one, so a beam exists to
        // round-trip on the next line.
        TestWorld.tick(10);
        Kit.roundTrip(aoe);
        Kit.roundTrip(Kit.one(BeamProjectileEntity.class, pos));
        // The held-staff circle type is round-tripped without ever being spawned or ticked.
        Kit.roundTrip(new MysticStaffMahoujinEntity(ModEntities.EXPLOSION_MAHOUJIN.get(), Kit.level()));
    }

    // ENT-31, ENT-32, ENT-33, ENT-34, ENT-35
    @Test
    void heldStaffRaisesCirclesAndTheFirstShootsOnRelease() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        // A stone block at z+12 stands directly behind the spider at z+11, on the line the first
        // circle shoots along.
        Kit.level().m_46597_(pos.m_7918_(0, 1, 12), Blocks.f_50069_.m_49966_());
        Spider spider = Kit.spider(pos.m_7918_(0, 1, 11));
        Kit.use(caster, ModItems.explosionStaff.get());
        // After 35 ticks of holding, four circles exist. The one carrying a beam is the one that
        // shoots on release.
        TestWorld.tick(35);
        java.util.List<MysticStaffMahoujinEntity> circles = Kit.all(MysticStaffMahoujinEntity.class, pos);
        assertEquals(4, circles.size());
        MysticStaffMahoujinEntity first = circles.stream().filter(MysticStaffMahoujinEntity::hasBeam).findFirst().orElseThrow();
        // The first circle sits 1 block up and sqrt(3) blocks along +z from the caster, to within
        // 1e-3.
        assertEquals(caster.m_20182_().m_82520_(0, 1, Math.sqrt(3)).m_82554_(first.m_20182_()), 0, 1e-3);
        assertEquals(20, first.getLife());
        assertEquals(175f, first.getRotationYaw(), 1e-3);
        Kit.roundTrip(first);
        // m_21253_ ends the hold; one tick later only the beam-carrying circle remains.
        caster.m_21253_();
        TestWorld.tick(1);
        assertEquals(1, Kit.all(MysticStaffMahoujinEntity.class, pos).size());
        TestWorld.tick(17);
        // Seventeen ticks later the beam offset has reached -1.5 times the circle's distance, and
        // the spider is still untouched. The next tick removes the circle and hurts the spider.
        assertEquals(-1.5f * first.getDistance(), first.getBeamOffset(), 1e-3);
        assertEquals(16f, spider.m_21223_());
        TestWorld.tick(1);
        assertTrue(first.m_213877_());
        assertTrue(spider.m_21223_() < 16f);
    }

    // ENT-15, ENT-29: the beam's start from its caster's look, and the circle's arrow-style aim
    @Test
    void beamAimsFromTheLookAndCircleShootsLikeAnArrow() {
        Spider caster = Kit.spider(TestWorld.freshPos());
        // Caster angles of 0 and 30 set the look vector. The beam starts 1.1 blocks along it from
        // the caster's position, and its f_19858_ comes out as 60, twice the caster's.
        caster.f_19857_ = 0;
        caster.f_19858_ = 30;
        BeamProjectileEntity beam = new BeamProjectileEntity(ModEntities.BEAM_PROJECTILE.get(), Kit.level());
        Vec3 start = beam.setLookPos(false, caster, true);
        assertEquals(0, caster.m_20182_().m_82549_(caster.m_20154_().m_82490_(1.1)).m_82557_(start), 1e-12);
        assertEquals(start, beam.m_20182_());
        assertEquals(60f, beam.f_19858_);
        MysticStaffAOEMahoujinEntity circle = new MysticStaffAOEMahoujinEntity(ModEntities.AOE_EXPLOSION_MAHOUJIN.get(), Kit.level());
        // The direction (0, 0, 2) and speed 3 give the velocity (0, 0, 3) exactly, so shoot scales
        // a unit direction by the speed, with 0 as the last argument. A flat direction leaves
        // f_19858_ at 0.
        circle.shoot(0, 0, 2, 3f, 0);
        assertEquals(new Vec3(0, 0, 3), circle.m_20184_());
        assertEquals(0f, circle.f_19858_);
        // The spider was added to the shared level, so it is removed before the test ends.
        caster.m_146870_();
    }
}
