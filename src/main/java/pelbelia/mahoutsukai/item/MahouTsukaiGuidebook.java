/*
 * Defines the guidebook item, built with m_41487_(1), whose use opens a fresh GuidebookInstance
 * through the mod proxy.
 */
package pelbelia.mahoutsukai.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.item.guide.GuidebookInstance;

/** Opens the guide on the client; the proxy turns it to the player's saved page. */
public class MahouTsukaiGuidebook extends Item {
    public MahouTsukaiGuidebook() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Only the client opens the screen. Each use builds a new book instance, so the page shown
        // is whatever the proxy sets, not state kept on the item.
        if (level.f_46443_) MahouTsukaiMod.proxy.openGuideGUI(new GuidebookInstance(), player);
        // Both sides return the held stack unchanged through m_19090_.
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }
}
