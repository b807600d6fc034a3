/*
 * Tests the Rhongomyniad circle with LANCE, an item whose stacks expose lance data of damage 5
 * through Utils.ILanceMahou.CAP. Spawned next to a caster holding 1000 mana, the circle produces a
 * SmiteEntity at a nearby monster on its 40th tick and charges the caster the mana cost. The smite
 * hurts its target STRIKE ticks later, and no further smite comes once the caster cannot pay. An
 * attack on the caster brings an immediate smite on the attacker. Only the caster's interaction
 * dismisses the circle, which drops the lance.
 */
package pelbelia.mahoutsukai.entity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.mahoujin.RhongomyniadEntity;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.util.Utils;

class RhongomyniadTest {
    /** A lance as the jousting mod would make it: its stacks carry lance data of attack damage 5. */
    static final Item LANCE = new Item(new Item.Properties()) {
        // Each stack of LANCE gets a provider that answers the lance capability with a fixed lance
        // of value 5; orEmpty gives an empty result for any other capability.
        @Override
        public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
            Utils.ILanceMahou lance = () -> 5f;
            return new ICapabilityProvider() {
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    return Utils.ILanceMahou.CAP.orEmpty(cap, LazyOptional.of(() -> lance));
                }
            };
        }
    };

    // ENT-40, ENT-41, ENT-42, ENT-45
    @Test
    void circleSmitesMonstersNearItWhileItsCasterPays() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        RhongomyniadEntity circle = new RhongomyniadEntity(Kit.level(), caster, 2f, new ItemStack(LANCE));
        circle.m_146884_(caster.m_20182_());
        Kit.level().m_7967_(circle);
        Spider spider = Kit.spider(pos.m_7918_(5, 0, 0));
        // The circle's yaw grows by one degree a tick, reading 39 after 39 ticks. No smite exists
        // until the 40th tick.
        TestWorld.tick(39);
        assertTrue(Kit.all(SmiteEntity.class, pos).isEmpty());
        assertEquals(39f, circle.getRotationYaw(), 1e-4);
        TestWorld.tick(1);
        assertEquals(1, Kit.all(SmiteEntity.class, pos).size());
        // The caster starts at 1000 mana, so one smite has cost exactly RHONGOMYNIAD_MANA_COST.
        assertEquals(1000 - MTConfig.RHONGOMYNIAD_MANA_COST, Utils.getPlayerMahou(caster).getStoredMana());
        TestWorld.tick(SmiteEntity.STRIKE - 1);
        assertEquals(16f, spider.m_21223_());
        // The smite lands on its STRIKE-th tick: the spider's 16 health drops to 11, the lance's 5
        // damage.
        TestWorld.tick(1);
        assertEquals(11f, spider.m_21223_(), 1e-4);
        // With the caster one mana short of the cost, no new smite appears in the next 40 ticks,
        // and the earlier one is gone by then.
        Utils.getPlayerMahou(caster).setStoredMana(MTConfig.RHONGOMYNIAD_MANA_COST - 1);
        TestWorld.tick(40);
        assertTrue(Kit.all(SmiteEntity.class, pos).isEmpty());
        // operate with a null second argument returns false.
        assertFalse(RhongomyniadEntity.operate(Kit.level(), null, pos));
        // The constructor without a caster, given a non-lance item, must still round-trip.
        RhongomyniadEntity plain = new RhongomyniadEntity(Kit.level(), 1f, new ItemStack(ModItems.caliburn.get()));
        Kit.roundTrip(plain);
    }

    // ENT-43, ENT-44
    @Test
    void circleAvengesTheHarmlessAndIsDismissedByItsCaster() {
        BlockPos pos = TestWorld.freshPos();
        ServerPlayer caster = Kit.caster(pos);
        RhongomyniadEntity circle = new RhongomyniadEntity(Kit.level(), caster, 2f, new ItemStack(LANCE));
        circle.m_146884_(caster.m_20182_().m_82520_(0, 0, 3));
        Kit.level().m_7967_(circle);
        Spider spider = Kit.spider(pos.m_7918_(10, 0, 0));
        // A mob attack on the caster spawns a smite at the attacker's position in the same call,
        // with no tick, even though the spider is 10 blocks away.
        caster.m_6469_(caster.m_269291_().mobAttack(spider), 1f);
        assertEquals(1, Kit.all(SmiteEntity.class, pos).size());
        assertTrue(Kit.one(SmiteEntity.class, pos).m_20182_().equals(spider.m_20182_()));
        ServerPlayer other = Kit.caster(pos);
        // An interact event from another player leaves the circle in place. The same event from
        // its caster removes it and drops the lance as an item entity.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(other, InteractionHand.MAIN_HAND, circle));
        assertFalse(circle.m_213877_());
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(caster, InteractionHand.MAIN_HAND, circle));
        assertTrue(circle.m_213877_());
        assertSame(LANCE, Kit.one(ItemEntity.class, pos).m_32055_().m_41720_());
    }
}
