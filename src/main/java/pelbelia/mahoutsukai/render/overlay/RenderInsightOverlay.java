/*
 * Draws a three-panel HUD overlay from public static state that other code fills in: a right-hand
 * grid of item stacks from inventory, a left-hand grid of effect icons from effects, and a lower
 * panel showing the name and enchantment lines of inventory[mainhandindex]. Call insightCounters
 * to move each panel's progress counter one step toward its maximum or back toward zero, and
 * insightOverlay to draw all three panels from those counters. Each background slides and fades
 * with its counter. Contents appear only when the counter is at its maximum and the INSIGHT check
 * passes. When a list empties, the last recorded size keeps the background drawn while it fades
 * out.
 */
package pelbelia.mahoutsukai.render.overlay;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.RenderUtils;
import pelbelia.mahoutsukai.render.shader.ModShaders;
import pelbelia.mahoutsukai.util.EffectUtil;

public class RenderInsightOverlay {

	/**
	 * Order matters: stack i is drawn at column i%9, row i/9, and mainhandindex indexes into this
	 * list.
	 */
	public static ArrayList<ItemStack> inventory = new ArrayList<>();
	public static ArrayList<MobEffectInstance> effects = new ArrayList<>();
	/**
	 * -1 means no selection. The main-hand panel only opens when this is at least 0, and its text
	 * needs it to also be below inventory.size().
	 */
	public static int mainhandindex = -1;
	public static ResourceLocation insight = new ResourceLocation("mahoutsukai", "textures/gui/insight.png");
	/**
	 * Each progress counter stays within 0..max and moves by one per insightCounters call.
	 * Backgrounds use alpha progress/(1.3*max), so at full progress the alpha is 10/13, about
	 * 0.77, and they are offset by progress pixels.
	 */
	public static int invprogress = 0;
	public static int maxinvprogress = 10;
	public static int effectsprogress = 0;
	public static int maxeffectsprogress = 10;
	public static int mainhandprogress = 0;
	public static int maxmainhandprogress = 10;
	public static int entityId = -1;
	/**
	 * Needed for all three counters to rise; block holds back only the effects and main-hand
	 * panels.
	 */
	public static boolean hasTarget = false;
	public static boolean block = false;

	// last drawn sizes, used while a tab fades out after its contents were cleared
	public static int lastinvwidth = 0;
	public static int lastinvheight = 0;
	public static int lasteffectswidth = 0;
	public static int lasteffectsheight = 0;

	/**
	 * A panel's counter rises only while its condition holds and it is below max; otherwise it
	 * falls toward zero. With max 10, opening or closing takes ten calls, and during those calls
	 * only the background is drawn.
	 */
	public static void insightCounters() {
		boolean hasInsight = EffectUtil.hasBuff(Minecraft.m_91087_().f_91074_, ModEffects.INSIGHT);
		if(hasInsight && hasTarget && inventory.size()>0) {
			if(invprogress<maxinvprogress) invprogress++;
		}else if(invprogress>0){
			invprogress--;
		}
		if(hasInsight && hasTarget && effects.size()>0 && !block) {
			if(effectsprogress<maxeffectsprogress) effectsprogress++;
		}else if(effectsprogress>0) {
			effectsprogress--;
		}
		// Does not check that mainhandindex is below inventory.size(); renderMainHandTab makes
		// that check and falls back to the last sizes when it fails.
		if(hasInsight && hasTarget && inventory.size()>0 && !block && mainhandindex>=0) {
			if(mainhandprogress<maxmainhandprogress) mainhandprogress++;
		}else if(mainhandprogress>0) {
			mainhandprogress--;
		}
	}

	public static void insightOverlay(GuiGraphics graphics) {

		// The INSIGHT check is computed once here and shared by all three tabs, so they agree
		// within a frame.
		boolean hasInsight = EffectUtil.hasBuff(Minecraft.m_91087_().f_91074_, ModEffects.INSIGHT);
		graphics.m_280168_().m_85836_();
		PoseStack.Pose top = graphics.m_280168_().m_85850_();
		// Any exception from a tab is swallowed and skips the tabs after it for this call. Poses
		// the tab pushed are popped, so the m_85836_ at the top always gets its m_85849_.
		try{
			renderInventoryTab(graphics, hasInsight);
			renderEffectsTab(graphics, hasInsight);
			renderMainHandTab(graphics, hasInsight);
		}catch(Exception e){
			while(graphics.m_280168_().m_85850_() != top) graphics.m_280168_().m_85849_();
		}
		// drawTexturedModalRect enables blending and leaves it on, so it is turned off once after
		// all the tabs.
		RenderSystem.disableBlend();
		graphics.m_280168_().m_85849_();
	}

	public static int lastmainhandwidth = 0;
	public static int lastmainhandheight = 0;
	/**
	 * The panel is centred on x and hangs below it, dropping by mainhandprogress pixels. Its width
	 * is the widest text plus 8*xbuffer (32). If yoff were 9 with one enchantment, the height
	 * would be (1+1)*(9+2+2)+24 = 50.
	 */
	public static void renderMainHandTab(GuiGraphics graphics, boolean hasInsight) {
		PoseStack matrix = graphics.m_280168_();
		int y = getScaledHeight()/2 + 32 + MTConfig.INSIGHT_BOTTOM_Y;
		int x = getScaledWidth()/2 + MTConfig.INSIGHT_BOTTOM_X;
		int w = x/2;
		int hinv = 0;

		int yoff = Minecraft.m_91087_().f_91062_.f_92714_;
		int xbuffer = 4;
		int ybuffer = 2;

		ArrayList<String> enchanted = new ArrayList<>();
		String name = null;
		if(mainhandprogress>0 && !block) {

			RenderUtils.bindTexture(insight);
			// If the index is out of range, name stays null, so no text is drawn and the last
			// recorded size keeps the fading background in shape.
			if(inventory.size()>0 && inventory.size() > mainhandindex && mainhandindex>=0) {
				ItemStack stack = inventory.get(mainhandindex);
				name = stack.m_41786_().getString();
				Map<Enchantment, Integer> map = EnchantmentHelper.m_44831_(stack);
				int maxw = -1;
				int h = 0;
				for (Enchantment e : map.keySet()) {
					String n= e.m_44700_(map.get(e)).getString();
					maxw = Math.max(Minecraft.m_91087_().f_91062_.m_92895_(n), maxw);
					enchanted.add(n);
					h++;
				}
				maxw = Math.max(Minecraft.m_91087_().f_91062_.m_92895_(name), maxw);

				w = (maxw+8 * xbuffer);
				hinv = (h + 1) * (yoff + ybuffer + 2) + ybuffer*12;
				lastmainhandheight = hinv;
				lastmainhandwidth = w;
				// Source region 252x186 at texture pixel (130,326) is stretched to w x hinv; UVs
				// are pixel coordinates times 0.001953125, i.e. divided by 512.
				drawTexturedModalRect(matrix, x - w / 2, y + mainhandprogress, 130, 326, 252, 186, w, hinv, 100, 100, 1, 1, 1, (float) mainhandprogress / (1.3f * maxmainhandprogress), 0.001953125f);
			}else{
				drawTexturedModalRect(matrix, x - lastmainhandwidth / 2, y + mainhandprogress, 130, 326, 252, 186, lastmainhandwidth, lastmainhandheight, 100, 100, 1, 1, 1, (float) mainhandprogress / (1.3f * maxmainhandprogress), 0.001953125f);
			}
		}
		// The name line is centred on x using its measured width. The enchantment lines follow at
		// steps of yoff+ybuffer, and m starts at 1 so the first one sits one step below the name.
		if(hasInsight && mainhandprogress==maxmainhandprogress && name != null) {
			int sz = Minecraft.m_91087_().f_91062_.m_92895_(name);
			Minecraft.m_91087_().f_91062_.m_271703_(name,x-sz/2,y+ybuffer+mainhandprogress, 16777215, false, matrix.m_85850_().m_252922_(), graphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880);
			int m = 1;
			for(String s : enchanted) {
				sz = Minecraft.m_91087_().f_91062_.m_92895_(s);
				Minecraft.m_91087_().f_91062_.m_271703_(s,x-sz/2,y+ybuffer+((yoff+ybuffer)*(m++))+mainhandprogress, 12303291, true, matrix.m_85850_().m_252922_(), graphics.m_280091_(), Font.DisplayMode.NORMAL, 0, 15728880);
			}
		}
	}

	/**
	 * The panel's right edge is at x and it extends leftward by w, moving further left as
	 * effectsprogress grows. With 3 effects, w = 3*18+12 = 66 and hinv = 1*18+4 = 22.
	 */
	public static void renderEffectsTab(GuiGraphics graphics, boolean hasInsight) {
		PoseStack matrix = graphics.m_280168_();
		int y = getScaledHeight()/2 + MTConfig.INSIGHT_LEFT_Y;
		int x = getScaledWidth()/2 + MTConfig.INSIGHT_LEFT_X;
		int w = x/2;
		int hinv = 0;

		int xoff = 16;
		int yoff = 16;
		int rowlen = 9;
		int xbuffer = 2;
		int ybuffer = 2;
		int numrows = (int)Math.ceil((float)effects.size()/(float)rowlen);
		if(effectsprogress>0 && !block) {

			RenderUtils.bindTexture(insight);
			if(effects.size()>0) {
				w=Math.min(effects.size(),rowlen) * (xoff + xbuffer) + 6 * xbuffer;
				hinv = numrows * (yoff + ybuffer) + ybuffer * 2;
				lasteffectsheight = hinv;
				lasteffectswidth = w;
				drawTexturedModalRect(matrix, x-w-effectsprogress, y - hinv / 2, 0, 166, 256, 180, w, hinv, 100, 100, 1, 1, 1, (float) effectsprogress / (1.3f * maxeffectsprogress), 0.001953125f);
			}else{
				drawTexturedModalRect(matrix, x-lasteffectswidth-effectsprogress, y - lasteffectsheight / 2, 0, 166, 256, 180, lasteffectswidth, lasteffectsheight, 100, 100, 1, 1, 1, (float) effectsprogress / (1.3f * maxeffectsprogress), 0.001953125f);
			}
		}
		MobEffectTextureManager potionspriteuploader = Minecraft.m_91087_().m_91306_();
		if(hasInsight && effectsprogress==maxeffectsprogress) {
			for(int i = 0; i < effects.size(); i++) {
				// Entries failing m_19575_ are skipped, but i still advances, so they leave an
				// empty slot in the grid.
				if(effects.get(i).m_19575_()) {
					TextureAtlasSprite texsprite = potionspriteuploader.m_118732_(effects.get(i).m_19544_());
					ResourceLocation sprite = texsprite.m_247685_();
					RenderUtils.bindTexture(sprite);
					// Resets the colour that drawTexturedModalRect left at the panel's fading
					// alpha, so the icons draw opaque.
					RenderSystem.setShaderColor(1,1,1,1);
					// Columns step leftward by 16 from x-16-effectsprogress and rows step down by
					// 16; hinv is the value computed above for this call.
					graphics.m_280159_(x-16-effectsprogress-xoff*(i%rowlen)-xbuffer,y-hinv/2+((i/rowlen)*yoff)+ybuffer,-999, 18, 18, texsprite);
				}
			}
		}
	}

	/**
	 * The panel's left edge is at x and it slides rightward with invprogress, with no block check,
	 * matching insightCounters. With 20 stacks there are ceil(20/9) = 3 rows, w = 9*18+16 = 178
	 * and hinv = 3*18+4 = 58; stack 10 sits at column 1, row 1.
	 */
	public static void renderInventoryTab(GuiGraphics graphics, boolean hasInsight) {

		PoseStack matrix = graphics.m_280168_();
		int y = getScaledHeight()/2 + MTConfig.INSIGHT_RIGHT_Y;
		int x = getScaledWidth()/2 + MTConfig.INSIGHT_RIGHT_X;
		int w = x/2;
		int hinv = 0;
		int xoff = 16;
		int yoff = 16;
		int rowlen = 9;
		int xbuffer = 2;
		int ybuffer = 2;
		int numrows = (int)Math.ceil((float)inventory.size()/(float)rowlen);
		if(invprogress>0) {
			RenderUtils.bindTexture(insight);
			if(inventory.size()>0) {
				w = Math.min(inventory.size(), rowlen) * (xoff + xbuffer) + 8 * xbuffer;
				hinv = numrows * (yoff + ybuffer) + ybuffer * 2;
				lastinvheight = hinv;
				lastinvwidth = w;
				drawTexturedModalRect(matrix, x + invprogress, y - hinv / 2, 256, 166, 256, 180, w, hinv, 100, 100, 1, 1, 1, (float) invprogress / (1.3f * maxinvprogress), 0.001953125f);
			}else{
				drawTexturedModalRect(matrix, x + invprogress, y - lastinvheight / 2, 256, 166, 256, 180, lastinvwidth, lastinvheight, 100, 100, 1, 1, 1, (float) invprogress / (1.3f * maxinvprogress), 0.001953125f);
			}
		}
		// render items
		if(hasInsight && invprogress==maxinvprogress) {
			for(int i = 0; i < inventory.size(); i++) {
				// Each stack and its count label get their own push/pop, so nothing one draw
				// leaves on the pose carries over to the next slot.
				matrix.m_85836_();
                graphics.m_280480_(inventory.get(i), x+invprogress+xoff*(i%rowlen)+xbuffer, y-hinv/2+((i/rowlen)*yoff)+ybuffer);
				RenderSystem.disableBlend();
				matrix.m_85849_();
				matrix.m_85836_();
				// The count label is drawn only for sizes above 1, and the size is passed as its
				// decimal text.
				if(inventory.get(i).m_41613_() > 1) {
                    graphics.m_280302_(Minecraft.m_91087_().f_91062_, inventory.get(i), x+invprogress+xoff*(i%rowlen)+xbuffer, y-hinv/2+((i/rowlen)*yoff)+ybuffer, ((inventory.get(i).m_41613_()) + ""));
                }
				matrix.m_85849_();
			}
		}
	}

	/**
	 * Emits one textured quad at z -999 with its corners in the order bottom-left, bottom-right,
	 * top-right, top-left. The screen size (width x height) is independent of the source size (tx2
	 * x ty2), so the region stretches, and UVs are source pixels times f. Every vertex carries r,
	 * g, b, a and the pair lx, ly. Blending and the shader colour are left set, so callers reset
	 * them.
	 */
	public static void drawTexturedModalRect(PoseStack matrix, int x, int y, int textureX, int textureY, int tx2, int ty2, int width, int height, int lx, int ly, float r, float g, float b, float a, float f) {
		matrix.m_85836_();

		RenderSystem.enableBlend();
		RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
		RenderSystem.setShader(() -> {return ModShaders.PASSTHROUGH_QUADS;});
		RenderSystem.setShaderColor(r,g,b,a);
		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder bufferbuilder = tessellator.m_85915_();
		bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85820_);
		double zLevel = -999.0;
		bufferbuilder.m_5483_(x + 0, y + height, zLevel).m_85950_(r,g,b,a).m_7421_((textureX + 0) * f, (textureY + ty2) * f).m_7120_(lx,ly).m_5752_();
		bufferbuilder.m_5483_(x + width, y + height, zLevel).m_85950_(r,g,b,a).m_7421_((textureX + tx2) * f, (textureY + ty2) * f).m_7120_(lx,ly).m_5752_();
		bufferbuilder.m_5483_(x + width, y + 0, zLevel).m_85950_(r,g,b,a).m_7421_((textureX + tx2) * f, (textureY + 0) * f).m_7120_(lx,ly).m_5752_();
		bufferbuilder.m_5483_(x + 0, y   + 0, zLevel).m_85950_(r,g,b,a).m_7421_((textureX + 0) * f, (textureY   + 0) * f).m_7120_(lx,ly).m_5752_();
		tessellator.m_85914_();

		// cleanup
		RenderSystem.enableCull();
		matrix.m_85849_();
	}

	/**
	 * Both screen sizes come from the window and are halved by the tabs to find the centre the
	 * panels are placed around.
	 */
	public static int getScaledHeight(){
		return Minecraft.m_91087_().m_91268_().m_85446_();
	};
	public static int getScaledWidth(){
		return Minecraft.m_91087_().m_91268_().m_85445_();
	};
}
