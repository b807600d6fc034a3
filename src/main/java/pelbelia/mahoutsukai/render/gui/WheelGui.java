/*
 * Screen that draws a mystic code stack at the centre and the items from
 * MysticCodeInventory.getItems around it on a 40-pixel circle. The list is read again on every
 * frame.
 */
package pelbelia.mahoutsukai.render.gui;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.capability.containers.MysticCodeInventory;

/** The spells stored in a mystic code, in a ring around the item itself. */
public class WheelGui extends Screen {
    final ItemStack stack;

    public WheelGui(Level world, ItemStack stack) {
        super(Component.m_237115_("mahoutsukai.wheel.screen"));
        this.stack = stack;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int cx = f_96543_ / 2 - 8, cy = f_96544_ / 2 - 8;
        g.m_280480_(stack, cx, cy);
        List<ItemStack> spells = MysticCodeInventory.getItems(stack);
        for (int i = 0; i < spells.size(); i++) {
            // The items are evenly spaced clockwise from the top. With 4 items they sit at 0, 90,
            // 180 and 270 degrees, and the first is 40 pixels above centre. An empty list draws
            // only the centre item and never divides.
            double a = 2 * Math.PI * i / spells.size();
            g.m_280480_(spells.get(i), cx + (int) (40 * Math.sin(a)), cy - (int) (40 * Math.cos(a)));
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
