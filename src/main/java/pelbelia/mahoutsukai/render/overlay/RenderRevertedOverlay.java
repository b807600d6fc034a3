/*
 * Draws a reverted texture over the HUD while the camera entity is a living entity with the
 * REVERTED effect. A large copy covering the screen uses an alpha that fades with the remaining
 * effect duration, and a smaller copy sits in the centre at half alpha.
 */
package pelbelia.mahoutsukai.render.overlay;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.util.EffectUtil;

public class RenderRevertedOverlay {
    public static void revertedOverlay(GuiGraphics graphics){
        PoseStack matrix = graphics.pose();
        Entity e = Minecraft.getInstance().getCameraEntity();
        if(e instanceof LivingEntity){
            if(EffectUtil.hasBuff((LivingEntity) e, ModEffects.REVERTED)){
                Window window = Minecraft.getInstance().getWindow();
                float alpha = 1;
                // Only the large copy fades. It is a square whose side is 4/3 of the GUI width,
                // centred on the screen: a width of 480 gives side 640 starting at x = -80, so it
                // overflows the edges. Both squares are sized from the width alone, so they stay
                // square, and the small one, a fifth of the width per side, is drawn whenever the
                // effect is present.
                float fade = RenderUtils.calculateOverlayFade(EffectUtil.getEffectDuration((LivingEntity) e,ModEffects.REVERTED), 100, 20, 0.07f);
                if(fade > 0) {
                    RenderUtils.renderTextureOverlay(matrix,"mahoutsukai:textures/mob_effect/reverted.png",0xFF,0xFF,0xFF, fade,window.getGuiScaledWidth() / 2f - window.getGuiScaledWidth() / 1.5f, window.getGuiScaledHeight() / 2f - window.getGuiScaledWidth() / 1.5f, window.getGuiScaledWidth() / 0.75f, window.getGuiScaledWidth() / 0.75f, -999f);
                }
                alpha = 0.5f;
                RenderUtils.renderTextureOverlay(matrix,"mahoutsukai:textures/mob_effect/reverted.png",0xFF,0xFF,0xFF, alpha,window.getGuiScaledWidth() / 2f - window.getGuiScaledWidth() / 10f, window.getGuiScaledHeight() / 2f - window.getGuiScaledWidth() / 10f, window.getGuiScaledWidth() / 5f, window.getGuiScaledWidth() / 5f, -999f);
            }
        }
    }

}
