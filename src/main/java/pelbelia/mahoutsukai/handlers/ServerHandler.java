/*
 * Routes Forge events to the mod's spell, potion and capability code. Server and level ticks drive
 * the job queue and murky water, while player and living ticks update eye effects and the
 * familiars' garden. Hurt, damage, attack, explosion and impact events are cancelled or trimmed
 * when the spell code says so. Login and start-of-tracking send state to clients, and the attach
 * handlers give entities and chunks their capabilities. In the hurt and interact handlers, both
 * hooks see the same event in a fixed order.
 */
package pelbelia.mahoutsukai.handlers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import pelbelia.mahoutsukai.capability.chunks.ChunkMahou;
import pelbelia.mahoutsukai.capability.chunks.IChunkMahou;
import pelbelia.mahoutsukai.capability.livingmahou.ILivingMahou;
import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.mahou.Mahou;
import pelbelia.mahoutsukai.capability.mahou.MahouProvider;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.capability.settingsmahou.MahouSettings;
import pelbelia.mahoutsukai.effects.exchange.DamageExchangeSpellEffect;
import pelbelia.mahoutsukai.effects.familiar.FamiliarsGardenEffect;
import pelbelia.mahoutsukai.effects.familiar.SummonFamiliarSpellEffect;
import pelbelia.mahoutsukai.entity.mahoujin.RhongomyniadEntity;
import pelbelia.mahoutsukai.fluids.MurkyWaterBlock;
import pelbelia.mahoutsukai.potion.EyesPotion;
import pelbelia.mahoutsukai.potion.ReversionEyesPotion;
import pelbelia.mahoutsukai.potion.RipperInvisPotion;
import pelbelia.mahoutsukai.util.MahouJobs;
import pelbelia.mahoutsukai.util.Utils;

/** Forge-bus handlers: attach the capabilities, forward events to the spell code. */
public class ServerHandler {
    /**
     * Counts server ticks and moves once per tick at the END phase. It is not reset in this class,
     * so it works as a running clock.
     */
    public static long tickCounter;

    @SubscribeEvent
    public static void serverTick(TickEvent.ServerTickEvent event) {
        // Server ticks post both a START and an END phase. Checking END makes the counter and the
        // job queue advance once per tick, not twice.
        if (event.phase == TickEvent.Phase.END) {
            tickCounter++;
            // Jobs run after the counter moves, so a job that reads tickCounter sees the current
            // tick's value.
            MahouJobs.runJobs();
        }
    }

    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        // There is no phase or side check here, so murkyUpdateTick gets every LevelTickEvent as
        // posted and must filter it itself.
        MurkyWaterBlock.murkyUpdateTick(event);
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side reaches the eye effects, so each runs once per
        // player per tick.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;
        ReversionEyesPotion.reversionEyesPlayerTick(event.player);
        EyesPotion.insightPlayerTick(event.player);
    }

    @SubscribeEvent
    public static void livingTick(LivingEvent.LivingTickEvent event) {
        // Unlike playerTick, this has no side or phase check, so both updates run for every living
        // tick event.
        FamiliarsGardenEffect.familiarsGardenLivingUpdate(event.getEntity());
        ReversionEyesPotion.reversionEyesLivingUpdate(event.getEntity());
    }

    @SubscribeEvent
    public static void livingHurt(LivingHurtEvent event) {
        DamageExchangeSpellEffect.damageExchangeLivingHurt(event);
        RhongomyniadEntity.rhongomyniadLivingHurt(event);
    }

    @SubscribeEvent
    public static void livingDamage(LivingDamageEvent event) {
        // When the garden hook returns true, the event is cancelled and that damage does not land.
        if (FamiliarsGardenEffect.familiarsGardenLivingDamage(event)) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void attackEntity(AttackEntityEvent event) {
        // When the garden hook returns true for this target and attacker, the attack is cancelled.
        if (FamiliarsGardenEffect.familiarsGardenAttackEntity(event.getTarget(), event.getEntity())) event.setCanceled(true);
    }

    /** Garden-protected entities leave the blast. */
    @SubscribeEvent
    public static void explosion(ExplosionEvent.Detonate event) {
        // Non-living entities are never removed. The pattern binding l lets the hook take a
        // LivingEntity, and only those it flags are dropped from the blast's list.
        event.getAffectedEntities().removeIf(e -> e instanceof LivingEntity l && FamiliarsGardenEffect.familiarsGardenExplosion(l));
    }

    @SubscribeEvent
    public static void projectileImpact(ProjectileImpactEvent event) {
        // When the hook returns true for this projectile and hit, the impact is cancelled.
        if (ReversionEyesPotion.reversionEyesProjectileImpact(event.getProjectile(), event.getRayTraceResult())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void entityInteract(PlayerInteractEvent.EntityInteract event) {
        // Both hooks always receive the event, even if the first one handles it.
        SummonFamiliarSpellEffect.familiarRightClick(event);
        RhongomyniadEntity.rhongomyniadRightClick(event);
    }

    @SubscribeEvent
    public static void startTracking(PlayerEvent.StartTracking event) {
        // The two notify calls run only for living targets whose level is on the server side.
        if (event.getTarget() instanceof LivingEntity l && !l.m_9236_().f_46443_) {
            ReversionEyesPotion.notifyIfReverted(l);
            RipperInvisPotion.notifyIfInvisible(l);
        }
    }

    /** A joining player's client gets the saved capability it reads (guide page, familiar block...). */
    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        // The sync is skipped when getPlayerMahou returns null or when the player is not a
        // ServerPlayer.
        IMahou mahou = Utils.getPlayerMahou(event.getEntity());
        if (mahou != null && event.getEntity() instanceof ServerPlayer p) PlayerManaManager.updateClientMahou(p, mahou);
    }

    @SubscribeEvent
    public static void attachEntity(AttachCapabilitiesEvent<Entity> event) {
        // Every living entity, players included, gets living_mahou. Players also get mahou and
        // settings, each as a new instance per entity.
        if (event.getObject() instanceof LivingEntity) MahouProvider.attach(event, "living_mahou", ILivingMahou.CAP, () -> {});
        if (event.getObject() instanceof Player) {
            MahouProvider.attach(event, "mahou", IMahou.CAP, new Mahou());
            MahouProvider.attach(event, "settings", MahouSettings.CAP, new MahouSettings());
        }
    }

    @SubscribeEvent
    public static void attachChunk(AttachCapabilitiesEvent<LevelChunk> event) {
        // Each chunk gets its own new ChunkMahou.
        MahouProvider.attach(event, "chunk_mahou", IChunkMahou.CAP, new ChunkMahou());
    }
}
