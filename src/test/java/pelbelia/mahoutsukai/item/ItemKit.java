package pelbelia.mahoutsukai.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.TestWorld;
import pelbelia.mahoutsukai.advancements.ModTriggers;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.scrollmahou.ScrollMahouStorage;
import pelbelia.mahoutsukai.util.Utils;

/** Shared steps of the item tests: casters with full mana, owned scrolls, item use, targets. */
public class ItemKit {
    static int players;

    /** A new player in a column of its own, with full mana, looking along +z. */
    public static ServerPlayer caster() {
        ServerPlayer p = TestWorld.newPlayer("items" + ++players, TestWorld.freshPos());
        IMahou m = Utils.getPlayerMahou(p);
        m.setStoredMana(m.getMaxMana());
        return p;
    }

    public static int mana(ServerPlayer p) {
        return Utils.getPlayerMahou(p).getStoredMana();
    }

    /** A stack of the item whose recorded caster is owner (none when null). */
    public static ItemStack scroll(Item item, UUID owner) {
        ItemStack s = new ItemStack(item);
        s.m_41751_((CompoundTag) ScrollMahouStorage.writeNBT(() -> owner));
        return s;
    }

    /** Puts the stack in the main hand and right-clicks with it. */
    public static ItemStack use(ServerPlayer p, ItemStack stack) {
        p.m_21008_(InteractionHand.MAIN_HAND, stack);
        stack.m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        return stack;
    }

    /** A spider without AI standing at v. */
    public static Spider spider(Vec3 v) {
        Spider s = new Spider(EntityType.f_20479_, TestWorld.level());
        s.m_21557_(true);
        s.m_146884_(v);
        TestWorld.level().m_7967_(s);
        return s;
    }

    /** The live entities of that class within 30 blocks of e. */
    public static <T extends Entity> List<T> near(Class<T> c, Entity e) {
        return TestWorld.level().m_6443_(c, new AABB(e.m_20182_(), e.m_20182_()).m_82400_(30), x -> true);
    }

    /** An advancement that the trigger grants to p; read it with p.m_8960_().awarded(...). */
    public static Advancement watch(ModTriggers.Trigger trigger, ServerPlayer p) {
        Advancement adv = new Advancement(new ResourceLocation("mahoutsukai", "watch" + ++players));
        trigger.m_6467_(p.m_8960_(), new CriterionTrigger.Listener<>(new ModTriggers.Trigger.Instance(adv.m_138327_()), adv, "done"));
        return adv;
    }
}
