/*
 * Decides what a use of the focus does. Sneaking opens its scroll inventory on the server.
 * Otherwise, the first Fallen Down scroll found among its items starts a use and a server-side
 * cast, and a code holding no such scroll passes.
 */
package pelbelia.mahoutsukai.item.mysticcode;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.capability.containers.MysticCodeInventory;
import pelbelia.mahoutsukai.item.MagicalItemRender;
import pelbelia.mahoutsukai.item.spells.secret.FallenDownSpellScroll;
import pelbelia.mahoutsukai.render.item.MysticCodeRenderer;

/**
 * A focus that holds spell scrolls: sneak-use opens its inventory; use channels a Fallen Down
 * scroll it holds for as long as the code stays in use.
 */
public class MysticCode extends Item {
    public MysticCode() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack code = player.m_21120_(hand);
        if (player.m_20163_()) {
            // Both sides return m_19090_ here, but only a ServerPlayer opens the inventory.
            if (player instanceof ServerPlayer sp) MysticCodeInventory.open(sp, hand);
            return InteractionResultHolder.m_19090_(code);
        }
        // The loop stops at the first matching scroll, so holding several Fallen Down scrolls
        // still gives one cast per use; other scroll kinds are ignored.
        for (ItemStack scroll : MysticCodeInventory.getItems(code))
            if (scroll.m_41720_() instanceof FallenDownSpellScroll) {
                player.m_6672_(hand);
                if (!level.f_46443_) FallenDownSpellScroll.cast(player);
                return InteractionResultHolder.m_19096_(code);
            }
        return InteractionResultHolder.m_19098_(code);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    public Object getRenderPropertiesInternal() {
        return new MagicalItemRender(MysticCodeRenderer::new);
    }
}
