/*
 * Checks the item registry in one test. All 78 entries resolve to the same objects through
 * ForgeRegistries, and the murky bucket places its fluid and gives back an empty bucket. The
 * catalyst map holds 7 entries keyed by catalyst name even after catalysts are registered again,
 * and the rhongomyniad entry is absent.
 */
package pelbelia.mahoutsukai.item;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.fluids.ModFluids;
import pelbelia.mahoutsukai.item.catalysts.PowderedCatalyst;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;

class ItemRegistryTest {
    // REG-09, REG-10, REG-11, REG-12
    @Test
    void itemsCatalystsBucketAndLanceHandle() {
        TestWorld.level();
        assertEquals(78, ModItems.ITEMS.getEntries().size());
        ModItems.ITEMS.getEntries().forEach(e -> assertSame(e.get(), ForgeRegistries.ITEMS.getValue(e.getId())));
        assertInstanceOf(MysticStaff.class, ModItems.explosionStaff.get());
        assertEquals("mahoutsukai:guidebook", ModItems.guidebook.getId().toString());

        BucketItem bucket = (BucketItem) ModItems.murkyBucket.get();
        assertSame(ModFluids.MURKY_STILL.get(), bucket.getFluid());
        assertEquals(1, bucket.m_41459_());
        assertSame(Items.f_42446_, bucket.m_41469_());
        ServerPlayer p = ItemKit.caster();
        // Stone goes under the player's feet and a pitch of 90 points the bucket at it, so the
        // fluid lands in the player's own block space.
        p.m_9236_().m_46597_(p.m_20183_().m_7495_(), Blocks.f_50069_.m_49966_());
        p.m_146926_(90);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(bucket));
        // The use result holds an empty bucket, and the murky block stands at the player's
        // position.
        assertSame(Items.f_42446_, p.m_21205_().m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND).m_19095_().m_41720_());
        assertSame(ModBlocks.murkyFluid.get(), p.m_9236_().m_8055_(p.m_20183_()).m_60734_());

        assertEquals(7, ModItems.catalystMap.size());
        assertSame(ModItems.powderedDiamond.get(), ModItems.catalystMap.get("diamond"));
        assertSame(ModItems.powderedEye.get(), ModItems.catalystMap.get(((PowderedCatalyst) ModItems.powderedEye.get()).getCatalystName()));
        // Calling registerCatalysts again keeps the count at 7, so a repeat call adds no
        // duplicates.
        ModItems.registerCatalysts();
        assertEquals(7, ModItems.catalystMap.size());

        assertFalse(ModItems.rhongomyniad.isPresent());
        // The entry is absent, so get() throws NullPointerException rather than returning null.
        assertThrows(NullPointerException.class, ModItems.rhongomyniad::get);
    }
}
