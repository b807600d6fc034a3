// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider: only what the mod calls, plain behaviour.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context {
        /**
         * Ignores every argument and offers no getters, unlike Minecraft's context.
         */
        public Context(BlockEntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, EntityModelSet models, Font font) {}
    }
}
