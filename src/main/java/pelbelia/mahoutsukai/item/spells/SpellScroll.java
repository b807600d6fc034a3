package pelbelia.mahoutsukai.item.spells;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.capability.scrollmahou.IScrollMahou;
import pelbelia.mahoutsukai.capability.scrollmahou.ScrollMahouStorage;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.item.FaeEssence;
import pelbelia.mahoutsukai.item.ItemBase;

/** A single-use spell: using it casts doSpell for its caster and, on success, uses it up. */
public class SpellScroll extends ItemBase {
    public SpellScroll(String spellName) {
        super(spellName, new Properties());
    }

    public int getInitialManaCost() {
        return 0;
    }

    /** The spell itself; true when it took effect. */
    public boolean doSpell(Player user, IScrollMahou scrollMahou) {
        return false;
    }

    public IScrollMahou getCapability(ItemStack stack) {
        return ScrollMahouStorage.get(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        useAction(stack, level, player, true);
        return InteractionResultHolder.m_19090_(stack);
    }

    /** On the server, casts through tryCast and, on success, uses up the scroll when consume. */
    public void useAction(ItemStack stack, Level level, LivingEntity entity, boolean consume) {
        if (!level.f_46443_ && entity instanceof Player user) deleteScroll(tryCast(stack, user), user, consume, stack);
    }

    /**
     * A user who may cast the scroll (its caster; anyone when it has no caster, the fae or the
     * UUID(0,0) owner; any creative player) who can pay the initial cost casts, and pays it only
     * when the spell took effect; true then.
     */
    protected boolean tryCast(ItemStack stack, Player user) {
        IScrollMahou scroll = getCapability(stack);
        UUID caster = scroll.getCasterUUID();
        if (!(caster == null || caster.equals(user.m_20148_()) || caster.equals(FaeEssence.faeID) || caster.equals(new UUID(0, 0)) || user.m_7500_())) return false;
        int cost = getInitialManaCost();
        return PlayerManaManager.drainMana(user, cost, true, false) == cost && doSpell(user, scroll) && PlayerManaManager.drainMana(user, cost, false, false) == cost;
    }

    /** Uses up one scroll after a cast, except for creative players unless CREATIVE_MODE_SPELLS. */
    public void deleteScroll(boolean doSpell, Player user, boolean consume, ItemStack stack) {
        if (doSpell && consume && (!user.m_7500_() || MTConfig.CREATIVE_MODE_SPELLS)) {
            stack.m_41774_(1);
        }
    }
}
