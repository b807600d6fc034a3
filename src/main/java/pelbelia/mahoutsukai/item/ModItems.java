/*
 * Declares the mod's items through a Forge DeferredRegister under the "mahoutsukai" namespace, and
 * keeps a name-to-catalyst lookup for seven powdered items. Each static field holds a
 * RegistryObject handle whose constructor supplier runs only when Forge fires item registration,
 * so loading the class queues work but builds no items. Later, register receives the item
 * RegisterHelper, forwards it to MahouTsukaiMod.jousting, then calls registerCatalysts, which
 * reads the powdered handles and fills catalystMap. That map stays empty until then, and filling
 * it needs the powdered items to exist already, since RegistryObject.get throws when its entry is
 * absent.
 */
package pelbelia.mahoutsukai.item;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

import pelbelia.mahoutsukai.MahouRegistry;
import pelbelia.mahoutsukai.MahouTsukaiMod;
import pelbelia.mahoutsukai.fluids.ModFluids;
import pelbelia.mahoutsukai.item.attunedgems.AttunedDiamond;
import pelbelia.mahoutsukai.item.attunedgems.AttunedEmerald;
import pelbelia.mahoutsukai.item.attunedgems.Attuner;
import pelbelia.mahoutsukai.item.catalysts.PowderedCatalyst;
import pelbelia.mahoutsukai.item.catalysts.PowderedDiamond;
import pelbelia.mahoutsukai.item.catalysts.PowderedEmerald;
import pelbelia.mahoutsukai.item.catalysts.PowderedEnder;
import pelbelia.mahoutsukai.item.catalysts.PowderedEye;
import pelbelia.mahoutsukai.item.catalysts.PowderedGold;
import pelbelia.mahoutsukai.item.catalysts.PowderedIron;
import pelbelia.mahoutsukai.item.catalysts.PowderedQuartz;
import pelbelia.mahoutsukai.item.clarent.Clarent;
import pelbelia.mahoutsukai.item.emrys.StaffEmrys;
import pelbelia.mahoutsukai.item.kodoku.KodokuItem;
import pelbelia.mahoutsukai.item.morgan.Morgan;
import pelbelia.mahoutsukai.item.mysticcode.MysticCode;
import pelbelia.mahoutsukai.item.mysticcode.MysticCodeFirstSorcery;
import pelbelia.mahoutsukai.item.replica.Replica;
import pelbelia.mahoutsukai.item.rulebreaker.RuleBreaker;
import pelbelia.mahoutsukai.item.spells.boundary.AlarmBoundarySpellScroll;
import pelbelia.mahoutsukai.item.spells.boundary.DisplacementBoundarySpellScroll;
import pelbelia.mahoutsukai.item.spells.boundary.DrainLifeBoundarySpellScroll;
import pelbelia.mahoutsukai.item.spells.boundary.GravityBoundarySpellScroll;
import pelbelia.mahoutsukai.item.spells.boundary.RaiseEnclosureBoundarySpellScroll;
import pelbelia.mahoutsukai.item.spells.boundary.TangibleBoundarySpellScroll;
import pelbelia.mahoutsukai.item.spells.displacement.AscensionSpellScroll;
import pelbelia.mahoutsukai.item.spells.displacement.MentalDisplacementSpellScroll;
import pelbelia.mahoutsukai.item.spells.displacement.ProjectileDisplacementSpellScroll;
import pelbelia.mahoutsukai.item.spells.displacement.ProtectiveDisplacementSpellScroll;
import pelbelia.mahoutsukai.item.spells.exchange.DamageExchangeSpellScroll;
import pelbelia.mahoutsukai.item.spells.exchange.ImmunityExchangeSpellScroll;
import pelbelia.mahoutsukai.item.spells.eyes.BindingEyesSpellScroll;
import pelbelia.mahoutsukai.item.spells.eyes.BlackFlameEyesSpellScroll;
import pelbelia.mahoutsukai.item.spells.eyes.ClairvoyanceEyesSpellScroll;
import pelbelia.mahoutsukai.item.spells.eyes.DeathCollectionEyesSpellScroll;
import pelbelia.mahoutsukai.item.spells.eyes.FaySightEyesSpellScroll;
import pelbelia.mahoutsukai.item.spells.eyes.InsightEyesSpellScroll;
import pelbelia.mahoutsukai.item.spells.eyes.ReversionEyesSpellScroll;
import pelbelia.mahoutsukai.item.spells.familiar.ButterflyEffectSpellScroll;
import pelbelia.mahoutsukai.item.spells.familiar.FamiliarsGardenSpellScroll;
import pelbelia.mahoutsukai.item.spells.familiar.PossessEntitySpellScroll;
import pelbelia.mahoutsukai.item.spells.familiar.RecallFamiliarSpellScroll;
import pelbelia.mahoutsukai.item.spells.familiar.SummonFamiliarSpellScroll;
import pelbelia.mahoutsukai.item.spells.familiar.SwapFamiliarSpellScroll;
import pelbelia.mahoutsukai.item.spells.mystic.BorrowedAuthoritySpellScroll;
import pelbelia.mahoutsukai.item.spells.mystic.CupOfHeavenSpellScroll;
import pelbelia.mahoutsukai.item.spells.mystic.DamageReplicationSpellScroll;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.MysticStaff;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaffSpellScroll;
import pelbelia.mahoutsukai.item.spells.mystic.RhoAiasSpellScroll;
import pelbelia.mahoutsukai.item.spells.mystic.SpatialDisorientation.SpatialDisorientationStaff;
import pelbelia.mahoutsukai.item.spells.mystic.SpatialDisorientationSpellScroll;
import pelbelia.mahoutsukai.item.spells.projection.PowerConsolidation.Caliburn;
import pelbelia.mahoutsukai.item.spells.projection.ProjectionSpellScroll;
import pelbelia.mahoutsukai.item.spells.projection.ProximityProjection.ProximityProjectionKeys;
import pelbelia.mahoutsukai.item.spells.projection.ProximityProjectionSpellScroll;
import pelbelia.mahoutsukai.item.spells.projection.RealityMarbleSpellScroll;
import pelbelia.mahoutsukai.item.spells.projection.StrengtheningSpellScroll;
import pelbelia.mahoutsukai.item.spells.projection.TreasuryProjection.TreasuryProjectionGauntlet;
import pelbelia.mahoutsukai.item.spells.projection.TreasuryProjectionSpellScroll;
import pelbelia.mahoutsukai.item.spells.projection.WeaponProjectile.WeaponProjectileBow;
import pelbelia.mahoutsukai.item.spells.projection.WeaponShooterSpellScroll;
import pelbelia.mahoutsukai.item.spells.secret.FallenDownSpellScroll;
import pelbelia.mahoutsukai.item.spells.secret.GandrSpellScroll;
import pelbelia.mahoutsukai.item.spells.secret.GeasSpellScroll;
import pelbelia.mahoutsukai.item.spells.secret.PresenceConcealmentSpellScroll;
import pelbelia.mahoutsukai.item.spells.secret.ProbabilityAlterSpellScroll;
import pelbelia.mahoutsukai.item.spells.secret.RetributionSpellScroll;
import pelbelia.mahoutsukai.item.spells.secret.SelectiveDisplacementSpellScroll;
import pelbelia.mahoutsukai.item.spells.secret.ripper.TheRipper;

/**
 * All fields are assigned in the static initialiser; registerCatalysts then adds entries to
 * catalystMap, which is the only state that changes after class load.
 */
public class ModItems {
    /**
     * Maps each catalyst's getCatalystName() value to its item instance, so other code can find a
     * catalyst by name. The field is public and not final, so any code can replace or change it.
     * Before registerCatalysts runs, every lookup returns null. put replaces a value on a repeated
     * key, so calling registerCatalysts twice rewrites the same keys rather than adding more.
     */
    public static HashMap<String, PowderedCatalyst> catalystMap = new HashMap<>();

    /**
     * Each ITEMS.register call below records a name and a supplier; Forge calls the supplier
     * during item registration and then fills the returned handle. The register only acts once it
     * is attached to an event bus. Each name must be unique within the namespace, as
     * DeferredRegister rejects a second registration of the same name with an exception at the
     * call. Two MahouRegistry constants with equal values would therefore fail here during class
     * initialisation.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mahoutsukai");

    /**
     * Method references such as MahouTsukaiGuidebook::new defer construction, so each item's
     * constructor runs inside the registration event rather than at class load. Other code reads
     * the item through get(), which is valid only after that event has filled the handle.
     */
    public static final RegistryObject<Item> guidebook = ITEMS.register(MahouRegistry.ITEM_GUIDEBOOK, MahouTsukaiGuidebook::new);
    public static final RegistryObject<Item> dagger = ITEMS.register(MahouRegistry.ITEM_DAGGER, Dagger::new);
    public static final RegistryObject<Item> weaponShooterBow = ITEMS.register(MahouRegistry.ITEM_WEAPON_SHOOTER_BOW, WeaponProjectileBow::new);
    public static final RegistryObject<Item> caliburn = ITEMS.register(MahouRegistry.ITEM_CALIBURN, Caliburn::new);
    public static final RegistryObject<Item> clarent = ITEMS.register(MahouRegistry.ITEM_CLARENT, Clarent::new);
    public static final RegistryObject<Item> morgan = ITEMS.register(MahouRegistry.ITEM_MORGAN, Morgan::new);
    public static final RegistryObject<Item> hammer = ITEMS.register(MahouRegistry.ITEM_HAMMER, Hammer::new);
    public static final RegistryObject<Item> mysticCode = ITEMS.register(MahouRegistry.ITEM_MYSTIC_CODE, MysticCode::new);
    public static final RegistryObject<Item> attuner = ITEMS.register(MahouRegistry.ITEM_ATTUNER, Attuner::new);
    public static final RegistryObject<Item> attunedDiamond = ITEMS.register(MahouRegistry.ITEM_ATTUNED_DIAMOND, AttunedDiamond::new);
    public static final RegistryObject<Item> attunedEmerald = ITEMS.register(MahouRegistry.ITEM_ATTUNED_EMERALD, AttunedEmerald::new);
    public static final RegistryObject<Item> pestle = ITEMS.register(MahouRegistry.ITEM_PESTLE, Pestle::new);
    public static final RegistryObject<Item> theripper = ITEMS.register(MahouRegistry.ITEM_THERIPPER, TheRipper::new);
    public static final RegistryObject<Item> emrysStaff = ITEMS.register(MahouRegistry.ITEM_EMRYS_STAFF, StaffEmrys::new);
    public static final RegistryObject<Item> replica = ITEMS.register(MahouRegistry.ITEM_REPLICA, Replica::new);
    public static final RegistryObject<Item> mysticCodeFirstSorcery = ITEMS.register(MahouRegistry.ITEM_MYSTIC_CODE_FIRST_SORCERY, MysticCodeFirstSorcery::new);
    public static final RegistryObject<Item> mortar = ITEMS.register(MahouRegistry.ITEM_MORTAR, Mortar::new);
    public static final RegistryObject<Item> kodoku = ITEMS.register(MahouRegistry.ITEM_KODOKU, KodokuItem::new);
    public static final RegistryObject<Item> faecake = ITEMS.register(MahouRegistry.ITEM_FAECAKE, Faecake::new);
    public static final RegistryObject<Item> mortarAndPestle = ITEMS.register(MahouRegistry.ITEM_MORTAR_AND_PESTLE, MortarAndPestle::new);
    public static final RegistryObject<Item> proximityProjectionKeys = ITEMS.register(MahouRegistry.ITEM_PROXIMITY_PROJECTION_KEYS, ProximityProjectionKeys::new);
    /**
     * The fluid is passed as a supplier, so ModFluids.MURKY_STILL is read only when the bucket
     * actually needs it; reading it directly here would call get() during class initialisation,
     * before any registration has happened. Unlike most entries, this one builds a plain
     * BucketItem inline, with its Item.Properties set through m_41495_ on Items.f_42446_ and
     * m_41487_ with 1.
     */
    public static final RegistryObject<Item> murkyBucket = ITEMS.register(MahouRegistry.ITEM_MURKY_BUCKET,
            () -> new BucketItem(() -> ModFluids.MURKY_STILL.get(), new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<Item> treasuryProjectionGauntlet = ITEMS.register(MahouRegistry.ITEM_TREASURY_PROJECTION_GAUNTLET, TreasuryProjectionGauntlet::new);
    /**
     * These seven powdered items are the ones registerCatalysts casts to PowderedCatalyst. A new
     * catalyst has to be registered here and also added to that method's list, or it will be
     * absent from catalystMap.
     */
    public static final RegistryObject<Item> powderedDiamond = ITEMS.register(MahouRegistry.ITEM_POWDERED_DIAMOND, PowderedDiamond::new);
    public static final RegistryObject<Item> powderedEmerald = ITEMS.register(MahouRegistry.ITEM_POWDERED_EMERALD, PowderedEmerald::new);
    public static final RegistryObject<Item> powderedEnder = ITEMS.register(MahouRegistry.ITEM_POWDERED_ENDER, PowderedEnder::new);
    public static final RegistryObject<Item> powderedEye = ITEMS.register(MahouRegistry.ITEM_POWDERED_EYE, PowderedEye::new);
    public static final RegistryObject<Item> powderedGold = ITEMS.register(MahouRegistry.ITEM_POWDERED_GOLD, PowderedGold::new);
    public static final RegistryObject<Item> powderedIron = ITEMS.register(MahouRegistry.ITEM_POWDERED_IRON, PowderedIron::new);
    public static final RegistryObject<Item> powderedQuartz = ITEMS.register(MahouRegistry.ITEM_POWDERED_QUARTZ, PowderedQuartz::new);
    public static final RegistryObject<Item> faeEssence = ITEMS.register(MahouRegistry.ITEM_FAE_ESSENCE, FaeEssence::new);
    /**
     * Both staff items come from classes in the mystic spell packages, which also supply
     * explosionStaffScroll and spatialDisorientationScroll further down.
     */
    public static final RegistryObject<Item> explosionStaff = ITEMS.register(MahouRegistry.ITEM_EXPLOSION_STAFF, MysticStaff::new);
    public static final RegistryObject<Item> spatialStaff = ITEMS.register(MahouRegistry.ITEM_SPATIAL_STAFF, SpatialDisorientationStaff::new);
    public static final RegistryObject<Item> ruleBreaker = ITEMS.register(MahouRegistry.ITEM_RULE_BREAKER, RuleBreaker::new);
    /**
     * From here on the entries are spell scroll items, one class per spell, grouped by source
     * package in this order: boundary, projection, exchange, displacement, eyes, familiar, mystic,
     * secret.
     */
    public static final RegistryObject<Item> boundaryDisplacementScroll = ITEMS.register(MahouRegistry.ITEM_BOUNDARY_DISPLACEMENT_SCROLL, DisplacementBoundarySpellScroll::new);
    public static final RegistryObject<Item> boundaryAlarmScroll = ITEMS.register(MahouRegistry.ITEM_BOUNDARY_ALARM_SCROLL, AlarmBoundarySpellScroll::new);
    public static final RegistryObject<Item> boundaryRaiseEnclosureScroll = ITEMS.register(MahouRegistry.ITEM_BOUNDARY_RAISE_ENCLOSURE_SCROLL, RaiseEnclosureBoundarySpellScroll::new);
    public static final RegistryObject<Item> boundaryTangibleScroll = ITEMS.register(MahouRegistry.ITEM_BOUNDARY_TANGIBLE_SCROLL, TangibleBoundarySpellScroll::new);
    public static final RegistryObject<Item> boundaryGravityScroll = ITEMS.register(MahouRegistry.ITEM_BOUNDARY_GRAVITY_SCROLL, GravityBoundarySpellScroll::new);
    public static final RegistryObject<Item> boundaryDrainLifeScroll = ITEMS.register(MahouRegistry.ITEM_BOUNDARY_DRAIN_LIFE_SCROLL, DrainLifeBoundarySpellScroll::new);
    public static final RegistryObject<Item> weaponShooterScroll = ITEMS.register(MahouRegistry.ITEM_WEAPON_SHOOTER_SCROLL, WeaponShooterSpellScroll::new);
    public static final RegistryObject<Item> projectionScroll = ITEMS.register(MahouRegistry.ITEM_PROJECTION_SCROLL, ProjectionSpellScroll::new);
    public static final RegistryObject<Item> realityMarbleScroll = ITEMS.register(MahouRegistry.ITEM_REALITY_MARBLE_SCROLL, RealityMarbleSpellScroll::new);
    public static final RegistryObject<Item> strengtheningScroll = ITEMS.register(MahouRegistry.ITEM_STRENGTHENING_SCROLL, StrengtheningSpellScroll::new);
    public static final RegistryObject<Item> treasuryProjectionScroll = ITEMS.register(MahouRegistry.ITEM_TREASURY_PROJECTION_SCROLL, TreasuryProjectionSpellScroll::new);
    public static final RegistryObject<Item> proximityProjectionScroll = ITEMS.register(MahouRegistry.ITEM_PROXIMITY_PROJECTION_SCROLL, ProximityProjectionSpellScroll::new);
    public static final RegistryObject<Item> damageExchangeScroll = ITEMS.register(MahouRegistry.ITEM_DAMAGE_EXCHANGE_SCROLL, DamageExchangeSpellScroll::new);
    public static final RegistryObject<Item> immunityExchangeScroll = ITEMS.register(MahouRegistry.ITEM_IMMUNITY_EXCHANGE_SCROLL, ImmunityExchangeSpellScroll::new);
    public static final RegistryObject<Item> projectileDisplacementScroll = ITEMS.register(MahouRegistry.ITEM_PROJECTILE_DISPLACEMENT_SCROLL, ProjectileDisplacementSpellScroll::new);
    public static final RegistryObject<Item> protectiveDisplacementScroll = ITEMS.register(MahouRegistry.ITEM_PROTECTIVE_DISPLACEMENT_SCROLL, ProtectiveDisplacementSpellScroll::new);
    public static final RegistryObject<Item> ascensionScroll = ITEMS.register(MahouRegistry.ITEM_ASCENSION_SCROLL, AscensionSpellScroll::new);
    public static final RegistryObject<Item> mentalDisplacementScroll = ITEMS.register(MahouRegistry.ITEM_MENTAL_DISPLACEMENT_SCROLL, MentalDisplacementSpellScroll::new);
    public static final RegistryObject<Item> bindingEyesScroll = ITEMS.register(MahouRegistry.ITEM_BINDING_EYES_SCROLL, BindingEyesSpellScroll::new);
    public static final RegistryObject<Item> blackFlameEyesScroll = ITEMS.register(MahouRegistry.ITEM_BLACK_FLAME_EYES_SCROLL, BlackFlameEyesSpellScroll::new);
    public static final RegistryObject<Item> clairvoyanceEyesScroll = ITEMS.register(MahouRegistry.ITEM_CLAIRVOYANCE_EYES_SCROLL, ClairvoyanceEyesSpellScroll::new);
    public static final RegistryObject<Item> deathCollectionEyesScroll = ITEMS.register(MahouRegistry.ITEM_DEATH_COLLECTION_EYES_SCROLL, DeathCollectionEyesSpellScroll::new);
    public static final RegistryObject<Item> faySightEyesScroll = ITEMS.register(MahouRegistry.ITEM_FAY_SIGHT_EYES_SCROLL, FaySightEyesSpellScroll::new);
    public static final RegistryObject<Item> reversionEyesScroll = ITEMS.register(MahouRegistry.ITEM_REVERSION_EYES_SCROLL, ReversionEyesSpellScroll::new);
    public static final RegistryObject<Item> insightEyesScroll = ITEMS.register(MahouRegistry.ITEM_INSIGHT_EYES_SCROLL, InsightEyesSpellScroll::new);
    public static final RegistryObject<Item> familiarGardenScroll = ITEMS.register(MahouRegistry.ITEM_FAMILIAR_GARDEN_SCROLL, FamiliarsGardenSpellScroll::new);
    public static final RegistryObject<Item> possessEntityScroll = ITEMS.register(MahouRegistry.ITEM_POSSESS_ENTITY_SCROLL, PossessEntitySpellScroll::new);
    public static final RegistryObject<Item> recallFamiliarScroll = ITEMS.register(MahouRegistry.ITEM_RECALL_FAMILIAR_SCROLL, RecallFamiliarSpellScroll::new);
    public static final RegistryObject<Item> summonFamiliarScroll = ITEMS.register(MahouRegistry.ITEM_SUMMON_FAMILIAR_SCROLL, SummonFamiliarSpellScroll::new);
    public static final RegistryObject<Item> butterflyEffectScroll = ITEMS.register(MahouRegistry.ITEM_BUTTERFLY_EFFECT_SCROLL, ButterflyEffectSpellScroll::new);
    public static final RegistryObject<Item> swapFamiliarScroll = ITEMS.register(MahouRegistry.ITEM_SWAP_FAMILIAR_SCROLL, SwapFamiliarSpellScroll::new);
    public static final RegistryObject<Item> spatialDisorientationScroll = ITEMS.register(MahouRegistry.ITEM_SPATIAL_DISORIENTATION_SCROLL, SpatialDisorientationSpellScroll::new);
    public static final RegistryObject<Item> rhoAiasScroll = ITEMS.register(MahouRegistry.ITEM_RHO_AIAS_SCROLL, RhoAiasSpellScroll::new);
    public static final RegistryObject<Item> damageReplicationScroll = ITEMS.register(MahouRegistry.ITEM_DAMAGE_REPLICATION_SCROLL, DamageReplicationSpellScroll::new);
    public static final RegistryObject<Item> explosionStaffScroll = ITEMS.register(MahouRegistry.ITEM_EXPLOSION_STAFF_SCROLL, MysticStaffSpellScroll::new);
    public static final RegistryObject<Item> borrowedAuthorityScroll = ITEMS.register(MahouRegistry.ITEM_BORROWED_AUTHORITY_SCROLL, BorrowedAuthoritySpellScroll::new);
    public static final RegistryObject<Item> cupOfHeavenScroll = ITEMS.register(MahouRegistry.ITEM_CUP_OF_HEAVEN_SCROLL, CupOfHeavenSpellScroll::new);
    public static final RegistryObject<Item> retributionScroll = ITEMS.register(MahouRegistry.ITEM_RETRIBUTION_SCROLL, RetributionSpellScroll::new);
    public static final RegistryObject<Item> presenceConcealmentScroll = ITEMS.register(MahouRegistry.ITEM_PRESENCE_CONCEALMENT_SCROLL, PresenceConcealmentSpellScroll::new);
    public static final RegistryObject<Item> gandrScroll = ITEMS.register(MahouRegistry.ITEM_GANDR_SCROLL, GandrSpellScroll::new);
    public static final RegistryObject<Item> geasScroll = ITEMS.register(MahouRegistry.ITEM_GEAS_SCROLL, GeasSpellScroll::new);
    public static final RegistryObject<Item> fallenDownScroll = ITEMS.register(MahouRegistry.ITEM_FALLEN_DOWN_SCROLL, FallenDownSpellScroll::new);
    public static final RegistryObject<Item> probabilityAlterScroll = ITEMS.register(MahouRegistry.ITEM_PROBABILITY_ALTER_SCROLL, ProbabilityAlterSpellScroll::new);
    public static final RegistryObject<Item> selectiveDisplacementScroll = ITEMS.register(MahouRegistry.ITEM_SELECTIVE_DISPLACEMENT_SCROLL, SelectiveDisplacementSpellScroll::new);
    /**
     * Unlike the rest, this handle is made with RegistryObject.create instead of ITEMS.register,
     * so no supplier is queued here. It only looks up whatever item ends up under this name in
     * ForgeRegistries.ITEMS. Its get() succeeds only if some other code registers an item with
     * that name, and throws otherwise.
     */
    public static final RegistryObject<Item> rhongomyniad = RegistryObject.create(new ResourceLocation("mahoutsukai", MahouRegistry.ITEM_RHONGOMYNIAD), ForgeRegistries.ITEMS);

    /**
     * Has no body; calling it only forces this class to load, which runs the static initialisers
     * above and queues every ITEMS entry. Calling it again does nothing more, since a class is
     * initialised once.
     */
    public static void init(){
    }

    /**
     * Builds a temporary list of the seven powdered items and indexes them by catalyst name. Each
     * get() throws if its item has not been registered yet, and each cast throws
     * ClassCastException if the registered item is not a PowderedCatalyst, so this must run after
     * ITEMS has been processed. The map is added to and never cleared, so entries from an earlier
     * call stay unless their key is reused.
     */
    public static void registerCatalysts(){
        // List order decides which item wins a name clash. If powderedDiamond and powderedEye both
        // returned the same name, diamond is put first at index 0 and eye at index 6 overwrites
        // it, leaving the eye in the map.
        ArrayList<PowderedCatalyst> powderedCatalysts = new ArrayList<>();
        powderedCatalysts.add((PowderedCatalyst) ModItems.powderedDiamond.get());
        powderedCatalysts.add((PowderedCatalyst) ModItems.powderedEnder.get());
        powderedCatalysts.add((PowderedCatalyst) ModItems.powderedQuartz.get());
        powderedCatalysts.add((PowderedCatalyst) ModItems.powderedGold.get());
        powderedCatalysts.add((PowderedCatalyst) ModItems.powderedIron.get());
        powderedCatalysts.add((PowderedCatalyst) ModItems.powderedEmerald.get());
        powderedCatalysts.add((PowderedCatalyst) ModItems.powderedEye.get());
        // For seven entries, i runs from 0 to 6 and makes seven put calls, each replacing any
        // earlier value under the same key.
        for(int i = 0; i < powderedCatalysts.size(); i++){
            PowderedCatalyst catalyst = powderedCatalysts.get(i);
            catalystMap.put(catalyst.getCatalystName(),catalyst);
        }

    }

    /**
     * Called with the helper for the item registry, which goes to MahouTsukaiMod.jousting before
     * the catalyst map is built. registerCatalysts does not use the helper at all; it reads the
     * ITEMS handles instead. The powdered items must therefore already be registered when this
     * runs, or the first get() throws and the rest of this method stops.
     */
    public static void register(RegisterEvent.RegisterHelper<Item> helper){
        // Forwards the helper unchanged; if this call throws, registerCatalysts below never runs
        // and catalystMap stays empty.
        MahouTsukaiMod.jousting.registerItems(helper);
        // Runs last, so catalystMap is filled only once registration reaches this point.
        registerCatalysts();
    }
}
