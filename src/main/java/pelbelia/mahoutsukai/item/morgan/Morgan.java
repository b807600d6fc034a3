/*
 * Turns a main-hand use into a MorganBallEntity that is spawned on the server in front of the
 * player while the player keeps the sword in use; off-hand uses pass. Rendering goes through a
 * MagicalItemRender around MorganRenderer.
 */
package pelbelia.mahoutsukai.item.morgan;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import pelbelia.mahoutsukai.entity.MorganBallEntity;
import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.MorganRenderer;

/**
 * A sword held in use from the main hand: the use sends a Morgan ball ahead, which grows while the
 * use lasts and bursts into spikes on release (the ball watches its caster's hands itself).
 */
public class Morgan extends SwordItem {
    /**
     * Handed to every ball as the last argument of its constructor.
     */
    public static final float BALL_DAMAGE = 30f;

    public Morgan() {
        super(Tiers.NETHERITE, 3, -2.4f, new Properties());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // An off-hand use returns m_19098_ before m_6672_ runs, so only the main hand starts a use
        // and spawns a ball.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResultHolder.m_19098_(stack);
        player.m_6672_(hand);
        if (!level.f_46443_) {
            MorganBallEntity ball = new MorganBallEntity(level, player, 0.4f, 0f, 0.6f, 1f, 0.9f, 0.3f, 1f, 0f, BALL_DAMAGE);
            Vec3 look = player.m_20154_();
            // The ball starts at m_146892_() plus look scaled by 2 and moves at look scaled by
            // 0.1. With a unit-length look vector, it appears 2 blocks out and moves 0.1 per tick.
            ball.m_146884_(player.m_146892_().m_82549_(look.m_82490_(2)));
            ball.m_20256_(look.m_82490_(0.1));
            level.m_7967_(ball);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(MorganRenderer::new);
    }
}
