package pelbelia.mahoutsukai.entity;

import static org.junit.jupiter.api.Assertions.*;

import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.entity.mahoujin.ReplicaTeleportMahoujinEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.item.replica.Replica;
import pelbelia.mahoutsukai.render.particle.ParticleMagic;

class ReplicaTest {
    // ENT-36, ENT-37, ENT-38, ENT-39
    @Test
    void replicaCircleCarriesWhatIsAroundItToTheDestination() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        Vec3 goal = new Vec3(pos.m_123341_() + 0.5, 80, pos.m_123343_() + 50.5);
        ItemStack replica = new ItemStack(ModItems.replica.get());
        Replica.setDestination(replica, Level.OVERWORLD.m_135782_(), goal);
        caster.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, replica);
        Spider spider = Kit.spider(pos.m_7918_(-3, 0, 0));
        ItemEntity item = new ItemEntity(Kit.level(), pos.m_123341_() + 0.5, 64, pos.m_123343_() + 3.5, new ItemStack(ModItems.morgan.get()));
        Kit.level().m_7967_(item);
        Kit.use(caster, ModItems.replica.get());
        ReplicaTeleportMahoujinEntity circle = Kit.one(ReplicaTeleportMahoujinEntity.class, pos);
        TestWorld.tick(3);
        assertEquals(0.5f, circle.getCircleSize(), 1e-4);
        Kit.roundTrip(circle);
        TestWorld.tick(56);
        assertNotEquals(goal, spider.m_20182_());
        assertTrue(ExampleHost.client.f_91061_.all().stream().anyMatch(p -> p instanceof ParticleMagic
                && Math.hypot(p.x() - circle.m_20185_(), p.z() - circle.m_20189_()) < 5));
        TestWorld.tick(1);
        assertEquals(goal, spider.m_20182_());
        assertEquals(goal, item.m_20182_());
        TestWorld.tick(140);
        assertTrue(circle.m_213877_());
    }

    // ENT-36 (caster gone), ENT-37 (immunity selection)
    @Test
    void circleEndsWithItsCasterAndCarriesOnlyTheSparedWhenNotFriendly() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        Vec3 goal = new Vec3(pos.m_123341_(), 90, pos.m_123343_());
        Spider spider = Kit.spider(pos.m_7918_(2, 0, 0));
        ReplicaTeleportMahoujinEntity circle = new ReplicaTeleportMahoujinEntity(Kit.level(), caster, 1, 1, 1, 1, Level.OVERWORLD.m_135782_(), goal, false);
        circle.m_146884_(caster.m_20182_());
        Kit.level().m_7967_(circle);
        TestWorld.tick(60);
        assertEquals(goal, caster.m_20182_());
        assertNotEquals(goal, spider.m_20182_());
        assertTrue(ExampleHost.client.f_91061_.all().stream().anyMatch(p -> p instanceof ParticleMagic
                && Math.hypot(p.x() - circle.m_20185_(), p.z() - circle.m_20189_()) < 5));
        caster.m_146870_();
        TestWorld.tick(2);
        assertTrue(circle.m_213877_());
    }
}
