/*
 * Keeps a weapon as ammunition inside the bow's own item tag and holds the bow in a long bow-style
 * use. getAmmoStack reads that weapon back from the tag, and the renderer is attached through
 * MagicalItemRender.
 */
package pelbelia.mahoutsukai.item.spells.projection.WeaponProjectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.render.item.WeaponProjectileBowRenderer;

/** A bow drawn like a vanilla one; its ammo is the weapon stored in the stack's tag. */
public class WeaponProjectileBow extends Item {
    /**
     * Key of the compound tag holding the stored weapon's saved stack.
     */
    private static final String AMMO_TAG = "MAHOUTSUKAI_AMMO";

    /**
     * Stacks to one, so each bow keeps its own ammo tag.
     */
    public WeaponProjectileBow() {
        super(new Properties().m_41487_(1));
    }

    /** The stored weapon, or null when the bow holds none. */
    public ItemStack getAmmoStack(ItemStack bow) {
        CompoundTag tag = bow.m_41783_();
        // A bow with no tag, or a tag without the ammo key, gives null rather than an empty stack;
        // otherwise a stack is built from the stored compound on every call.
        return tag != null && tag.m_128441_(AMMO_TAG) ? ItemStack.m_41712_(tag.m_128469_(AMMO_TAG)) : null;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Use starts whether or not any ammo is stored.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // A very long use time, so drawing lasts until the user lets go.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Shows the bow-drawing pose while in use.
        return UseAnim.BOW;
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(WeaponProjectileBowRenderer::new);
    }
}
