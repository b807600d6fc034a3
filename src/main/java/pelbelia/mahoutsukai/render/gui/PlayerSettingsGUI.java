/*
 * Shows the spell colours of the player with the given UUID, looking the player up in the world on
 * every frame. Each frame draws the background and the centred title. It then draws one row per
 * MahouSettings.Spell, with a swatch and the lower-cased spell name, 12 pixels apart from y = 20.
 * If the player is not found, only the title and widgets appear.
 */
package pelbelia.mahoutsukai.render.gui;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import pelbelia.mahoutsukai.capability.settingsmahou.MahouSettings;

/** The spell colours of the player with that id: one row per spell with a swatch of its colour. */
public class PlayerSettingsGUI extends Screen {
    final Level world;
    final UUID uuid;

    public PlayerSettingsGUI(Level world, UUID uuid) {
        super(Component.m_237115_("mahoutsukai.settings.screen"));
        this.world = world;
        this.uuid = uuid;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        Player player = world.m_46003_(uuid);
        int x = f_96543_ / 2 - 100, y = 20;
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 6, 0xFFFFFF);
        if (player != null) for (MahouSettings.Spell spell : MahouSettings.Spell.values()) {
            List<Integer> rgb = MahouSettings.getIntSettings(player, spell);
            // The first three settings are packed as red, green and blue into an opaque colour:
            // (255, 128, 0) gives 0xFFFF8000. A value outside 0-255 spills into the next channel.
            g.m_280509_(x, y, x + 16, y + 9, 0xFF000000 | rgb.get(0) << 16 | rgb.get(1) << 8 | rgb.get(2));
            g.m_280488_(f_96547_, spell.name().toLowerCase(), x + 22, y, 0xFFFFFF);
            y += 12;
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
