package pelbelia.mahoutsukai.item.spells.secret;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.entity.mahoujin.FallenDownBeamEntity;
import pelbelia.mahoutsukai.entity.mahoujin.FallenDownEntity;
import pelbelia.mahoutsukai.item.spells.SpellScroll;

/**
 * A channelled scroll: the circle it opens lasts, and draws its upkeep, while the caster keeps
 * using the scroll, which is used up when the channel ends.
 */
public class FallenDownSpellScroll extends SpellScroll {
    public FallenDownSpellScroll() {
        super("fallen_down");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Not used up here: the scroll goes when the channel ends.
        if (!level.f_46443_ && !tryCast(stack, player)) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        cast(user);
        return true;
    }

    /** Opens the Fallen Down circle at the caster: the ground collapse, or the burning beam when sneaking. */
    public static void cast(Player caster) {
        Level level = caster.m_9236_();
        Entity circle = caster.m_20163_() ? new FallenDownBeamEntity(level, caster) : new FallenDownEntity(level, caster);
        circle.m_146884_(caster.m_20182_());
        level.m_7967_(circle);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity user, int remaining) {
        if (!level.f_46443_ && user instanceof Player p) deleteScroll(true, p, true, stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }
}
