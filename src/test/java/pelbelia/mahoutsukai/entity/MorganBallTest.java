/*
 * Tests MorganBallEntity as made by the morgan item. A held use charges a ball that grows and
 * speeds up, and release makes it hurt and pull nearby targets. An early release, a block in its
 * path and losing the item each end the ball. Two further tests build balls directly to check
 * target filtering and a ball with no caster.
 */
package pelbelia.mahoutsukai.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.item.morgan.Morgan;
import pelbelia.mahoutsukai.util.Utils;

class MorganBallTest {
    // ENT-01, ENT-04, ENT-07, ENT-08, ENT-09
    @Test
    void heldMorganChargesABallThatBurstsOnRelease() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        Kit.use(caster, ModItems.morgan.get());
        MorganBallEntity ball = Kit.one(MorganBallEntity.class, pos);
        TestWorld.tick(10);
        assertEquals(0.2f, ball.getSphereSize(), 1e-4);
        // Speed after 10 ticks must be 0.1 * 1.02^10, about 0.1219, which is 0.1 growing by 2%
        // each tick. The size is 0.2 by then.
        assertEquals(0.1 * Math.pow(1.02, 10), ball.m_20184_().m_82553_(), 1e-6);
        TestWorld.tick(45);
        Kit.roundTrip(ball);
        // The spiders 3 blocks to either side on x are placed only after the round trip; m_21253_
        // then releases the ball.
        Spider a = Kit.spider(Utils.toBlockPos(ball.m_20182_()).m_7918_(3, 0, 0)), b = Kit.spider(Utils.toBlockPos(ball.m_20182_()).m_7918_(-3, 0, 0));
        caster.m_21253_();
        TestWorld.tick(4);
        // Four ticks after release, the client copy holds 2 yaws, matching the two spiders, but
        // the server spider is not hurt yet. Damage lands during the next 10 ticks.
        MorganBallEntity seen = (MorganBallEntity) ExampleHost.client.f_91073_.m_6815_(ball.m_19879_());
        assertEquals(2, seen.yaws.size());
        assertEquals(16f, a.m_21223_());
        TestWorld.tick(10);
        // Each spider loses half of Morgan.BALL_DAMAGE, and m_21188_ names the caster. Velocity on
        // x points toward the ball: negative for the spider at +3 and positive for the one at -3.
        assertEquals(16f - Morgan.BALL_DAMAGE / 2, a.m_21223_(), 1e-4);
        assertEquals(16f - Morgan.BALL_DAMAGE / 2, b.m_21223_(), 1e-4);
        assertSame(caster, a.m_21188_());
        assertTrue(a.m_20184_().f_82479_ < 0 && b.m_20184_().f_82479_ > 0, "pulled toward the ball");
        TestWorld.tick(40);
        assertTrue(ball.m_213877_());
    }

    // ENT-02, ENT-03, ENT-06
    @Test
    void ballFizzlesEarlyStopsAtBlocksAndEndsWithTheItem() {
        ServerPlayer caster = Kit.caster(TestWorld.freshPos());
        Kit.use(caster, ModItems.morgan.get());
        MorganBallEntity ball = Kit.one(MorganBallEntity.class, caster.m_20183_());
        TestWorld.tick(5);
        caster.m_21253_();
        TestWorld.tick(2);
        // Released after only 5 ticks, the ball shrinks below 0.1 within 2 ticks and is gone 4
        // ticks later.
        assertTrue(ball.getSphereSize() < 0.1f);
        TestWorld.tick(4);
        assertTrue(ball.m_213877_());

        Kit.use(caster, ModItems.morgan.get());
        ball = Kit.one(MorganBallEntity.class, caster.m_20183_());
        // Stone is placed at the block the ball would enter on its next move, and 3 ticks later
        // its position has not changed. Emptying the main hand then removes the ball within one
        // tick.
        Kit.level().m_46597_(Utils.toBlockPos(ball.m_20182_().m_82549_(ball.m_20184_())), Blocks.f_50069_.m_49966_());
        var at = ball.m_20182_();
        TestWorld.tick(3);
        assertEquals(at, ball.m_20182_());
        caster.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        TestWorld.tick(1);
        assertTrue(ball.m_213877_());
    }

    // ENT-04: a dead target keeps no later target from the burst
    @Test
    void deadTargetKeepsTheTargetsAfterIt() {
        BlockPos pos = TestWorld.freshPos();
        Spider a = Kit.spider(pos), b = Kit.spider(pos.m_7918_(2, 0, 0)), c = Kit.spider(pos.m_7918_(4, 0, 0));
        b.m_146870_();
        MorganBallEntity ball = new MorganBallEntity(ModEntities.MORGAN_BALL.get(), TestWorld.level());
        // Passing a, b and c through setTargets and then getTargets, with b already removed, gives
        // a and c. The dead middle entry is dropped without losing the entry after it.
        assertEquals(List.of(a, c), ball.getTargets(ball.setTargets(new ArrayList<>(List.of(a, b, c)))));
        a.m_146870_();
        c.m_146870_();
    }

    // ENT-05: without a caster the ball grows, bursts on its own and hurts with no attacker
    @Test
    void casterlessBallBurstsOnItsOwn() {
        BlockPos pos = TestWorld.freshPos();
        Spider spider = Kit.spider(pos.m_7918_(3, 0, 0));
        // The ball is built with a null caster, and origPos is set to the spawn point by hand
        // before it is added. After 150 ticks the spider is hurt, m_21188_ is null and the ball is
        // gone.
        MorganBallEntity ball = new MorganBallEntity(TestWorld.level(), null, 1, 1, 1, 1, 1, 1, 1, 1.3f, 8);
        ball.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        ball.origPos = ball.m_20182_();
        TestWorld.level().m_7967_(ball);
        TestWorld.tick(150);
        assertTrue(spider.m_21223_() < 16f);
        assertNull(spider.m_21188_());
        assertTrue(ball.m_213877_());
        spider.m_146870_();
    }
}
