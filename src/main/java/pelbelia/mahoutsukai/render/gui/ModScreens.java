/*
 * Registers MysticCodeInventoryGui as the screen opened for the MYSTIC_CODE menu type.
 */
package pelbelia.mahoutsukai.render.gui;

import net.minecraft.client.gui.screens.MenuScreens;

import pelbelia.mahoutsukai.capability.containers.ModContainers;

public class ModScreens {
    public static void register(){
        MenuScreens.m_96206_(ModContainers.MYSTIC_CODE.get(), (menu, inventory, title) -> new MysticCodeInventoryGui(menu, inventory, title));

    }
}
