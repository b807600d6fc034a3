/*
 * Applies the mod's server packets to client state: stored paths, sounds, particles, the insight
 * overlay, lake blocks, the camera entity and effect flags on entities. Handlers that get here
 * from the network thread go through onClient, which hands work to the game thread; bakuretsu and
 * chunkMahou are already queued by their packet's handle, so they run directly. Every handler that
 * uses the level first checks that one is loaded, and all state they write lives in static fields
 * here or on RenderInsightOverlay.
 */
package pelbelia.mahoutsukai.networking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.pathfinder.Path;

import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.capability.chunks.IChunkMahou;
import pelbelia.mahoutsukai.potion.ModEffects;
import pelbelia.mahoutsukai.render.overlay.RenderInsightOverlay;
import pelbelia.mahoutsukai.util.Utils;

/**
 * The client side of the mod's packets. Handlers called from the network thread move their work
 * to the client thread.
 */
public class ClientPacketHandler {
    /** The last path received for each entity id. */
    public static final Map<Integer, Path> paths = new HashMap<>();

    /**
     * Queues work on the game thread and checks the level when the work runs, not when it is
     * queued, so a packet that arrives while leaving a world is dropped.
     */
    private static void onClient(Runnable work) {
        Minecraft.m_91087_().execute(() -> {
            if (Minecraft.m_91087_().f_91073_ != null) work.run();
        });
    }

    /**
     * Null while the client is not in a world.
     */
    private static ClientLevel level() {
        return Minecraft.m_91087_().f_91073_;
    }

    static void pathHandler(EntityPathPacket msg) {
        onClient(() -> {
            // Pairs entity i with path i; if one list is longer its extra entries are dropped,
            // e.g. 3 ids and 2 paths store 2 entries. A new path replaces the old one for the same
            // id.
            for (int i = 0; i < Math.min(msg.entities.size(), msg.paths.size()); i++) paths.put(msg.entities.get(i), msg.paths.get(i));
        });
    }

    static void faeNoiseHandler(FaeNoisePacket msg) {
        // Plays the packet's sound at its position with its category, volume and pitch.
        onClient(() -> level().m_6263_(Minecraft.m_91087_().f_91074_, msg.x, msg.y, msg.z, msg.sound, msg.cat, msg.vol, msg.pit));
    }

    /** Fog puffs every space blocks within range of the entity. */
    static void fog(FogPacket msg) {
        // A missing entity or a space of zero or less does nothing; a zero step would keep the
        // loops from ever advancing.
        onClient(() -> {
            Entity e = level().m_6815_(msg.eid);
            if (e == null || msg.space <= 0) return;
            // Walks a cube grid from -range to range in steps of space and keeps points inside the
            // sphere. Example: range 4, space 2 gives offsets -4, -2, 0, 2, 4 per axis, 125
            // points, of which 33 lie within 4 of the entity.
            for (double x = -msg.range; x <= msg.range; x += msg.space)
                for (double y = -msg.range; y <= msg.range; y += msg.space)
                    for (double z = -msg.range; z <= msg.range; z += msg.space)
                        if (x * x + y * y + z * z <= msg.range * msg.range)
                            MahouTsukaiMod.proxy.spawnFog(Utils.toBlockPos(e.m_20185_() + x, e.m_20186_() + y, e.m_20189_() + z), 8.0F,
                                    229 / 255F, 238 / 255F, 229 / 255F, 1.0F, 0.07F, 0.002F, true, true, true, 0, 0, 0, true, 1);
        });
    }

    /** The inventory tag holds the stacks in the list "Items", the effects tag the effects in "Effects". */
    static void insightHandler(InsightPacket msg) {
        onClient(() -> {
            ArrayList<ItemStack> inventory = new ArrayList<>();
            ArrayList<MobEffectInstance> effects = new ArrayList<>();
            // List type 10 selects compound entries; a null tag leaves the list empty.
            if (msg.inventory != null) for (Tag t : msg.inventory.m_128437_("Items", 10)) inventory.add(ItemStack.m_41712_((CompoundTag) t));
            if (msg.effects != null) for (Tag t : msg.effects.m_128437_("Effects", 10)) {
                MobEffectInstance effect = MobEffectInstance.m_19560_((CompoundTag) t);
                // Entries that fail to load come back null and are skipped, so the list can be
                // shorter than the tag.
                if (effect != null) effects.add(effect);
            }
            // All six overlay fields are overwritten together; absent tags give empty lists
            // instead of keeping the previous target's data.
            RenderInsightOverlay.inventory = inventory;
            RenderInsightOverlay.effects = effects;
            RenderInsightOverlay.mainhandindex = msg.mainhandindex;
            RenderInsightOverlay.entityId = msg.id;
            RenderInsightOverlay.hasTarget = msg.hasTarget;
            RenderInsightOverlay.block = msg.block;
        });
    }

    /**
     * Runs from BakuretsuPacket's queued work, so it checks the level and player itself instead of
     * using onClient.
     */
    static void bakuretsu(BakuretsuPacket msg) {
        ClientLevel level = level();
        Player player = Minecraft.m_91087_().f_91074_;
        if (level == null || player == null) return;
        // radius / 2 + 1 particles, e.g. radius 10 gives 6; each axis offset is in [-radius/2,
        // radius/2) because the random double is in [0, 1).
        for (int i = 0; i <= msg.radius / 2; i++) {
            level.m_7106_(ParticleTypes.f_123812_, msg.x + (level.f_46441_.m_188500_() - 0.5) * msg.radius, msg.y + (level.f_46441_.m_188500_() - 0.5) * msg.radius, msg.z + (level.f_46441_.m_188500_() - 0.5) * msg.radius, 1.0, 0.0, 0.0);
        }
        // Volume 4; pitch is (1 + (a - b) * 0.2) * 0.7 with a and b in [0, 1), so it falls between
        // about 0.56 and 0.84.
        level.m_6263_(player, msg.x, msg.y, msg.z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, (1.0F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.2F) * 0.7F);
        // Adds the server-recorded push to the player's current velocity, since the client moves
        // its own player.
        player.m_20256_(player.m_20184_().m_82520_(msg.kx, msg.ky, msg.kz));
    }

    static void chunkMahou(ChunkMahouPacket msg) {
        // Runs from ChunkMahouPacket's queued work, so it checks the level itself.
        if (level() == null) return;
        IChunkMahou chunk = Utils.getChunkMahou(level().m_6325_(msg.chunkX, msg.chunkZ));
        // A chunk without the capability or without a set drops the packet.
        if (chunk != null && chunk.getLakeBlocks() != null) {
            // Clearing first makes this a full replacement, so blocks missing from the packet are
            // removed from the client's copy.
            chunk.getLakeBlocks().clear();
            chunk.getLakeBlocks().addAll(msg.lakeBlocks);
        }
    }

    static void possess(PossessEntityPacket msg) {
        // An unknown id or no level leaves the camera entity as it is.
        Entity target = level() == null ? null : level().m_6815_(msg.entityId);
        if (target != null) Minecraft.m_91087_().m_91118_(target);
    }

    static void donePossessing() {
        // Hands the local player back as the camera entity, ending possess.
        Minecraft.m_91087_().m_91118_(Minecraft.m_91087_().f_91074_);
    }

    static void reverted(RevertedPacket msg) {
        // On adds REVERTED for 100 ticks; off removes it.
        setEffect(msg.entityId, ModEffects.REVERTED.get(), msg.reverted, 100);
    }

    static void ripperInvis(RipperInvisPacket msg) {
        // On adds the effect for 2000000000 ticks, which still fits in an int, so it stays until a
        // packet with false removes it.
        setEffect(msg.entityId, ModEffects.RIPPER_INVISIBILITY.get(), msg.invisible, 2000000000);
    }

    /**
     * Only living entities in the client level are changed; any other id is ignored.
     */
    private static void setEffect(int entityId, MobEffect effect, boolean on, int duration) {
        if (level() != null && level().m_6815_(entityId) instanceof LivingEntity e) {
            // On adds a new instance of the effect for the given duration; off removes the effect.
            if (on) e.m_7292_(new MobEffectInstance(effect, duration));
            else e.m_21195_(effect);
        }
    }
}
