/*
 * Declares the mod's blocks as static RegistryObject handles on one Forge DeferredRegister in the
 * mahoutsukai namespace, plus a hook that builds and registers item forms for five of them.
 * Loading the class runs the field initializers from top to bottom. Each registerBlock or
 * registerPlainBlock call only queues a name and a constructor supplier on BLOCKS, and Forge
 * builds the block objects when it fires the block registry event. registerItemBlocks has to run
 * after that, because it calls get() on five handles, wraps those blocks in BlockItems, keeps them
 * in static fields and registers them through the item helper it receives.
 */
package pelbelia.mahoutsukai.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

import pelbelia.mahoutsukai.MahouRegistry;
import pelbelia.mahoutsukai.block.circuits.ManaCircuitBlock;
import pelbelia.mahoutsukai.block.circuits.ManaCircuitMagitechBlock;
import pelbelia.mahoutsukai.block.itemblock.FogProjectorBlockItem;
import pelbelia.mahoutsukai.block.itemblock.MahoujinProjectorBlockItem;
import pelbelia.mahoutsukai.block.itemblock.ManaCircuitBlockItem;
import pelbelia.mahoutsukai.block.spells.Mahoujin;
import pelbelia.mahoutsukai.block.spells.SpellCloth;
import pelbelia.mahoutsukai.block.spells.boundary.AlarmBoundaryMahoujin;
import pelbelia.mahoutsukai.block.spells.boundary.DisplacementBoundaryMahoujin;
import pelbelia.mahoutsukai.block.spells.boundary.DrainLifeBoundaryMahoujin;
import pelbelia.mahoutsukai.block.spells.boundary.GravityBoundaryMahoujin;
import pelbelia.mahoutsukai.block.spells.boundary.InvisibleBarrierBlock;
import pelbelia.mahoutsukai.block.spells.boundary.RaiseEnclosureBoundaryMahoujin;
import pelbelia.mahoutsukai.block.spells.boundary.TangibleBoundaryMahoujin;
import pelbelia.mahoutsukai.block.spells.displacement.AscensionMahoujin;
import pelbelia.mahoutsukai.block.spells.displacement.EquivalentDisplacementMahoujin;
import pelbelia.mahoutsukai.block.spells.displacement.MentalDisplacementMahoujin;
import pelbelia.mahoutsukai.block.spells.displacement.OrderedDisplacementMahoujin;
import pelbelia.mahoutsukai.block.spells.displacement.ProjectileDisplacementMahoujin;
import pelbelia.mahoutsukai.block.spells.displacement.ProtectiveDisplacementMahoujin;
import pelbelia.mahoutsukai.block.spells.displacement.ScryingMahoujin;
import pelbelia.mahoutsukai.block.spells.exchange.AlchemicalExchangeMahoujin;
import pelbelia.mahoutsukai.block.spells.exchange.CatalystExchangeMahoujin;
import pelbelia.mahoutsukai.block.spells.exchange.ChronalExchangeMahoujin;
import pelbelia.mahoutsukai.block.spells.exchange.ContractMahoujin;
import pelbelia.mahoutsukai.block.spells.exchange.DamageExchangeMahoujin;
import pelbelia.mahoutsukai.block.spells.exchange.DurabilityExchangeMahoujin;
import pelbelia.mahoutsukai.block.spells.exchange.ImmunityExchangeMahoujin;
import pelbelia.mahoutsukai.block.spells.eyes.BindingEyesMahoujin;
import pelbelia.mahoutsukai.block.spells.eyes.BlackFlameEyesMahoujin;
import pelbelia.mahoutsukai.block.spells.eyes.ClairvoyanceEyesMahoujin;
import pelbelia.mahoutsukai.block.spells.eyes.DeathCollectionEyesMahoujin;
import pelbelia.mahoutsukai.block.spells.eyes.FaySightEyesMahoujin;
import pelbelia.mahoutsukai.block.spells.eyes.InsightEyesMahoujin;
import pelbelia.mahoutsukai.block.spells.eyes.ReversionEyesMahoujin;
import pelbelia.mahoutsukai.block.spells.familiar.ButterflyEffectMahoujin;
import pelbelia.mahoutsukai.block.spells.familiar.FamiliarsGardenMahoujin;
import pelbelia.mahoutsukai.block.spells.familiar.PossessEntityMahoujin;
import pelbelia.mahoutsukai.block.spells.familiar.RecallFamiliarMahoujin;
import pelbelia.mahoutsukai.block.spells.familiar.SummonFamiliarMahoujin;
import pelbelia.mahoutsukai.block.spells.familiar.SwapFamiliarMahoujin;
import pelbelia.mahoutsukai.block.spells.mystic.BorrowedAuthorityMahoujin;
import pelbelia.mahoutsukai.block.spells.mystic.CupOfHeavenMahoujin;
import pelbelia.mahoutsukai.block.spells.mystic.DamageReplicationMahoujin;
import pelbelia.mahoutsukai.block.spells.mystic.MysticStaffMahoujin;
import pelbelia.mahoutsukai.block.spells.mystic.RhoAiasMahoujin;
import pelbelia.mahoutsukai.block.spells.mystic.SpatialDisorientationMahoujin;
import pelbelia.mahoutsukai.block.spells.projection.PowerConsolidationMahoujin;
import pelbelia.mahoutsukai.block.spells.projection.ProjectionMahoujin;
import pelbelia.mahoutsukai.block.spells.projection.ProximityProjectionMahoujin;
import pelbelia.mahoutsukai.block.spells.projection.RealityMarbleMahoujin;
import pelbelia.mahoutsukai.block.spells.projection.StrengtheningMahoujin;
import pelbelia.mahoutsukai.block.spells.projection.TreasuryProjectionMahoujin;
import pelbelia.mahoutsukai.block.spells.projection.WeaponShooterMahoujin;
import pelbelia.mahoutsukai.block.spells.secret.FallenDownMahoujin;
import pelbelia.mahoutsukai.block.spells.secret.GandrMahoujin;
import pelbelia.mahoutsukai.block.spells.secret.GeasMahoujin;
import pelbelia.mahoutsukai.block.spells.secret.PresenceConcealmentMahoujin;
import pelbelia.mahoutsukai.block.spells.secret.ProbabilityAlterMahoujin;
import pelbelia.mahoutsukai.block.spells.secret.RetributionMahoujin;
import pelbelia.mahoutsukai.block.spells.secret.SelectiveDisplacementMahoujin;
import pelbelia.mahoutsukai.fluids.MurkyWaterBlock;

/**
 * Every member is static, so the class is a holder, and loading it is what queues every block
 * entry. Any code can read the handles, but calling get() on one before the block registry event
 * has run finds no registered block.
 */
public class ModBlocks {
    /**
     * This must stay the first static field. Static initializers run in textual order, and every
     * handle below calls register on BLOCKS, which would still be null if this line moved further
     * down. Each name passed in becomes an id in the mahoutsukai namespace: the key string,
     * prefixed by mahoutsukai and a colon.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mahoutsukai");
    /**
     * The lambda is not run here. The register stores it and calls it when the block registry is
     * filled, so the MahoujinProjector constructor runs at registration time and not at class
     * load. registerItemBlocks later reads this handle to build the projector's item.
     */
    public static final RegistryObject<BlockBase> projector= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_PROJECTOR, () -> new MahoujinProjector());
    public static final RegistryObject<BlockBase> fogProjector= registerBlock(MahouRegistry.BLOCK_FOG_PROJECTOR, () -> new FogProjector());
    public static final RegistryObject<BlockBase> spellClothBlock = registerBlock(MahouRegistry.BLOCK_SPELL_CLOTH, () -> new SpellCloth());
    public static final RegistryObject<BlockBase> blackFireBlock = registerBlock(MahouRegistry.BLOCK_BLACK_FIRE, () -> new BlackFireBlock());
    public static final RegistryObject<BlockBase> mahoujin = registerBlock(MahouRegistry.BLOCK_MAHOUJIN, () -> new Mahoujin());

    /**
     * Both circuit handles are read again in registerItemBlocks, which wraps each in a
     * ManaCircuitBlockItem.
     */
    public static final RegistryObject<BlockBase> manaCircuitBlock = registerBlock(MahouRegistry.BLOCK_MANA_CIRCUIT, () -> new ManaCircuitBlock());
    public static final RegistryObject<BlockBase> manaCircuitMagitechBlock = registerBlock(MahouRegistry.BLOCK_MANA_CIRCUIT_MAGITECH, () -> new ManaCircuitMagitechBlock());
    /**
     * Its class comes from the boundary spells package, yet it is queued here among the general
     * blocks. Where an entry sits in this list changes only the order in which suppliers are
     * queued, never the resulting id.
     */
    public static final RegistryObject<BlockBase> invisibleBarrierBlock = registerBlock(MahouRegistry.BLOCK_INVISIBLE_BARRIER_BLOCK, () -> new InvisibleBarrierBlock());

    /**
     * Registered through registerPlainBlock because the handle is typed as plain Block rather than
     * BlockBase. Unlike the other entries, its key is a literal rather than a MahouRegistry
     * constant.
     */
    public static final RegistryObject<Block> murkyFluid=registerPlainBlock("murky_water",() -> new MurkyWaterBlock());


    //boundary enclosure mahoujins
    public static final RegistryObject<BlockBase> alarmBoundaryMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_ALARM_BARRIER, () -> new AlarmBoundaryMahoujin());
    /**
     * Each boundary entry pairs a MahouRegistry key with a constructor for the matching class.
     * Worlds and data files store the key string, not the Java field name, so renaming a field
     * only affects Java references while changing a key changes the block's id.
     */
    public static final RegistryObject<BlockBase> drainLifeBoundaryMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_DRAIN_LIFE_BARRIER, () -> new DrainLifeBoundaryMahoujin());
    public static final RegistryObject<BlockBase> tangibleBoundaryMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_TANGIBLE_BARRIER, () -> new TangibleBoundaryMahoujin());
    public static final RegistryObject<BlockBase> gravityBoundaryMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_GRAVITY_BARRIER, () -> new GravityBoundaryMahoujin());
    public static final RegistryObject<BlockBase> displacementBoundaryMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_DISPLACEMENT_BARRIER, () -> new DisplacementBoundaryMahoujin());
    public static final RegistryObject<BlockBase> raiseEnclosureBoundaryMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_RAISE_ENCLOSURE, () -> new RaiseEnclosureBoundaryMahoujin());

    //projection mahoujins
    public static final RegistryObject<BlockBase> projectionMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_PROJECTION, () -> new ProjectionMahoujin());
    /**
     * Nothing in this class reads these projection handles. They exist so other code can reach
     * each block through get() once registration has finished.
     */
    public static final RegistryObject<BlockBase> weaponShooterMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_WEAPON_SHOOTER, () -> new WeaponShooterMahoujin());
    public static final RegistryObject<BlockBase> strengtheningMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_STRENGTHENING, () -> new StrengtheningMahoujin());
    public static final RegistryObject<BlockBase> proximityProjectionMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_PROXIMITY_PROJECTION, () -> new ProximityProjectionMahoujin());
    public static final RegistryObject<BlockBase> realityMarbleMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_REALITY_MARBLE, () -> new RealityMarbleMahoujin());
    public static final RegistryObject<BlockBase> powerConsolidationMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_POWER_CONSOLIDATION, () -> new PowerConsolidationMahoujin());

    /**
     * A blank line sets this entry apart, but it is queued exactly like the rest of its group.
     * Registration follows declaration order, not the grouping comments.
     */
    public static final RegistryObject<BlockBase> treasuryProjectionMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_TREASURY_PROJECTION, () -> new TreasuryProjectionMahoujin());

    //displacement mahoujins
    public static final RegistryObject<BlockBase> projectileDisplacementMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_PROJECTILE_DISPLACEMENT, () -> new ProjectileDisplacementMahoujin());
    /**
     * The displacement handles follow the same pattern: a key constant, a no-argument constructor,
     * and a BlockBase-typed handle returned by registerBlock.
     */
    public static final RegistryObject<BlockBase> ascensionMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_ASCENSION, () -> new AscensionMahoujin());
    public static final RegistryObject<BlockBase> orderedDisplacementMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_ORDERED_DISPLACEMENT, () -> new OrderedDisplacementMahoujin());
    public static final RegistryObject<BlockBase> equivalentDisplacementMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_EQUIVALENT_DISPLACEMENT, () -> new EquivalentDisplacementMahoujin());
    public static final RegistryObject<BlockBase> mentalDisplacementMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_MENTAL_DISPLACEMENT, () -> new MentalDisplacementMahoujin());
    public static final RegistryObject<BlockBase> protectiveDisplacementMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_PROTECTIVE_DISPLACEMENT, () -> new ProtectiveDisplacementMahoujin());
    public static final RegistryObject<BlockBase> scryingMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_SCRYING, () -> new ScryingMahoujin());

    //exchange mahoujins
    public static final RegistryObject<BlockBase> catalystExchangeMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_CATALYST_EXCHANGE, () -> new CatalystExchangeMahoujin());
    public static final RegistryObject<BlockBase> durabilityExchangeMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_DURABILITY_EXCHANGE, () -> new DurabilityExchangeMahoujin());
    public static final RegistryObject<BlockBase> damageExchangeMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_DAMAGE_EXCHANGE, () -> new DamageExchangeMahoujin());
    public static final RegistryObject<BlockBase> chronalExchangeMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_CHRONAL_EXCHANGE, () -> new ChronalExchangeMahoujin());
    public static final RegistryObject<BlockBase> alchemicalExchangeMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_ALCHEMICAL_EXCHANGE, () -> new AlchemicalExchangeMahoujin());

    /**
     * Like its neighbours, this entry depends on its class extending BlockBase, since
     * registerBlock accepts only a Supplier of BlockBase.
     */
    public static final RegistryObject<BlockBase> immunityExchangeMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_IMMUNITY_EXCHANGE, () -> new ImmunityExchangeMahoujin());

    public static final RegistryObject<BlockBase> contractMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_CONTRACT, () -> new ContractMahoujin());

    //mystic mahoujins
    public static final RegistryObject<BlockBase> mysticStaffMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_MYSTIC_STAFF, () -> new MysticStaffMahoujin());
    /**
     * The mystic entries are plain registrations with no item created in this class. Only the five
     * blocks handled in registerItemBlocks get a BlockItem here.
     */
    public static final RegistryObject<BlockBase> borrowedAuthorityMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_BORROWED_AUTHORITY, () -> new BorrowedAuthorityMahoujin());
    public static final RegistryObject<BlockBase> rhoAiasMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_RHO_AIAS, () -> new RhoAiasMahoujin());
    public static final RegistryObject<BlockBase> damageReplicationMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_DAMAGE_REPLICATION, () -> new DamageReplicationMahoujin());
    public static final RegistryObject<BlockBase> spatialDisorientationMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_SPATIAL_DISORIENTATION, () -> new SpatialDisorientationMahoujin());

    public static final RegistryObject<BlockBase> cupOfHeavenMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_CUP_OF_HEAVEN, () -> new CupOfHeavenMahoujin());


    //mystic eyes mahoujins

    //mystic eyes of binding
    public static final RegistryObject<BlockBase> mysticEyesMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_MYSTIC_EYES, () -> new BindingEyesMahoujin());
    public static final RegistryObject<BlockBase> reversionEyesMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_REVERSION_EYES, () -> new ReversionEyesMahoujin());
    /**
     * The field and key here say prediction, while the supplier builds a ClairvoyanceEyesMahoujin.
     * Code looking this block up must use the field or the key, not the class name.
     */
    public static final RegistryObject<BlockBase> predictionMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_PREDICTION, () -> new ClairvoyanceEyesMahoujin());
    public static final RegistryObject<BlockBase> deathCollectionMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_DEATH_COLLECTION, () -> new DeathCollectionEyesMahoujin());
    public static final RegistryObject<BlockBase> blackFlameMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_BLACK_FLAME, () -> new BlackFlameEyesMahoujin());
    public static final RegistryObject<BlockBase> faySightMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_FAY_SIGHT, () -> new FaySightEyesMahoujin());
    public static final RegistryObject<BlockBase> insightEyesMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_INSIGHT, () -> new InsightEyesMahoujin());

    //familiar mahoujins
    public static final RegistryObject<BlockBase> summonFamiliarMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_SUMMON_FAMILIAR, () -> new SummonFamiliarMahoujin());
    /**
     * Each supplier returns a new instance. The register calls it once during the registry event,
     * and that single instance is what get() returns from then on.
     */
    public static final RegistryObject<BlockBase> recallFamiliarMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_RECALL_FAMILIAR, () -> new RecallFamiliarMahoujin());
    public static final RegistryObject<BlockBase> possessEntityMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_POSSESS_ENTITY, () -> new PossessEntityMahoujin());
    public static final RegistryObject<BlockBase> swapFamiliarMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_SWAP_FAMILIAR, () -> new SwapFamiliarMahoujin());
    public static final RegistryObject<BlockBase> familiarsGardenMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_FAMILIARS_GARDEN, () -> new FamiliarsGardenMahoujin());
    public static final RegistryObject<BlockBase> butterflyEffectMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_BUTTERFLY_EFFECT, () -> new ButterflyEffectMahoujin());
    //Secret
    public static final RegistryObject<BlockBase> retributionMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_RETRIBUTION, () -> new RetributionMahoujin());
    /**
     * This is the last group queued. A new block added below must still be a static field declared
     * after BLOCKS, so that its registerBlock call finds the register already created.
     */
    public static final RegistryObject<BlockBase> presenceConcealmentMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_PRESENCE_CONCEALMENT, () -> new PresenceConcealmentMahoujin());
    public static final RegistryObject<BlockBase> gandrMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_GANDR, () -> new GandrMahoujin());
    public static final RegistryObject<BlockBase> fallenDownMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_FALLEN_DOWN, () -> new FallenDownMahoujin());
    public static final RegistryObject<BlockBase> geasMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_GEAS, () -> new GeasMahoujin());
    public static final RegistryObject<BlockBase> probabilityAlterMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_PROBABILITY_ALTER, () -> new ProbabilityAlterMahoujin());
    public static final RegistryObject<BlockBase> selectiveDisplacementMahoujin= registerBlock(MahouRegistry.BLOCK_MAHOUJIN_SELECTIVE_DISPLACEMENT, () -> new SelectiveDisplacementMahoujin());


    /**
     * This only forwards to BLOCKS.register and returns its handle without calling sup. Each name
     * must be unique within BLOCKS, because an id can map to only one block.
     */
    public static RegistryObject<BlockBase> registerBlock(String name, Supplier<BlockBase> sup) {
        return BLOCKS.register(name,sup);
    }

    /**
     * This is the same forwarding as registerBlock, but for suppliers typed as plain Block, whose
     * result cannot be held in a BlockBase handle.
     */
    public static RegistryObject<Block> registerPlainBlock(String name, Supplier<Block> sup) {
        return BLOCKS.register(name,sup);
    }


    /**
     * These five item fields stay null until registerItemBlocks runs. Each call to that method
     * replaces them with newly built items.
     */
    public static BlockItem mahoujinProjectorBlockItem;
    public static BlockItem spellClothBlockItem;
    public static BlockItem fogProjectorBlockItem;
    public static BlockItem manaCircuitBlockItem;
    public static BlockItem manaCircuitMagitechBlockItem;

    /**
     * This must be invoked with the item registry helper after blocks are registered, because
     * every line calls get() on a block handle. Each item is registered under the m_135815_()
     * value of its block's id, so the item and its block share that name.
     */
    public static void registerItemBlocks(RegisterEvent.RegisterHelper<Item> registry){
        // The item is stored in the static field before it is registered, so other code can reach
        // it through mahoujinProjectorBlockItem.
        mahoujinProjectorBlockItem = new MahoujinProjectorBlockItem(projector.get());
        registry.register(projector.getId().m_135815_(), mahoujinProjectorBlockItem);

        // Unlike the others, the spell cloth asks its own block for the item through
        // createItemBlock instead of constructing a specific BlockItem class here.
        spellClothBlockItem=spellClothBlock.get().createItemBlock();
        registry.register(spellClothBlock.getId().m_135815_(),spellClothBlockItem);

        fogProjectorBlockItem = new FogProjectorBlockItem(fogProjector.get());
        registry.register(fogProjector.getId().m_135815_(), fogProjectorBlockItem);

        // The plain circuit and the magitech circuit both use ManaCircuitBlockItem, each wrapping
        // its own block.
        manaCircuitBlockItem = new ManaCircuitBlockItem(manaCircuitBlock.get());
        registry.register(manaCircuitBlock.getId().m_135815_(),manaCircuitBlockItem);

        // This is the last of the five. A block that needs an item from this method has to be
        // added here in the same build-then-register pattern.
        manaCircuitMagitechBlockItem = new ManaCircuitBlockItem(manaCircuitMagitechBlock.get());
        registry.register(manaCircuitMagitechBlock.getId().m_135815_(),manaCircuitMagitechBlockItem);
    }

}
