/*
 * Registers one block-entity type per circle block through a single DeferredRegister, plus one
 * type with no block. Each field is made by register, which takes the id from the block's registry
 * path. register also defers both the block lookup and the type build into a supplier, so nothing
 * is fetched until the registry event runs. MahoujinProjectorTileEntity and FogProjectorTileEntity
 * reach their types back through these fields with get(), so none of their instances can be made
 * before registration.
 */
package pelbelia.mahoutsukai.tile;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pelbelia.mahoutsukai.block.ModBlocks;
import pelbelia.mahoutsukai.tile.boundary.AlarmBoundaryMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.boundary.BoundaryMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.boundary.DisplacementBoundaryMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.boundary.DrainLifeBoundaryMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.boundary.InvisibleBarrierBlockTileEntity;
import pelbelia.mahoutsukai.tile.displacement.ScryingMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.exchange.AlchemicalExchangeMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.mystic.BorrowedAuthorityMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.mystic.CupOfHeavenMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.mystic.DamageReplicationMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.mystic.MysticStaffMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.mystic.RhoAiasMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.mystic.SpatialDisorientationMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.projection.PowerConsolidationMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.projection.ProjectionMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.projection.ProximityProjectionMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.projection.RealityMarbleMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.projection.StrengtheningMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.projection.TreasuryProjectionMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.projection.WeaponShooterMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.secret.FallenDownMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.secret.GandrMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.secret.GeasMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.secret.PresenceConcealmentMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.secret.ProbabilityAlterMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.secret.RetributionMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.secret.SelectiveDisplacementMahoujinTileEntity;

/** The block-entity types, each registered under its block's id and bound to that block. */
public class ModTileEntities {
    /**
     * Declared above the fields because static initialisers run in textual order and each register
     * call needs it. It registers nothing until it is itself registered on the mod event bus.
     */
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mahoutsukai");

    /**
     * Each id is the path of the block's id, so a block registered as mahoutsukai:x gives the type
     * id x in this register's namespace. Two fields sharing one block would clash on that id, and
     * renaming a block's id renames its type with it.
     */
    public static final RegistryObject<BlockEntityType<AlarmBoundaryMahoujinTileEntity>> alarmBoundary = register(ModBlocks.alarmBoundaryMahoujin, AlarmBoundaryMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<DisplacementBoundaryMahoujinTileEntity>> displacementBoundary = register(ModBlocks.displacementBoundaryMahoujin, DisplacementBoundaryMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<DrainLifeBoundaryMahoujinTileEntity>> drainLifeBoundary = register(ModBlocks.drainLifeBoundaryMahoujin, DrainLifeBoundaryMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<InvisibleBarrierBlockTileEntity>> invisibleBarrier = register(ModBlocks.invisibleBarrierBlock, InvisibleBarrierBlockTileEntity::new);
    /**
     * Field order only sets the order of the register calls. Saved block entities carry the type
     * id, so it is the id, not the position here, that ties them back to these types.
     */
    public static final RegistryObject<BlockEntityType<BorrowedAuthorityMahoujinTileEntity>> borrowedAuthority = register(ModBlocks.borrowedAuthorityMahoujin, BorrowedAuthorityMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<CupOfHeavenMahoujinTileEntity>> cupOfHeaven = register(ModBlocks.cupOfHeavenMahoujin, CupOfHeavenMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<DamageReplicationMahoujinTileEntity>> damageReplication = register(ModBlocks.damageReplicationMahoujin, DamageReplicationMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<MysticStaffMahoujinTileEntity>> mysticStaff = register(ModBlocks.mysticStaffMahoujin, MysticStaffMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<RhoAiasMahoujinTileEntity>> rhoAias = register(ModBlocks.rhoAiasMahoujin, RhoAiasMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<SpatialDisorientationMahoujinTileEntity>> spatialDisorientation = register(ModBlocks.spatialDisorientationMahoujin, SpatialDisorientationMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<PowerConsolidationMahoujinTileEntity>> powerConsolidation = register(ModBlocks.powerConsolidationMahoujin, PowerConsolidationMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<ProjectionMahoujinTileEntity>> projection = register(ModBlocks.projectionMahoujin, ProjectionMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<ProximityProjectionMahoujinTileEntity>> proximityProjection = register(ModBlocks.proximityProjectionMahoujin, ProximityProjectionMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<RealityMarbleMahoujinTileEntity>> realityMarble = register(ModBlocks.realityMarbleMahoujin, RealityMarbleMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<StrengtheningMahoujinTileEntity>> strengthening = register(ModBlocks.strengtheningMahoujin, StrengtheningMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<TreasuryProjectionMahoujinTileEntity>> treasuryProjection = register(ModBlocks.treasuryProjectionMahoujin, TreasuryProjectionMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<WeaponShooterMahoujinTileEntity>> weaponShooter = register(ModBlocks.weaponShooterMahoujin, WeaponShooterMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<FallenDownMahoujinTileEntity>> fallenDown = register(ModBlocks.fallenDownMahoujin, FallenDownMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<GandrMahoujinTileEntity>> gandr = register(ModBlocks.gandrMahoujin, GandrMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<GeasMahoujinTileEntity>> geas = register(ModBlocks.geasMahoujin, GeasMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<PresenceConcealmentMahoujinTileEntity>> presenceConcealment = register(ModBlocks.presenceConcealmentMahoujin, PresenceConcealmentMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<ProbabilityAlterMahoujinTileEntity>> probabilityAlter = register(ModBlocks.probabilityAlterMahoujin, ProbabilityAlterMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<RetributionMahoujinTileEntity>> retribution = register(ModBlocks.retributionMahoujin, RetributionMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<SelectiveDisplacementMahoujinTileEntity>> selectiveDisplacement = register(ModBlocks.selectiveDisplacementMahoujin, SelectiveDisplacementMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<ScryingMahoujinTileEntity>> scrying = register(ModBlocks.scryingMahoujin, ScryingMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<AlchemicalExchangeMahoujinTileEntity>> alchemicalExchange = register(ModBlocks.alchemicalExchangeMahoujin, AlchemicalExchangeMahoujinTileEntity::new);
    public static final RegistryObject<BlockEntityType<ContractMahoujinTileEntity>> contract = register(ModBlocks.contractMahoujin, ContractMahoujinTileEntity::new);
    /**
     * Fetched by MahoujinProjectorTileEntity's constructor through get(), so that class can only
     * be built after this entry is registered.
     */
    public static final RegistryObject<BlockEntityType<MahoujinProjectorTileEntity>> mahoujinProjector = register(ModBlocks.projector, MahoujinProjectorTileEntity::new);
    /**
     * Fetched by FogProjectorTileEntity's constructor through get(), with the same ordering rule
     * as the projector above.
     */
    public static final RegistryObject<BlockEntityType<FogProjectorTileEntity>> fogProjector = register(ModBlocks.fogProjector, FogProjectorTileEntity::new);
    /** The type of a boundary built without one; no block places it. */
    public static final RegistryObject<BlockEntityType<BoundaryMahoujinTileEntity>> boundary = register(null, BoundaryMahoujinTileEntity::new);

    /** Registers the type under its block's id; without a block under "mahoujin_boundary". */
    private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> register(RegistryObject<? extends Block> block, BlockEntityType.BlockEntitySupplier<T> factory) {
        // block.get() sits inside the supplier, so the block is fetched only when the type is
        // built, by which time the block must already be registered. With no block, the type gets
        // an empty block array and so belongs to no block. The id "mahoujin_boundary" must not
        // equal any block path used above, or the two registrations collide. The wildcard
        // parameter lets any ModBlocks entry, whatever its Block subclass, be passed in.
        return TILE_ENTITIES.register(block == null ? "mahoujin_boundary" : block.getId().m_135815_(), 
                () -> BlockEntityType.Builder.m_155273_(factory, block == null ? new Block[0] : new Block[]{block.get()}).m_58966_(null));
    }
}
