// Stand-in for Forge 47's net.minecraftforge.client.event.RenderGuiOverlayEvent: only what the mod calls, plain behaviour.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderGuiOverlayEvent extends Event {
    public record NamedGuiOverlay(ResourceLocation id) {}
    private final GuiGraphics guiGraphics;
    private final NamedGuiOverlay overlay;

    /**
     * Window and partial tick are dropped; Forge stores them for getters.
     */
    protected RenderGuiOverlayEvent(Window window, GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
        this.guiGraphics = guiGraphics; this.overlay = overlay;
    }
    public GuiGraphics getGuiGraphics() { return guiGraphics; }
    public NamedGuiOverlay getOverlay() { return overlay; }

    public static class Post extends RenderGuiOverlayEvent {
        public Post(Window window, GuiGraphics g, float partialTick, NamedGuiOverlay overlay) { super(window, g, partialTick, overlay); }
    }
}
