/*
 * Tests the keys item. Hitting a mob moves the holder to the target's block, and as a tool the
 * item has fixed attack modifiers, durability read from config, enchanting rules, and a high
 * mining speed on only one block. The first test drives a real attack and then a direct call of
 * the hurt hook; the second test queries the item's methods one at a time.
 */
package pelbelia.mahoutsukai.item.spells.projection;

import static org.junit.jupiter.api.Assertions.*;
import static pelbelia.mahoutsukai.item.ItemKit.*;

import com.google.common.collect.Multimap;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.item.spells.projection.ProximityProjection.ProximityProjectionKeys;

class ProximityProjectionKeysTest {
    /**
     * Sums every modifier amount on attribute a, so several modifiers on one attribute compare as
     * one number.
     */
    static double amount(Multimap<Attribute, AttributeModifier> m, Attribute a) {
        return m.get(a).stream().mapToDouble(AttributeModifier::m_22218_).sum();
    }

    // CIR-29
    @Test
    void hittingWithTheKeysTeleportsThePlayerToTheTarget() {
        ServerPlayer p = caster();
        // Yaw 30 and pitch 10 are set before the attack so the test can check that the move keeps
        // the player's rotation.
        p.f_19857_ = 30;
        p.f_19858_ = 10;
        ItemStack keys = new ItemStack(ModItems.proximityProjectionKeys.get());
        p.m_21008_(InteractionHand.MAIN_HAND, keys);
        // The offset 5.2, 3.7 puts the spider off the block grid, so the asserted X and Z are the
        // block's integer coordinates and not the spider's exact position.
        Spider target = spider(p.m_20182_().m_82520_(5.2, 0, 3.7));
        BlockPos at = target.m_20183_();
        p.m_5706_(target);
        assertEquals(at.m_123341_(), p.m_20185_());
        assertEquals(at.m_123343_(), p.m_20189_());
        assertEquals(30, p.f_19857_);
        assertEquals(10, p.f_19858_);
        // One attack costs the keys 1 durability.
        assertEquals(1, keys.m_41773_());

        Spider other = spider(target.m_20182_().m_82520_(3, 0, 0));
        var before = other.m_20182_();
        // Called directly with the spider as the attacker. Durability still drops to 2, but the
        // other spider is not moved.
        keys.m_41720_().m_7579_(keys, target, other);
        assertEquals(2, keys.m_41773_());
        assertEquals(before, other.m_20182_());
    }

    // CIR-28, CIR-30, CIR-31, CIR-32
    @Test
    void keysAreAnIronBladeThatOnlyCutsCobwebs() {
        // Called only so the test world exists before the item is read.
        TestWorld.level();
        ProximityProjectionKeys item = (ProximityProjectionKeys) ModItems.proximityProjectionKeys.get();
        ItemStack keys = new ItemStack(item);
        // In the main hand the item adds 5.0 to one attribute and -2.4 to the other. The off hand
        // gets no modifiers.
        assertEquals(5.0, amount(item.m_7167_(EquipmentSlot.MAINHAND), Attributes.f_22281_), 1e-6);
        assertEquals(-2.4, amount(item.m_7167_(EquipmentSlot.MAINHAND), Attributes.f_22283_), 1e-6);
        assertTrue(item.m_7167_(EquipmentSlot.OFFHAND).isEmpty());
        int durability = MTConfig.PROXIMITY_PROJECTION_DURABILITY;
        // Max damage follows the config on each call, so 7 shows up at once; the old value is set
        // back straight after.
        MTConfig.PROXIMITY_PROJECTION_DURABILITY = 7;
        assertEquals(7, keys.m_41776_());
        MTConfig.PROXIMITY_PROJECTION_DURABILITY = durability;
        assertFalse(item.m_6832_(keys, new ItemStack(ModItems.proximityProjectionKeys.get())));

        // Mining speed is 15 on the first block and 1 on the second, and only the first is a
        // correct block for the item.
        assertEquals(15, item.m_8102_(keys, Blocks.f_50033_.m_49966_()));
        assertEquals(1, item.m_8102_(keys, Blocks.f_50069_.m_49966_()));
        assertTrue(item.m_8096_(Blocks.f_50033_.m_49966_()));
        assertFalse(item.m_8096_(Blocks.f_50069_.m_49966_()));
        ServerPlayer p = caster();
        // Breaking the second block costs 2 durability; breaking the third costs none.
        item.m_6813_(keys, TestWorld.level(), Blocks.f_50069_.m_49966_(), p.m_20183_(), p);
        assertEquals(2, keys.m_41773_());
        item.m_6813_(keys, TestWorld.level(), Blocks.f_50083_.m_49966_(), p.m_20183_(), p);
        assertEquals(2, keys.m_41773_());

        assertTrue(keys.m_41792_());
        assertTrue(item.canApplyAtEnchantingTable(keys, new Enchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, new EquipmentSlot[0]) {}));
        assertFalse(item.canApplyAtEnchantingTable(keys, new Enchantment(Enchantment.Rarity.COMMON, EnchantmentCategory.DIGGER, new EquipmentSlot[0]) {}));
        assertFalse(item.isBookEnchantable(keys, ItemStack.f_41583_));
        assertEquals(15, item.getEnchantmentValue(keys));
        assertEquals(14, item.m_6473_());

        // The look predicate rejects null and an item entity, and accepts a player.
        assertFalse(ProximityProjectionKeys.getProximityLookPredicate().apply(null));
        assertTrue(ProximityProjectionKeys.getProximityLookPredicate().apply(p));
        assertFalse(ProximityProjectionKeys.getProximityLookPredicate().apply(new ItemEntity(TestWorld.level(), 0, 0, 0, keys)));
    }
}
