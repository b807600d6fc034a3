// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.ItemBlockRenderTypes: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class ItemBlockRenderTypes {
    public static RenderType m_109279_(ItemStack stack, boolean cull) { return cull ? Sheets.m_110791_() : Sheets.m_110792_(); }
}
