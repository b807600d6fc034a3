// Stand-in for Minecraft 1.20.1's net.minecraft.client.gui.GuiGraphics: only what the mod calls, plain behaviour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, TextureAtlasSprite sprite, Vector3f at, int width, int height, float u, float v, int texWidth, int texHeight) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Item(ItemStack stack, Vector3f at, String decoration) {}

    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;
    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Font.Text> strings = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) { this.bufferSource = bufferSource; }

    public PoseStack m_280168_() { return pose; }
    public PoseStack pose() { return m_280168_(); }
    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }
    public void m_280262_() { bufferSource.m_109911_(); }
    private Vector3f at(float x, float y, float z) { return pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, z)); }

    public void m_280218_(ResourceLocation tex, int x, int y, int u, int v, int w, int h) { m_280163_(tex, x, y, u, v, w, h, 256, 256); }
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) { blits.add(new Blit(tex, null, at(x, y, 0), w, h, u, v, texW, texH)); }
    public void m_280159_(int x, int y, int z, int w, int h, TextureAtlasSprite sprite) { blits.add(new Blit(sprite.m_247685_(), sprite, at(x, y, z), w, h, sprite.m_118409_(), sprite.m_118411_(), 1, 1)); }
    /**
     * Fill corners are stored as given, without the pose transform that Minecraft's GuiGraphics
     * applies to fills.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    public void m_280480_(ItemStack stack, int x, int y) { if (!stack.m_41619_()) items.add(new Item(stack, at(x, y, 0), null)); }
    public void m_280302_(Font font, ItemStack stack, int x, int y, String text) {
        if (stack.m_41619_()) return;
        items.add(new Item(stack, at(x, y, 0), text));
        // Only supplied text is drawn; Minecraft also draws the stack count when it is not one,
        // and durability and cooldown overlays.
        if (text != null) m_280056_(font, text, x + 19 - 2 - font.m_92895_(text), y + 6 + 3, 0xFFFFFF, true);
    }

    public int m_280056_(Font font, String s, int x, int y, int color, boolean shadow) {
        if (s == null) return 0;
        int r = font.m_271703_(s, x, y, color, shadow, pose.m_85850_().m_252922_(), bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
        strings.add(font.drawn.get(font.drawn.size() - 1));
        return r;
    }
    public int m_280488_(Font font, String s, int x, int y, int color) { return m_280056_(font, s, x, y, color, true); }
    public int m_280614_(Font font, Component c, int x, int y, int color, boolean shadow) { return m_280056_(font, c.getString(), x, y, color, shadow); }
    public int m_280430_(Font font, Component c, int x, int y, int color) { return m_280614_(font, c, x, y, color, true); }
    public void m_280137_(Font font, String s, int x, int y, int color) { m_280488_(font, s, x - font.m_92895_(s) / 2, y, color); }
    public void m_280653_(Font font, Component c, int x, int y, int color) { m_280137_(font, c.getString(), x, y, color); }
    /**
     * A bare string at a fixed offset; Minecraft draws a tooltip background and moves the box to
     * stay on screen.
     */
    public void m_280557_(Font font, Component c, int x, int y) { m_280056_(font, c.getString(), x + 12, y - 12, 0xFFFFFF, true); }
}
