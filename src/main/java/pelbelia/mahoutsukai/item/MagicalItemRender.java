/*
 * Supplies an item's custom renderer on the client. The constructor stores a factory, and the
 * first getCustomRenderer call builds the renderer from the game's block-entity dispatcher and
 * entity model set, keeping it for later calls.
 */
package pelbelia.mahoutsukai.item;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/** Client item extension whose custom renderer is built once from the given factory. */
public class MagicalItemRender implements IClientItemExtensions {
    private final BiFunction<BlockEntityRenderDispatcher, EntityModelSet, BlockEntityWithoutLevelRenderer> factory;
    private BlockEntityWithoutLevelRenderer renderer;

    public MagicalItemRender(BiFunction<BlockEntityRenderDispatcher, EntityModelSet, BlockEntityWithoutLevelRenderer> factory) {
        this.factory = factory;
    }

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // The renderer is built lazily so the client objects exist before the factory needs them.
        // Each instance builds at most one renderer, unless the factory returns null, in which
        // case it retries on every call.
        if (renderer == null) renderer = factory.apply(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        return renderer;
    }
}
