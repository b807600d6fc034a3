/*
 * Checks the replica teleport circle end to end. On the client, the replica is used while
 * sneaking, and a click on the wheel that opens records the player's spot as the destination. The
 * server caster then casts elsewhere, and the test ticks until what stands near the circle arrives
 * there. A second test builds a circle directly with its friendly flag off, checks that it carries
 * every living entity, and checks that it ends once its caster is removed.
 */
package pelbelia.mahoutsukai.entity;

import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.entity.mahoujin.ReplicaTeleportMahoujinEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.render.particle.ParticleMagic;

class ReplicaTest {
    // ENT-36, ENT-37, ENT-38, ENT-39; the wheel's button makes where the player stands the destination
    @Test
    void replicaCircleCarriesWhatIsAroundItToTheDestination() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = TestWorld.player();
        // goal is the caster's starting spot, which the wheel click below makes the destination.
        // The caster is moved away from it before casting.
        Vec3 goal = caster.m_20182_();
        LocalPlayer local = ExampleHost.client.f_91074_;
        ItemStack shown = new ItemStack(ModItems.replica.get());
        caster.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.replica.get()));
        local.m_21008_(InteractionHand.MAIN_HAND, shown);
        local.m_20260_(true);
        // The sneaking use on the client opens the wheel. Clicking at (213, 150) hits the
        // destination button, and m_91152_(null) closes the screen before the hand is emptied.
        shown.m_41682_(local.m_9236_(), local, InteractionHand.MAIN_HAND);
        local.m_20260_(false);
        ExampleHost.client.f_91080_.m_6375_(213, 150, 0);
        ExampleHost.client.m_91152_(null);
        local.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        caster.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        Spider spider = Kit.spider(pos.m_7918_(-3, 0, 0));
        // The item entity 3 blocks along +z is checked below to be carried, unlike the spider.
        ItemEntity item = new ItemEntity(Kit.level(), pos.m_123341_() + 0.5, 64, pos.m_123343_() + 3.5, new ItemStack(ModItems.morgan.get()));
        Kit.level().m_7967_(item);
        Kit.use(caster, ModItems.replica.get());
        ReplicaTeleportMahoujinEntity circle = Kit.one(ReplicaTeleportMahoujinEntity.class, pos);
        TestWorld.tick(3);
        // Three ticks after the cast, the circle's size reads 0.5.
        assertEquals(0.5f, circle.getCircleSize(), 1e-4);
        Kit.roundTrip(circle);
        // At 59 ticks nothing has moved yet, but magic particles already show within 5 blocks of
        // the circle horizontally. The 60th tick carries the item and the caster but leaves the
        // spider, because this circle carries only friendly entities.
        TestWorld.tick(56);
        assertNotEquals(goal, spider.m_20182_());
        assertTrue(ExampleHost.client.f_91061_.all().stream().anyMatch(p -> p instanceof ParticleMagic
                && Math.hypot(p.x() - circle.m_20185_(), p.z() - circle.m_20189_()) < 5));
        TestWorld.tick(1);
        assertNotEquals(goal, spider.m_20182_());
        assertEquals(goal, item.m_20182_());
        assertEquals(goal, caster.m_20182_());
        // After 140 more ticks, 200 in all, the circle has removed itself.
        TestWorld.tick(140);
        assertTrue(circle.m_213877_());
        caster.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // The spider and item were added to the shared level, so they are removed before the test
        // ends.
        spider.m_146870_();
        item.m_146870_();
    }

    // ENT-36 (caster gone), ENT-37 (not friendly only: every living entity)
    @Test
    void circleEndsWithItsCasterAndCarriesEveryoneWhenNotFriendly() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        Vec3 goal = new Vec3(pos.m_123341_(), 90, pos.m_123343_());
        Spider spider = Kit.spider(pos.m_7918_(2, 0, 0));
        // The trailing false turns friendly-only carrying off. The goal is at y 90 in the
        // overworld.
        ReplicaTeleportMahoujinEntity circle = new ReplicaTeleportMahoujinEntity(Kit.level(), caster, 1, 1, 1, 1, Level.OVERWORLD.m_135782_(), goal, false);
        circle.m_146884_(caster.m_20182_());
        Kit.level().m_7967_(circle);
        TestWorld.tick(60);
        // After 60 ticks, the same delay as the cast circle, the spider is carried along with the
        // caster.
        assertEquals(goal, caster.m_20182_());
        assertEquals(goal, spider.m_20182_());
        assertTrue(ExampleHost.client.f_91061_.all().stream().anyMatch(p -> p instanceof ParticleMagic
                && Math.hypot(p.x() - circle.m_20185_(), p.z() - circle.m_20189_()) < 5));
        // Removing the caster ends the circle within two ticks.
        caster.m_146870_();
        TestWorld.tick(2);
        assertTrue(circle.m_213877_());
    }
}
