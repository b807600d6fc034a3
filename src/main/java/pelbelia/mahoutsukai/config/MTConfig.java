/*
 * Holds the mod's tunables as public static fields, grouped by spell: general switches, barriers
 * and drain life, exchange and single-cost spells, the heaven's cup, fallen down, client
 * rendering, other spells and treasury projection. Nothing here loads, checks or clamps a value,
 * so an assignment anywhere is seen by every later reader.
 */
package pelbelia.mahoutsukai.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The mod's settings, read directly wherever they are used. Each holds a plain default.
 */
public class MTConfig {
    public static boolean CREATIVE_MODE_SPELLS = false;
    public static int GLOBAL_LOOK_RANGE = 32;
    public static boolean NO_SHADERS = false;

    /**
     * Each barrier has a cycle, a mana cost, a mana cycle and a radius; the defaults differ only
     * in the cycle (alarm 20, displacement 5, drain life 20) and in the cost (alarm 5, the others
     * 10).
     */
    public static boolean ALARM_ACTION_BAR_MESSAGES = true;
    public static int ALARM_BARRIER_CYCLE = 20;
    public static int ALARM_BARRIER_MANA_COST = 5;
    public static int ALARM_BARRIER_MANA_CYCLE = 10;
    public static int ALARM_BARRIER_RADIUS = 10;
    public static int DISPLACEMENT_BARRIER_CYCLE = 5;
    public static int DISPLACEMENT_BARRIER_MANA_COST = 10;
    public static int DISPLACEMENT_BARRIER_MANA_CYCLE = 10;
    public static int DISPLACEMENT_BARRIER_RADIUS = 10;
    public static int DRAIN_LIFE_BARRIER_CYCLE = 20;
    public static int DRAIN_LIFE_BARRIER_MANA_COST = 10;
    public static int DRAIN_LIFE_BARRIER_MANA_CYCLE = 10;
    public static int DRAIN_LIFE_BARRIER_RADIUS = 10;
    public static double DRAIN_LIFE_DAMAGE = 1.0;
    /**
     * List fields wrap List.of in an ArrayList, so each holds a mutable list of registry-style
     * ids; the wildcard type lets readers take Strings out but not add them through this field.
     */
    public static List<? extends String> DRAIN_LIFE_ENTITY_BLACKLIST = new ArrayList<>(List.of("minecraft:armor_stand"));
    public static double DRAIN_LIFE_HEAL_FACTOR = 0.5;
    public static boolean DRAIN_LIFE_IGNORE_HUNGER = false;
    public static int DRAIN_LIFE_MANA_REGEN = 5;
    public static double DRAIN_LIFE_PUNISH_RESIST = 2.0;

    public static int DAMAGE_EXCHANGE_CAP = 10;
    public static int DAMAGE_EXCHANGE_MANA_GAIN = 10;
    public static double DAMAGE_EXCHANGE_REDUCE_TO = 1.0;
    public static int IMMUNITY_EXCHANGE_TIME = 200;
    /**
     * These four spells share the same default cost of 100.
     */
    public static int DAMAGE_REPLICATION_MANA_COST = 100;
    public static int RHO_AIAS_MANA_COST = 100;
    public static int MYSTIC_STAFF_SUMMON_MANA_COST = 100;
    public static int SPATIAL_DISORIENTATION_MANA_COST = 100;
    public static int MYSTIC_STAFF_AOE_SIZE = 4;

    public static int HEAVENS_CUP_DURATION = 1200;
    /**
     * The default list names two vanilla effects by id.
     */
    public static List<? extends String> HEAVENS_CUP_EFFECTS = new ArrayList<>(List.of("minecraft:fire_resistance", "minecraft:water_breathing"));
    public static int HEAVENS_CUP_MANA_COST = 1;
    public static int HEAVENS_CUP_NETWORK_DISTANCE = 32;
    public static double HEAVENS_CUP_START_DISTANCE = 16;

    public static double FALLEN_DOWN_BEAM_DAMAGE = 10;
    public static List<? extends String> FALLEN_DOWN_BEAM_IN = new ArrayList<>(List.of("minecraft:grass_block", "minecraft:dirt"));
    public static double FALLEN_DOWN_BEAM_MANA_SCALED_DAMAGE = 0.01;
    public static List<? extends String> FALLEN_DOWN_BEAM_OUT = new ArrayList<>(List.of("minecraft:dirt", "minecraft:netherrack"));
    public static double FALLEN_DOWN_BEAM_TARGET_HEALTH_PERCENTAGE_DAMAGE = 0.1;
    public static int FALLEN_DOWN_BLOCK_BREAK_PER_TICK = 20;
    public static int FALLEN_DOWN_MANA_PER_TICK = 10;
    public static int FALLEN_DOWN_RADIUS = 16;

    /**
     * All six insight offsets default to 0.
     */
    public static int INSIGHT_BOTTOM_X = 0;
    public static int INSIGHT_BOTTOM_Y = 0;
    public static int INSIGHT_LEFT_X = 0;
    public static int INSIGHT_LEFT_Y = 0;
    public static int INSIGHT_RIGHT_X = 0;
    public static int INSIGHT_RIGHT_Y = 0;
    public static int LEY_RENDER_DISTANCE = 64;
    public static int LEY_RENDER_HEIGHT = 80;
    public static boolean LEY_RUNES = true;
    /**
     * These lists start empty, as do the treasury projection blacklist and whitelist.
     */
    public static List<? extends String> MAGIC_CIRCLES = new ArrayList<>();
    public static List<? extends String> MAGIC_RUNES = new ArrayList<>();
    public static double PROJECTOR_DEFAULT_ROTATION_SPEED = 1.0;
    public static double PROJECTOR_OFFSET_CAP = 32;
    public static int CHAIN_QUALITY = 8;
    public static double CHAIN_VOLUME = 1.0;
    public static double MYSTIC_CODE_RING_SPEED = 1.0;

    public static int MORGAN_MAX_BALL_RANGE = 10;
    public static int MORGAN_SPIKE_RANGE = 10;
    public static double POWER_CONSOLIDATION_FOG_RADIUS = 16;
    public static int POWER_CONSOLIDATION_LAKE_CYCLE = 20;
    public static int POWER_CONSOLIDATION_LAKE_MANA_COST = 10;
    public static int POWER_CONSOLIDATION_LAKE_RADIUS = 5;
    public static int PROXIMITY_PROJECTION_DURABILITY = 100;
    public static double REPLICA_TELEPORT_FRIEND_RANGE = 5;
    /**
     * The replica teleport defaults run in order: start 60, stop 140, life 200.
     */
    public static int REPLICA_TELEPORT_LIFE = 200;
    public static int REPLICA_TELEPORT_START_TELEPORTING = 60;
    public static int REPLICA_TELEPORT_STOP_TELEPORTING = 140;
    public static double REVERSION_EYES_RANGE_FROM_LOOK_VEC = 2;
    public static int REVERSION_EYES_RANGE_FROM_USER = 32;
    public static int RHONGOMYNIAD_MANA_COST = 100;
    public static int RHONGOMYNIAD_MAX_SMITES = 5;
    public static int RHONGOMYNIAD_RANGE = 32;
    public static boolean RHONGOMYNIAD_RESPECT_IMMUNE = true;
    public static int RIPPER_FOG_RANGE = 8;
    public static int RIPPER_INVIS_MANA_COST = 50;
    public static boolean SHOW_MORGAN_CALIBURN_COOLDOWN = true;

    /**
     * Both all-or-nothing switches default to false, and both lists below start empty.
     */
    public static boolean TREASURY_PROJECTION_ALLOW_ALL = false;
    public static boolean TREASURY_PROJECTION_DENY_ALL = false;
    public static List<? extends String> TREASURY_PROJECTION_BLACKLIST = new ArrayList<>();
    public static List<? extends String> TREASURY_PROJECTION_WHITELIST = new ArrayList<>();
    public static boolean TREASURY_PROJECTION_ENDER_CHEST_ONLY = false;
    public static int TREASURY_PROJECTION_GAUNTLET_MANA_COST = 10;
    /**
     * Cooldown and speed each come as a base, a per-sword step and a minimum: cooldown 20, 2 and
     * 5; speed 3.0, 0.1 and 1.0.
     */
    public static int TREASURY_PROJECTION_COOLDOWN = 20;
    public static int TREASURY_PROJECTION_COOLDOWN_INCREASE_PER_SWORD = 2;
    public static int TREASURY_PROJECTION_COOLDOWN_MIN = 5;
    public static double TREASURY_PROJECTION_SPEED = 3.0;
    public static double TREASURY_PROJECTION_SPEED_INCREASE_PER_SWORD = 0.1;
    public static double TREASURY_PROJECTION_SPEED_MIN = 1.0;
    public static int TREASURY_PROJECTION_AOE_COOLDOWN = 20;
    public static int TREASURY_PROJECTION_AOE_MANA_COST = 50;
    public static int TREASURY_PROJECTION_AOE_MAX_SPAWNS = 10;
    public static int TREASURY_PROJECTION_AOE_SWORDS_PER_SPAWN = 1;
    public static int TREASURY_PROJECTION_CHAINS_COOLDOWN = 5;
    public static int TREASURY_PROJECTION_CHAINS_COUNT = 12;
    public static int TREASURY_PROJECTION_CHAINS_MANA_COST = 50;
    /**
     * The default minimum distance of 2 is below the distance of 5.
     */
    public static int TREASURY_PROJECTION_DISTANCE = 5;
    public static int TREASURY_PROJECTION_MIN_DISTANCE = 2;
}
