/*
 * Handles Forge client events. Each tick it advances clientTickCounter and sends the cancel and
 * end-of-possession packets. Each frame, after the vanilla particles, it draws the mod's entities,
 * the familiar's block, the ley lines and the queued particles. It also draws the first-person
 * hand for entity-aware item renderers, and passes the hotbar overlay and the fog events to the
 * overlay renderers.
 */
package pelbelia.mahoutsukai.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderBlockScreenEffectEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import pelbelia.mahoutsukai.Keybinds;
import pelbelia.mahoutsukai.entity.LightningEntity;
import pelbelia.mahoutsukai.entity.MorganBallEntity;
import pelbelia.mahoutsukai.entity.GateChainEntity;
import pelbelia.mahoutsukai.entity.fae.FaeEntity;
import pelbelia.mahoutsukai.entity.mahoujin.FallenDownBeamEntity;
import pelbelia.mahoutsukai.entity.mahoujin.FallenDownEntity;
import pelbelia.mahoutsukai.entity.mahoujin.GandrEntity;
import pelbelia.mahoutsukai.entity.mahoujin.MysticStaffBeamMahoujinEntity;
import pelbelia.mahoutsukai.networking.CancelPacket;
import pelbelia.mahoutsukai.networking.DonePossessingPacket;
import pelbelia.mahoutsukai.networking.PacketHandler;
import pelbelia.mahoutsukai.proxy.ClientProxy;
import pelbelia.mahoutsukai.render.IEntityAwareRenderer;
import pelbelia.mahoutsukai.render.enchant.RenderProjectorEnchant;
import pelbelia.mahoutsukai.render.entity.RenderFaeEntity;
import pelbelia.mahoutsukai.render.entity.RenderFallenDownBeamEntity;
import pelbelia.mahoutsukai.render.entity.RenderFallenDownEntity;
import pelbelia.mahoutsukai.render.entity.RenderGandrEntity;
import pelbelia.mahoutsukai.render.entity.RenderGateChainEntity;
import pelbelia.mahoutsukai.render.entity.RenderLightningEntity;
import pelbelia.mahoutsukai.render.entity.RenderMorganBallEntity;
import pelbelia.mahoutsukai.render.entity.RenderMysticStaffBeamMahoujinEntity;
import pelbelia.mahoutsukai.render.overlay.RenderInsightOverlay;
import pelbelia.mahoutsukai.render.overlay.RenderInterestingBlock;
import pelbelia.mahoutsukai.render.overlay.RenderLeyLines;
import pelbelia.mahoutsukai.render.overlay.RenderPowerConsolidation;
import pelbelia.mahoutsukai.render.overlay.RenderRevertedOverlay;
import pelbelia.mahoutsukai.render.particle.ParticleFog;
import pelbelia.mahoutsukai.render.particle.ParticleMagic;
import pelbelia.mahoutsukai.render.particle.ParticleSphere;
import pelbelia.mahoutsukai.render.shader.FogShaderInstance;

/** Client events on the Forge bus: the tick counter and everything the mod draws itself. */
public class ClientHandler {
    /** Client ticks since start; drives every spin and animation. */
    public static long clientTickCounter = 0;
    /**
     * The id renderGui waits for, so its drawing runs once per frame and not once per overlay.
     */
    private static final ResourceLocation HOTBAR = new ResourceLocation("hotbar");

    @SubscribeEvent
    public void clientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires at both START and END; counting only END advances the counter once
        // per tick.
        if (event.phase != TickEvent.Phase.END) return;
        clientTickCounter++;
        Minecraft mc = Minecraft.m_91087_();
        // With no local player the counter still advances, but nothing else runs.
        if (mc.f_91074_ == null) return;
        RenderInsightOverlay.insightCounters();
        // One CancelPacket goes to the server each time the cancel key reports a click.
        if (Keybinds.cancel.m_90859_()) PacketHandler.sendToServer(new CancelPacket());
        // Sneaking ends a possession.
        if (mc.m_91288_() != mc.f_91074_ && mc.f_91074_.m_20163_()) PacketHandler.sendToServer(new DonePossessingPacket());
    }

    /**
     * After the particles: the entities whose renderers draw nothing, the familiar's block, the ley
     * lines and the particles of the NO_RENDER queue, camera-relative.
     */
    @SubscribeEvent
    public void renderLevel(RenderLevelStageEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        // Runs only at the AFTER_PARTICLES stage and with a client level loaded; other stages
        // return at once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || mc.f_91073_ == null) return;
        // The shader's doDepth flag is set before anything below is drawn.
        FogShaderInstance.doDepth = true;
        PoseStack m = event.getPoseStack();
        float pt = event.getPartialTick();
        Vec3 c = event.getCamera().m_90583_();
        for (Entity e : ClientProxy.getAllEntities(mc.f_91073_)) {
            // The position is interpolated between the last and current tick, then the camera is
            // subtracted: previous x 10, current x 11, partial tick 0.25 and camera x 5 give 5.25.
            double x = e.f_19854_ + (e.m_20185_() - e.f_19854_) * pt - c.f_82479_, y = e.f_19855_ + (e.m_20186_() - e.f_19855_) * pt - c.f_82480_,
                    z = e.f_19856_ + (e.m_20189_() - e.f_19856_) * pt - c.f_82481_;
            // Each entity draws inside its own push and pop, so one renderer's transforms don't
            // carry into the next.
            m.m_85836_();
            // The first matching type wins; entities of any other type are skipped.
            if (e instanceof FaeEntity f) RenderFaeEntity.render(f, x, y, z, m, pt);
            else if (e instanceof LightningEntity l) RenderLightningEntity.renderLightning(l, x, y, z, m, pt);
            else if (e instanceof GateChainEntity g) RenderGateChainEntity.renderCircle(g, x, y, z, m, pt);
            else if (e instanceof MorganBallEntity b) RenderMorganBallEntity.renderMorganBall(b, x, y, z, m, pt);
            else if (e instanceof GandrEntity g) RenderGandrEntity.renderGandr(g, x, y, z, m, pt);
            else if (e instanceof MysticStaffBeamMahoujinEntity b) RenderMysticStaffBeamMahoujinEntity.renderBeam(b, x, y, z, m, pt);
            else if (e instanceof FallenDownEntity f) RenderFallenDownEntity.renderFallenDown(f, x, y, z, m, pt);
            else if (e instanceof FallenDownBeamEntity f) RenderFallenDownBeamEntity.renderFallenDownBeam(f, x, y, z, m, pt);
            m.m_85849_();
        }
        // The familiar's block is drawn after every entity.
        RenderInterestingBlock.interestingBlockOverlay(m, pt);
        // Skipped when that entity is null.
        if (mc.m_91288_() != null) RenderLeyLines.leyRender(mc.m_91288_(), m, pt);
        // Unlike entities, particles get the absolute camera position and subtract it themselves;
        // particle types not listed are passed over.
        for (Particle p : ClientProxy.getNoRenderParticles(mc.f_91061_)) {
            if (p instanceof ParticleFog pf) ParticleFog.renderFog(pf, c.f_82479_, c.f_82480_, c.f_82481_, m, pt);
            else if (p instanceof ParticleMagic pm) ParticleMagic.renderMagic(pm, c.f_82479_, c.f_82480_, c.f_82481_, m, pt);
            else if (p instanceof ParticleSphere ps) ParticleSphere.renderParticleSphere(ps, c.f_82479_, c.f_82480_, c.f_82481_, m, pt);
        }
    }

    /** First person: an item renderer that needs its holder draws the local player's stack itself. */
    @SubscribeEvent
    public void renderHand(RenderHandEvent event) {
        // Items whose custom renderer is not an IEntityAwareRenderer return here and are drawn by
        // vanilla.
        if (!(IClientItemExtensions.of(event.getItemStack()).getCustomRenderer() instanceof IEntityAwareRenderer r)) return;
        // The main hand maps to the right-hand context and the off hand to the left, with the
        // local player as the holder.
        r.render(Minecraft.m_91087_().f_91074_, event.getItemStack(), event.getHand() == InteractionHand.MAIN_HAND ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND,
                event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), OverlayTexture.f_118083_);
        // Cancelling stops vanilla from drawing the same stack a second time.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void renderLiving(RenderLivingEvent.Pre<?, ?> event) {
        // Runs for every living entity before vanilla draws it; the whole event is handed on.
        RenderProjectorEnchant.renderProjectorEnchantment(event);
    }

    /** Once per frame, over the hotbar. */
    @SubscribeEvent
    public void renderGui(RenderGuiOverlayEvent.Post event) {
        // The Post event fires after each overlay, and this check keeps the mod's drawing to the
        // hotbar's.
        if (!HOTBAR.equals(event.getOverlay().id())) return;
        RenderRevertedOverlay.revertedOverlay(event.getGuiGraphics());
        // Insight is drawn after the reverted overlay, so it lies on top of it.
        RenderInsightOverlay.insightOverlay(event.getGuiGraphics());
    }

    @SubscribeEvent
    public void fogColor(ViewportEvent.ComputeFogColor event) {
        // The fog colour is left to RenderPowerConsolidation.
        RenderPowerConsolidation.powerConsolidationFogColor(event);
    }

    /** Forge applies new fog planes only when the event is cancelled. */
    @SubscribeEvent
    public void fog(ViewportEvent.RenderFog event) {
        RenderPowerConsolidation.powerConsolidationFogDensity(event);
        // Density is set first; the fog planes are tried only when nothing has cancelled the event
        // yet, and a true result cancels it.
        if (!event.isCanceled() && RenderPowerConsolidation.powerConsolidationRenderFog(event)) event.setCanceled(true);
    }

    @SubscribeEvent
    public void blockOverlay(RenderBlockScreenEffectEvent event) {
        // A true result cancels vanilla's screen effect for the block in view.
        if (RenderPowerConsolidation.powerConsolidationBlockOverlay(event)) event.setCanceled(true);
    }
}
