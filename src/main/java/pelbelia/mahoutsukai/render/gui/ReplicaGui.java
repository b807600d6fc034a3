package pelbelia.mahoutsukai.render.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The replica's screen: the item and its name at the centre. */
public class ReplicaGui extends Screen {
    final ItemStack stack;

    public ReplicaGui(Level world, ItemStack stack) {
        super(Component.m_237115_("mahoutsukai.replica.screen"));
        this.stack = stack;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280480_(stack, f_96543_ / 2 - 8, f_96544_ / 2 - 8);
        g.m_280653_(f_96547_, stack.m_41786_(), f_96543_ / 2, f_96544_ / 2 + 12, 0xFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
