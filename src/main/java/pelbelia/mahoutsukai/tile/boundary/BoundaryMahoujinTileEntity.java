/*
 * Provides the base behaviour of placed boundary circles, driven by a server-side tick with two
 * counters. One counter charges mana each mana cycle; the other scans a cube around the block each
 * barrier cycle. The mana step sets performBarrierFunction from the switch, redstone, and whether
 * batteries or the caster paid getManaCost. The scan step then hands the entities found to
 * doBarrier or doBarrierNonLiving, or calls doNotBarrier when the barrier is not running.
 * Subclasses override the cost, cycle and radius getters and these hooks, and this class saves
 * only the switch state.
 */
package pelbelia.mahoutsukai.tile.boundary;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.tile.SingleUseMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class BoundaryMahoujinTileEntity extends SingleUseMahoujinTileEntity implements BlockEntityTicker<BoundaryMahoujinTileEntity> {

    private static final String SWITCH_ON = "SWITCH_ON";

    private static final int TICKS_PER_SECOND  = 20;
    /**
     * UUIDs of the living entities from the previous scan. It is null until the first living scan
     * and is replaced after each doBarrier call, so the hook sees the earlier set.
     */
    public HashSet<UUID> entitiesInBarrier = null;

    /**
     * Player-set on state, saved with the block; a redstone signal inverts its effect in
     * shouldIPerformBarrier.
     */
    private boolean switchOn = false;

    /**
     * Decided once per mana cycle and read at each barrier scan. It is not saved here, so it
     * starts false until the next mana cycle or toggle sets it.
     */
    private boolean performBarrierFunction = false;
    /**
     * tickCounter counts ticks toward getBarrierCycle, while manaTickCounter counts toward
     * getManaCycle times twenty.
     */
    private int tickCounter = 0;
    private int manaTickCounter = 0;

    /**
     * Chooses between living-only scans feeding doBarrier and scans of all entities feeding
     * doBarrierNonLiving.
     */
    private boolean livingOnly = true;

    public int getManaCost() {
        return 0;
    }

    /**
     * Measured in seconds: the tick compares the mana counter with this value times
     * TICKS_PER_SECOND, so the default of 20 means 400 ticks.
     */
    public int getManaCycle() {
        return TICKS_PER_SECOND;
    }

    /**
     * Measured in ticks, unlike the mana cycle, because the tick compares tickCounter with it
     * directly.
     */
    public int getBarrierCycle() {
        return TICKS_PER_SECOND;
    }

    public int getBarrierRadius() {
        return 10;
    }

    public BoundaryMahoujinTileEntity(BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
        livingOnly = true;
    }

    public BoundaryMahoujinTileEntity(boolean livingOnly, BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
        this.livingOnly = livingOnly;
    }

    public BoundaryMahoujinTileEntity(BlockEntityType tileEntityTypeIn, BlockPos blockPos, BlockState blockState) {
        super(tileEntityTypeIn, blockPos, blockState);
        livingOnly = true;
    }

    /**
     * Delegates to the three-argument constructor, which sets livingOnly true, then replaces that
     * value.
     */
    public BoundaryMahoujinTileEntity(BlockEntityType tileEntityTypeIn,boolean livingOnly, BlockPos blockPos, BlockState blockState) {
        this(tileEntityTypeIn,blockPos,blockState);
        this.livingOnly = livingOnly;
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        compound.m_128379_(SWITCH_ON,switchOn);
        super.m_183515_(compound);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        switchOn = compound.m_128471_(SWITCH_ON);
        super.m_142466_(compound);
    }

    public void toggle(Player e) {
        // Only a player immune to the caster's spells can flip the switch, or anyone when isFay
        // holds; under isFay the toggling player also becomes the caster.
        if(ContractMahoujinTileEntity.isImmuneToSpell(f_58857_,getCasterUUID(),e) || isFay()) {
            if(isFay()) {
                setCaster(e);
            }
            switchOn = !switchOn;
            // Applying the new state at once and zeroing both counters restarts the mana and scan
            // cycles from this tick instead of waiting for the next payment.
            performBarrierFunction = switchOn;
            manaTickCounter = 0;
            tickCounter = 0;
            super.sendUpdates();
        }

    }

    public boolean getSwitchOn() {
        return switchOn;
    }

    @Override
    public void m_155252_(Level level, BlockPos blockPos, BlockState blockState, BoundaryMahoujinTileEntity e) {
        // Runs only when level.f_46443_ is false.
        if(!level.f_46443_) {
            // Both counters are compared with ==, so each is reset as soon as it reaches its
            // target.
            if(manaTickCounter == getManaCycle() * TICKS_PER_SECOND) {
                manaTickCounter = 0;
                Player caster = getCaster();
                boolean redstoneSwitchOn = shouldIPerformBarrier();

                if(caster != null && redstoneSwitchOn){
                    IMahou mahou = Utils.getPlayerMahou(caster);
                    if(mahou != null) {
                        // If the caster's mahou cancel time falls within the last three mana
                        // cycles, the barrier flips its switch through toggle; with the default
                        // cycle of 20 that window is 1200 ticks. The redstone check is then rerun
                        // so the new switch state counts in this cycle.
                        if(caster.m_9236_().m_46467_() - mahou.getCancelTime() < getManaCycle() * TICKS_PER_SECOND * 3) {
                            toggle(caster);
                            redstoneSwitchOn = shouldIPerformBarrier();
                        }
                    }
                }

                // Batteries are asked only when the barrier should run, and are tried before the
                // caster.
                boolean nearbyBatteriesGaveMana = redstoneSwitchOn && PlayerManaManager.getManaFromBatteriesFirst(f_58858_,
                        level, getCasterUUID(), getManaCost());

                // With no battery mana and no caster online, the barrier stops for this cycle and
                // restarts both counters, though switchOn itself is kept.
                if(!nearbyBatteriesGaveMana && caster == null && redstoneSwitchOn) {
                    redstoneSwitchOn = false;
                    manaTickCounter = 0;
                    tickCounter = 0;
                    super.sendUpdates();
                }

                if(!redstoneSwitchOn) {
                    performBarrierFunction = false;
                }
                else if(!nearbyBatteriesGaveMana) {
                    // The caster pays only if drainMana returns the full cost; a partial drain
                    // leaves the barrier off until the next mana cycle.
                    performBarrierFunction = PlayerManaManager.drainMana(caster, getManaCost(), false,
                        true, true, true) == getManaCost();
                }
                else {
                    performBarrierFunction = true;
                }

                // sync up the redstone
                level.m_46717_(f_58858_, level.m_8055_(f_58858_).m_60734_());
            }
            if(tickCounter == getBarrierCycle()) {
                tickCounter = 0;
                if (performBarrierFunction) {
                    // The scan box spans the block's corner coordinates plus and minus the radius
                    // on each axis, so a radius of 10 gives a cube 20 blocks wide.
                    AABB aabb = new AABB(f_58858_.m_123341_() - getBarrierRadius(),
                            f_58858_.m_123342_() - getBarrierRadius(),
                            f_58858_.m_123343_() - getBarrierRadius(),
                            f_58858_.m_123341_() + getBarrierRadius(), f_58858_.m_123342_() + getBarrierRadius(),
                            f_58858_.m_123343_() + getBarrierRadius());
                    if(livingOnly) {
                        List<LivingEntity> entities = f_58857_.m_6443_(LivingEntity.class, aabb, (livingEntity) -> {
                            return livingEntity.m_6084_();
                        });
                        // doBarrier runs before the set is replaced, so subclasses compare against
                        // the previous scan.
                        doBarrier(entities);
                        entitiesInBarrier = entities.stream()
                                .map(LivingEntity::m_20148_).collect(Collectors.toCollection(HashSet::new));
                    }
                    else {
                        List<Entity> entities = f_58857_.m_6443_(Entity.class, aabb, (entity) -> {
                            return entity.m_6084_();
                        });
                        doBarrierNonLiving(entities);
                    }
                }
                else {
                    doNotBarrier();
                }
            }
            tickCounter++;
            manaTickCounter++;
        }
    }

    public void doBarrier(List<LivingEntity> entities) {

    }

    public void doNotBarrier() {

    }

    // a redstone signal inverts the switch state
    public boolean shouldIPerformBarrier() {
        // Without a caster UUID the barrier never runs, whatever the switch. Example: switchOn
        // true with a redstone signal yields false.
        boolean powered = f_58857_.m_276867_(f_58858_);
        if(getCasterUUID() == null) {
            return false;
        }
        if (powered) {
            return !switchOn;
        }
        return switchOn;

    }

    public void doBarrierNonLiving(List<Entity> entities) {
        // do nothing. override.
    }

    public void pickupOrToggle(Level worldIn, Player playerIn) {
        if (!worldIn.f_46443_) {
            BlockEntity te = worldIn.m_7702_(f_58858_);
            if (te instanceof BoundaryMahoujinTileEntity) {
                BoundaryMahoujinTileEntity mte = (BoundaryMahoujinTileEntity) te;
                // A circle for which hasCloth is false toggles; any other is removed by placing
                // EffectUtil.AIR at this position.
                if (!mte.hasCloth()) {
                    // toggle the state.
                    mte.toggle(playerIn);
                } else {
                    if(f_58857_ != null) {
                        f_58857_.m_46597_(f_58858_, EffectUtil.AIR);
                    }
                }
            }
        }
    }

}
