/*
 * Draws the container screen for MysticCodeInventory, made of a centred background texture, the
 * title at a fixed offset, and the slots and hover tooltip drawn by the parent.
 */
package pelbelia.mahoutsukai.render.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import pelbelia.mahoutsukai.capability.containers.MysticCodeInventory;

public class MysticCodeInventoryGui extends AbstractContainerScreen<MysticCodeInventory> {
    public static ResourceLocation MYSTIC_CODE_GUI_TEXTURE = new ResourceLocation("mahoutsukai", "textures/gui/mystic_code_gui.png");
    public MysticCodeInventoryGui(MysticCodeInventory screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);
        // Fixes the image height at 133; the width keeps the parent's value.
        this.f_97727_ = 133;
    }

    /**
     * Draws the dimmed background first and the tooltip last, so the tooltip stays above the
     * slots.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mx, int my, float partialTicks) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mx, my, partialTicks);
        this.m_280072_(graphics, mx, my);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Draws the title with a shadow at 8, 6 inside the panel.
        this.f_96547_.m_271703_(this.f_96539_.getString(), 8.0F, 6.0F, 4210752, true, graphics.m_280168_().m_85850_().m_252922_(), graphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Centres the texture: with a screen 400 wide and an image 176 wide, i is 112; with a
        // height of 240, j is 53.
        int i = (this.f_96543_ - this.f_97726_) / 2;
        int j = (this.f_96544_ - this.f_97727_) / 2;
        graphics.m_280218_(MYSTIC_CODE_GUI_TEXTURE, i, j, 0, 0, this.f_97726_, this.f_97727_);
    }
}
