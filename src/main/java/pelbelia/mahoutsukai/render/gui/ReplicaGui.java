/*
 * Screen for a replica item stack. On init it adds one centred button that sends a
 * ReplicaDestinationPacket to the server. Each frame it draws the stack's icon and name in the
 * middle, above that button.
 */
package pelbelia.mahoutsukai.render.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.networking.ReplicaDestinationPacket;

/** The replica's screen: the item and its name at the centre, and a button that makes here its destination. */
public class ReplicaGui extends Screen {
    final ItemStack stack;

    public ReplicaGui(Level world, ItemStack stack) {
        super(Component.m_237115_("mahoutsukai.replica.screen"));
        this.stack = stack;
    }

    @Override
    protected void m_7856_() {
        // The packet is built with no arguments, so nothing about this stack or screen goes with
        // it. The button sits 24 pixels below centre, under the name at +12.
        m_142416_(Button.m_253074_(Component.m_237115_("mahoutsukai.replica.set_destination"), b -> PacketHandler.sendToServer(new ReplicaDestinationPacket()))
                .m_252987_(f_96543_ / 2 - 50, f_96544_ / 2 + 24, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The 16-pixel icon is offset by 8 so that it is centred on the screen.
        g.m_280480_(stack, f_96543_ / 2 - 8, f_96544_ / 2 - 8);
        g.m_280653_(f_96547_, stack.m_41786_(), f_96543_ / 2, f_96544_ / 2 + 12, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
