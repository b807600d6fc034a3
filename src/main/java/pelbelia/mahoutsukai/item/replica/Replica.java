/*
 * Stores a teleport destination in the stack's tag and acts on it. setDestination writes a
 * dimension id string and an x, y, z compound. A plain use reads them back and, on the server,
 * spawns a ReplicaTeleportMahoujinEntity at the player. A stack without the dimension key does
 * nothing on use, so setDestination must run before the first teleport.
 */
package pelbelia.mahoutsukai.item.replica;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.entity.mahoujin.ReplicaTeleportMahoujinEntity;
import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.ReplicaRenderer;

/**
 * Sneak-use opens the destination wheel; a plain use opens a teleport circle at the user that
 * carries everything around it to the destination stored in the stack.
 */
public class Replica extends Item {
    /**
     * Both keys live in the stack's own tag. The goal key holds a compound with the doubles x, y
     * and z, not separate top-level fields.
     */
    private static final String TAG_DIM = "MAHOUTSUKAI_REPLICA_DIM";
    private static final String TAG_GOAL = "MAHOUTSUKAI_REPLICA_GOAL";

    public Replica() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_20163_()) {
            if (level.f_46443_) MahouTsukaiMod.proxy.openReplicaWheelGUI(level, stack);
            return InteractionResultHolder.m_19090_(stack);
        }
        CompoundTag tag = stack.m_41783_();
        // A missing tag or a missing dimension key means no destination has been chosen yet, and
        // the use passes without spawning anything.
        if (tag == null || !tag.m_128441_(TAG_DIM)) return InteractionResultHolder.m_19098_(stack);
        if (!level.f_46443_) {
            CompoundTag goalTag = tag.m_128469_(TAG_GOAL);
            ReplicaTeleportMahoujinEntity circle = new ReplicaTeleportMahoujinEntity(level, player, 0.4f, 0.8f, 1f, 1f,
                    new ResourceLocation(tag.m_128461_(TAG_DIM)), new Vec3(goalTag.m_128459_("x"), goalTag.m_128459_("y"), goalTag.m_128459_("z")), true);
            // The circle is positioned from the player before it is added to the level.
            circle.m_146884_(player.m_20182_());
            level.m_7967_(circle);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    /** Stores the destination the wheel chose. */
    public static void setDestination(ItemStack stack, ResourceLocation dim, Vec3 goal) {
        // A later call overwrites both keys, so only the latest destination is kept.
        CompoundTag goalTag = new CompoundTag();
        goalTag.m_128347_("x", goal.f_82479_);
        goalTag.m_128347_("y", goal.f_82480_);
        goalTag.m_128347_("z", goal.f_82481_);
        stack.m_41784_().m_128359_(TAG_DIM, dim.toString());
        stack.m_41784_().m_128365_(TAG_GOAL, goalTag);
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(ReplicaRenderer::new);
    }
}
