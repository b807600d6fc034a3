package pelbelia.mahoutsukai.entity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.util.Utils;

/** Shared steps of the entity tests: casters, targets, item use and lookups. */
class Kit {
    static int players;

    static ServerLevel level() { return TestWorld.level(); }

    /** A caster at pos with full mana. */
    static ServerPlayer caster(BlockPos pos) {
        ServerPlayer p = TestWorld.newPlayer("caster" + ++players, pos);
        Utils.getPlayerMahou(p).setStoredMana(Utils.getPlayerMahou(p).getMaxMana());
        return p;
    }

    /** A spider without AI at (x + 0.5, y, z + 0.5). */
    static Spider spider(BlockPos p) {
        Spider s = new Spider(EntityType.f_20479_, level());
        s.m_21557_(true);
        s.m_6034_(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5);
        level().m_7967_(s);
        return s;
    }

    /** Puts the item in the main hand and uses it as a right click does. */
    static ItemStack use(ServerPlayer p, Item item) {
        if (p.m_21205_().m_41720_() != item) p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        p.m_21205_().m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        return p.m_21205_();
    }

    /** The live entities of that class within 20 blocks of pos (zero-box entities too). */
    static <T extends Entity> java.util.List<T> all(Class<T> c, BlockPos pos) {
        java.util.List<T> l = new java.util.ArrayList<>();
        for (Entity e : level().m_8583_())
            if (c.isInstance(e) && e.m_6084_() && e.m_20183_().m_123331_(pos) < 400) l.add(c.cast(e));
        return l;
    }

    static <T extends Entity> T one(Class<T> c, BlockPos pos) {
        java.util.List<T> l = all(c, pos);
        assertEquals(1, l.size(), c.getSimpleName());
        return l.get(0);
    }

    /** Saving, loading into a new entity of the type and saving again gives the same tag. */
    static void roundTrip(Entity e) {
        CompoundTag saved = e.m_20240_(new CompoundTag());
        Entity copy = e.m_6095_().m_20615_(level());
        copy.m_20258_(saved);
        assertEquals(saved, copy.m_20240_(new CompoundTag()), e.getClass().getSimpleName());
    }
}
