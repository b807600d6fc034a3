/*
 * Registers the client side of the mod on the mod event bus. Entity and block entity renderers,
 * shaders, extra models, particle factories and keybinds each come from their own event.
 * clientSetup queues screen registration and the bow's pull property. The entity types given real
 * renderers include those that ClientHandler.renderLevel draws by type each frame.
 */
package pelbelia.mahoutsukai.client;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import pelbelia.mahoutsukai.Keybinds;
import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.item.ModItems;
import pelbelia.mahoutsukai.render.RenderBaseItem;
import pelbelia.mahoutsukai.render.entity.*;
import pelbelia.mahoutsukai.render.gui.ModScreens;
import pelbelia.mahoutsukai.render.shader.ModShaders;
import pelbelia.mahoutsukai.render.tile.FogProjectorRenderer;
import pelbelia.mahoutsukai.render.tile.InvisibleBarrierBlockRenderer;
import pelbelia.mahoutsukai.render.tile.MahoujinProjectorRenderer;
import pelbelia.mahoutsukai.tile.ModTileEntities;

/** Client events on the mod bus: renderers, shaders, extra models, particle providers, keys, screens, item properties. */
public class ClientHandlerModEventBus {

    @SubscribeEvent
    public void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type in this list gets its renderer factory; the factory runs when the
        // renderers are built, not here.
        event.registerEntityRenderer(ModEntities.FAE.get(), RenderFaeEntity::new);
        event.registerEntityRenderer(ModEntities.FALLEN_DOWN_BEAM.get(), RenderFallenDownBeamEntity::new);
        event.registerEntityRenderer(ModEntities.FALLEN_DOWN.get(), RenderFallenDownEntity::new);
        event.registerEntityRenderer(ModEntities.GANDR.get(), RenderGandrEntity::new);
        event.registerEntityRenderer(ModEntities.GATE_CHAIN.get(), RenderGateChainEntity::new);
        event.registerEntityRenderer(ModEntities.GATE_WEAPON_PROJECTILE.get(), RenderGateWeaponProjectile::new);
        event.registerEntityRenderer(ModEntities.LIGHTNING.get(), RenderLightningEntity::new);
        event.registerEntityRenderer(ModEntities.MAHOU_LIGHTNING_BOLT.get(), RenderMahouBolt::new);
        event.registerEntityRenderer(ModEntities.MENTAL_DISPLACEMENT.get(), RenderMentalDisplacement::new);
        event.registerEntityRenderer(ModEntities.MORGAN_BALL.get(), RenderMorganBallEntity::new);
        event.registerEntityRenderer(ModEntities.MYSTIC_STAFF_BEAM.get(), RenderMysticStaffBeamMahoujinEntity::new);
        // These types get NoopRenderer, so the entity render pass draws nothing for them.
        event.registerEntityRenderer(ModEntities.BEAM_PROJECTILE.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.AOE_EXPLOSION_MAHOUJIN.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.EXPLOSION_MAHOUJIN.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.REPLICA_TELEPORT.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.RHONGOMYNIAD.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.FAMILIAR.get(), NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.SMITE.get(), NoopRenderer::new);
        // Block entities take their renderers from the same event, through a separate registry.
        event.registerBlockEntityRenderer(ModTileEntities.fogProjector.get(), FogProjectorRenderer::new);
        event.registerBlockEntityRenderer(ModTileEntities.invisibleBarrier.get(), InvisibleBarrierBlockRenderer::new);
        event.registerBlockEntityRenderer(ModTileEntities.mahoujinProjector.get(), MahoujinProjectorRenderer::new);
    }

    @SubscribeEvent
    public void registerShaders(RegisterShadersEvent event) {
        ModShaders.registerShaders(event);
    }

    @SubscribeEvent
    public void registerModels(ModelEvent.RegisterAdditional event) {
        RenderBaseItem.registerOtherModels(event);
    }

    @SubscribeEvent
    public void registerParticles(RegisterParticleProvidersEvent event) {
        // The proxy registers the particle factories itself; the event object is not handed on.
        MahouTsukaiMod.proxy.registerFactories();
    }

    @SubscribeEvent
    public void registerKeys(RegisterKeyMappingsEvent event) {
        // Keybinds registers the mappings here, and ClientHandler reads the cancel key from them
        // each tick.
        Keybinds.register(event);
    }

    /** The bow's "pull" grows by 1 per 20 ticks its holder has been drawing it, as for a vanilla bow. */
    @SubscribeEvent
    public void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the screen and item-property setup on the main thread after the
        // parallel setup.
        event.enqueueWork(() -> {
            ModScreens.register();
            // pull is 0 when there is no entity or when its item in use is not this exact stack;
            // otherwise 10 ticks of drawing read 0.5 and 30 ticks 1.5, since nothing here caps it.
            ItemProperties.m_174570_(ModItems.weaponShooterBow.get(), new ResourceLocation("pull"), (stack, level, entity, seed) ->
                    entity == null || entity.m_21211_() != stack ? 0 : (stack.m_41779_() - entity.m_21212_()) / 20f);
        });
    }
}
