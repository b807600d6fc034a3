/*
 * Registers every mod entity type through one deferred register. A shared helper builds each type
 * lazily, fixing its category, size, tracking and velocity updates, and attaches a client spawn
 * factory where one is given. Each constant is filled only when the register runs, so get() works
 * only after registration. The attribute listener gives the familiar its living-entity attributes,
 * which it needs before it can be spawned.
 */
package pelbelia.mahoutsukai.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pelbelia.mahoutsukai.entity.fae.FaeEntity;
import pelbelia.mahoutsukai.entity.mahoujin.*;

/** The entity types of the mod; its class is also a mod-bus listener for the familiar's attributes. */
public class ModEntities {
    /**
     * This must stay above the constants: they call reg in declaration order, and reg uses
     * ENTITIES, which would still be null if it were declared later.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mahoutsukai");

    /**
     * The sizes are width then height in blocks, and a null last argument means no custom client
     * factory.
     */
    public static final RegistryObject<EntityType<MorganBallEntity>> MORGAN_BALL = reg(MorganBallEntity.entityName, MorganBallEntity::new, 0.5f, 0.5f, null);
    public static final RegistryObject<EntityType<BeamProjectileEntity>> BEAM_PROJECTILE = reg(BeamProjectileEntity.entityName, BeamProjectileEntity::new, 0.3f, 0.3f, BeamProjectileEntity::new);
    public static final RegistryObject<EntityType<FallenDownBeamEntity>> FALLEN_DOWN_BEAM = reg(FallenDownBeamEntity.entityName, FallenDownBeamEntity::new, 0.5f, 0.5f, FallenDownBeamEntity::new);
    public static final RegistryObject<EntityType<FallenDownEntity>> FALLEN_DOWN = reg(FallenDownEntity.entityName, FallenDownEntity::new, 0.5f, 0.5f, FallenDownEntity::new);
    public static final RegistryObject<EntityType<MysticStaffAOEMahoujinEntity>> AOE_EXPLOSION_MAHOUJIN = reg(MysticStaffAOEMahoujinEntity.entityName, MysticStaffAOEMahoujinEntity::new, 0.5f, 0.5f, MysticStaffAOEMahoujinEntity::new);
    public static final RegistryObject<EntityType<MysticStaffMahoujinEntity>> EXPLOSION_MAHOUJIN = reg(MysticStaffMahoujinEntity.entityName, MysticStaffMahoujinEntity::new, 0.5f, 0.5f, MysticStaffMahoujinEntity::new);
    public static final RegistryObject<EntityType<ReplicaTeleportMahoujinEntity>> REPLICA_TELEPORT = reg(ReplicaTeleportMahoujinEntity.entityName, ReplicaTeleportMahoujinEntity::new, 0.5f, 0.5f, ReplicaTeleportMahoujinEntity::new);
    /**
     * A wide, flat box: 2 blocks across and 0.5 tall.
     */
    public static final RegistryObject<EntityType<RhongomyniadEntity>> RHONGOMYNIAD = reg(RhongomyniadEntity.entityName, RhongomyniadEntity::new, 2f, 0.5f, null);
    public static final RegistryObject<EntityType<MysticStaffBeamMahoujinEntity>> MYSTIC_STAFF_BEAM = reg("mystic_staff_beam_mahoujin_entity", MysticStaffBeamMahoujinEntity::new, 0.5f, 0.5f, null);
    public static final RegistryObject<EntityType<GandrEntity>> GANDR = reg("gandr_entity", GandrEntity::new, 0.5f, 0.5f, null);
    public static final RegistryObject<EntityType<FaeEntity>> FAE = reg("fae_entity", FaeEntity::new, 0.4f, 0.4f, null);
    public static final RegistryObject<EntityType<FamiliarEntity>> FAMILIAR = reg("familiar_entity", FamiliarEntity::new, 0.6f, 0.6f, null);
    public static final RegistryObject<EntityType<GateChainEntity>> GATE_CHAIN = reg("gate_chain_entity", GateChainEntity::new, 0.5f, 0.5f, null);
    public static final RegistryObject<EntityType<GateWeaponProjectileEntity>> GATE_WEAPON_PROJECTILE = reg("gate_weapon_projectile_entity", GateWeaponProjectileEntity::new, 0.5f, 0.5f, null);
    public static final RegistryObject<EntityType<LightningEntity>> LIGHTNING = reg("lightning_entity", LightningEntity::new, 0.5f, 0.5f, null);
    public static final RegistryObject<EntityType<MahouLightningBoltEntity>> MAHOU_LIGHTNING_BOLT = reg("mahou_lightning_bolt_entity", MahouLightningBoltEntity::new, 0.5f, 0.5f, null);
    public static final RegistryObject<EntityType<MentalDisplacementEntity>> MENTAL_DISPLACEMENT = reg("mental_displacement_entity", MentalDisplacementEntity::new, 0.5f, 0.5f, null);
    public static final RegistryObject<EntityType<SmiteEntity>> SMITE = reg("smite_entity", SmiteEntity::new, 0.5f, 0.5f, null);

    private static <T extends Entity> RegistryObject<EntityType<T>> reg(String name, EntityType.EntityFactory<T> f, float w, float h, BiFunction<PlayMessages.SpawnEntity, Level, T> client) {
        // The supplier defers building until the register fires, so the builder and any client
        // factory are created only then.
        return ENTITIES.register(name, () -> {
            // All types share the MISC category, a tracking range of 128 and velocity updates, so
            // their motion is sent to clients.
            EntityType.Builder<T> b = EntityType.Builder.m_20704_(f, MobCategory.MISC).m_20699_(w, h).setTrackingRange(128).setShouldReceiveVelocityUpdates(true);
            // With a custom client factory, the client builds the entity from the spawn message
            // instead of through the plain factory.
            if (client != null) b.setCustomClientFactory(client);
            // The registry name also serves as the builder's id.
            return b.m_20712_(name);
        });
    }

    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        // The familiar gets the base mob attribute set unchanged; a living entity type has no
        // attributes without an entry here.
        event.put(FAMILIAR.get(), Mob.m_21552_().m_22265_());
    }
}
