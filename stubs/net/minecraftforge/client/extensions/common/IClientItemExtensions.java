// Stand-in for Forge 47's net.minecraftforge.client.extensions.common.IClientItemExtensions: only what the mod calls, plain behaviour.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    static IClientItemExtensions of(Item item) { return item.getRenderPropertiesInternal() instanceof IClientItemExtensions e ? e : DEFAULT; }
    static IClientItemExtensions of(ItemStack stack) { return of(stack.m_41720_()); }

    /**
     * Returns null; Forge's default returns the game's shared item block-entity renderer.
     */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }
}
