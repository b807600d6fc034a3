/*
 * A beam entity that, while its caster keeps paying mana, damages living entities in a growing
 * circular column and rewrites blocks inside it. It only does work when f_46443_ is false and
 * ServerHandler.tickCounter is a multiple of 4. On each such call m_8119_ finds the caster from
 * the synced UUID, drains upkeep, and sizes the circle from the synced life counter through
 * getCurrentRadius. It then hands the collected ground positions to tryFakeExplosionFallenDown.
 * That method wraps them in a FakeExplosion, posts a Forge Detonate event, and changes a capped
 * number of the positions the event leaves, using getBlocksTransform to pick each replacement
 * block.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import pelbelia.mahoutsukai.capability.mahou.IMahou;
import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.entity.butterfly.SafeFakePlayer;
import pelbelia.mahoutsukai.handlers.ServerHandler;
import pelbelia.mahoutsukai.item.mysticcode.MysticCode;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.FakeExplosion;
import pelbelia.mahoutsukai.item.spells.secret.FallenDownSpellScroll;
import pelbelia.mahoutsukai.tile.exchange.AlchemicalExchangeMahoujinTileEntity;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class FallenDownBeamEntity extends Entity {
    /**
     * Source of every FakeExplosion. Once a caster has been passed in it is kept, and a
     * SafeFakePlayer is built only while no player has ever been set.
     */
    Player player;

    public static final String entityName = "fallen_down_beam_entity";
    private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private static final String TAG_CASTER = "MAHOUTSUKAI_CASTER";
    private static final String TAG_FIRED = "MAHOUTSUKAI_FIRED";
    /**
     * Synced counter that drives both the start delay and the beam radius; it is saved under
     * TAG_LIFE.
     */
    private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.m_135353_(FallenDownBeamEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Empty until setCasterUUID runs; getCasterUUID turns the empty Optional back into null.
     */
    private static final EntityDataAccessor<Optional<UUID>> CASTER_UUID = SynchedEntityData.m_135353_(FallenDownBeamEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> FIRED = SynchedEntityData.m_135353_(FallenDownBeamEntity.class, EntityDataSerializers.f_135035_);
    public ArrayList<EffectInstance> effects = new ArrayList<>();
    public float damage = 0;

    /**
     * The packet's contents are not read; the type comes from ModEntities.FALLEN_DOWN_BEAM.
     */
    public FallenDownBeamEntity(PlayMessages.SpawnEntity packet, Level worldIn) {
        super(ModEntities.FALLEN_DOWN_BEAM.get(), worldIn);
        this.f_19811_ = true;
    }

    public FallenDownBeamEntity(EntityType entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);

    }
    public FallenDownBeamEntity(Level worldIn) {
        super(ModEntities.FALLEN_DOWN_BEAM.get(), worldIn);
        this.f_19811_ = true;
    }

    public FallenDownBeamEntity(Level worldIn, LivingEntity caster) {
        this(worldIn);
        this.setCasterUUID(caster.m_20148_());
    }

    /**
     * Registers defaults for the three synced values, which every getter and setter below depends
     * on.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(LIFE, 0);
        this.f_19804_.m_135372_(CASTER_UUID, Optional.empty());
        this.f_19804_.m_135372_(FIRED, false);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        this.setLife(compound.m_128451_(TAG_LIFE));
        this.setFired(compound.m_128471_(TAG_FIRED));

        // A save without the caster tag leaves CASTER_UUID empty, so the next work step finds no
        // caster.
        if (compound.m_128403_(TAG_CASTER)) {
            this.setCasterUUID(compound.m_128342_(TAG_CASTER));
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_(TAG_LIFE, this.getLife());
        compound.m_128379_(TAG_FIRED, this.getFired());

        // Written only when a caster was set, matching the presence check on load.
        if (this.getCasterUUID() != null) {
            compound.m_128362_(TAG_CASTER, this.getCasterUUID());
        }
    }

    public float getGrowingLife() {
        return 50f;
    }

    /**
     * Grows linearly once life passes getGrowingLife and is clamped to 0..FALLEN_DOWN_RADIUS. For
     * example, life 70 gives (70 - 50) * 0.12 = 2.4, and any life up to 50 gives 0.
     */
    public double getCurrentRadius(){
        return Math.max(0,Math.min(MTConfig.FALLEN_DOWN_RADIUS,(getLife() - getGrowingLife()) * .12));
    }

    @Override
    public void m_8119_() {
        double radius = getCurrentRadius();
        if (!m_9236_().f_46443_ && ServerHandler.tickCounter % 4 == 0) {
            Player caster = null;

            if (m_9236_().m_7654_() != null) {
                caster = m_9236_().m_7654_().m_6846_().m_11259_(getCasterUUID());
            }
            int manaUpkeep = MTConfig.FALLEN_DOWN_MANA_PER_TICK;
            // Either condition calls m_146870_. Only a null caster also ends this call, since
            // everything below reads the caster.
            if(caster == null || !(caster.m_21211_().m_41720_() instanceof FallenDownSpellScroll ||caster.m_21211_().m_41720_() instanceof MysticCode)){
                this.m_146870_();
            }
            if (caster == null) {
                this.m_146870_();
                return;
            }
            // Upkeep is charged before any effect, and only a full payment counts. If drainMana
            // returns less than FALLEN_DOWN_MANA_PER_TICK, this step does nothing, but life still
            // rises.
            if(PlayerManaManager.drainMana(caster,manaUpkeep,false,false,true,false) == manaUpkeep) {
                // From life 21 to 50 the radius is still 0, so the box has zero width and the
                // block scan below is skipped.
                if (getLife() > 20) {
                    // The box spans the world's full build height, whatever the entity's height.
                    AABB aabb = new AABB(m_20183_().m_123341_() - radius, m_9236_().m_141937_(), m_20183_().m_123343_() - radius, m_20183_().m_123341_() + radius, m_9236_().m_151558_(), m_20183_().m_123343_() + radius);
                    // Only living entities that ContractMahoujinTileEntity.isImmuneToSpell does
                    // not exempt for this caster are collected.
                    List<Entity> targets = m_9236_().m_6249_(this, aabb, (target) -> (target instanceof LivingEntity) && !ContractMahoujinTileEntity.isImmuneToSpell(m_9236_(), getCasterUUID(), target));
                    // This local hides the damage field. It is the flat config damage plus the
                    // caster's max mana times FALLEN_DOWN_BEAM_MANA_SCALED_DAMAGE, when
                    // Utils.getPlayerMahou finds an IMahou.
                    float damage = (float) MTConfig.FALLEN_DOWN_BEAM_DAMAGE;
                    IMahou mahou = Utils.getPlayerMahou(caster);
                    if(mahou != null){
                        damage += mahou.getMaxMana() * MTConfig.FALLEN_DOWN_BEAM_MANA_SCALED_DAMAGE;
                    }
                    for (Entity e : targets) {
                        float healthShare = 0;
                        // Each target adds its own m_21223_ value times the health percentage
                        // setting. For example, a factor of 0.1 on 20 adds 2 to that target's hit
                        // only.
                        if(e instanceof  LivingEntity) healthShare += (float) (((LivingEntity) e).m_21223_() * MTConfig.FALLEN_DOWN_BEAM_TARGET_HEALTH_PERCENTAGE_DAMAGE);
                        e.m_6469_(e.m_269291_().m_269549_(),damage + healthShare);
                    }

                    List<BlockPos> blocksBurn = new ArrayList<>();
                    if (radius > 0) {
                        // i and j step by 1 over whole numbers from -floor(radius)-2, so each offset
                        // is listed once. With radius 2.4, i runs -4..4 and the circle test keeps
                        // -3..3.
                        for (double i = -Math.floor(radius) - 2; i < radius + 2; i++) {
                            for (double j = -Math.floor(radius) - 2; j < radius + 2; j++) {
                                // every height of the column inside the circle
                                for(int k = m_9236_().m_141937_(); k < m_9236_().m_151558_(); k++) {
                                    if (i * i + j * j < (radius + 1) * (radius + 1)) {
                                        BlockPos pos = m_20183_().m_7918_((int) (i), k, (int) (j));
                                        // pos has y = entity y + k, so taking away the entity's y
                                        // puts groundpos at absolute height k. Each column is
                                        // therefore scanned over the whole build height.
                                        BlockPos groundpos = pos.m_7918_(0, -m_20183_().m_123342_(), 0);

                                        BlockState state = m_9236_().m_8055_(groundpos);

                                        // Kept if flammable from above or if the config maps its
                                        // block to a different one.
                                        if (state.isFlammable(m_9236_(), groundpos, Direction.UP) || getBlocksTransform(Utils.getRegistryKey(state.m_60734_())) != null) {
                                            blocksBurn.add(groundpos);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The full list goes to one call each step, and only a capped number of it is
                    // applied. The shuffle there picks a new random subset every time.
                    tryFakeExplosionFallenDown(blocksBurn, caster, (ServerLevel) m_9236_(), "", false, false);
                }
            }

        }
        // Runs on every call on both sides, not only on work steps, so life counts calls rather
        // than upkeep payments.
        setLife(getLife() + 1);
    }

    public void tryFakeExplosionFallenDown(List<BlockPos> affected, Player caster, ServerLevel world, String name, boolean drop, boolean fall) {

        if (caster == null && player == null) {
            player = new SafeFakePlayer(world, name);
        } else if (caster != null) {
            player = caster;
        }

        // Shuffling in place means that when the cap stops the loop, the positions changed are a
        // random subset rather than the first ones scanned.
        Collections.shuffle(affected);

        // Centred on this entity's block position. Detonate listeners may drop positions or cancel
        // the event, and a cancelled event changes nothing.
        FakeExplosion explosion = new FakeExplosion(world, player, m_20183_().m_123341_(), m_20183_().m_123342_(), m_20183_().m_123343_(), 10, affected);
        ExplosionEvent.Detonate event = new ExplosionEvent.Detonate(player.m_9236_(), explosion, new ArrayList<>());
        MinecraftForge.EVENT_BUS.post(event);

        if (!event.isCanceled()) {
            int limit = 0;
            for (BlockPos pos : event.getAffectedBlocks()) {
                // The return ends the whole method. Only positions that pass okToBreak count
                // toward the cap.
                if (limit >= MTConfig.FALLEN_DOWN_BLOCK_BREAK_PER_TICK) return;
                BlockState state = player.m_9236_().m_8055_(pos);

                if (okToBreak(state, player.m_9236_(), pos)) {
                    // A position kept only for being flammable maps to null and is not rewritten
                    // here, yet it still uses up the cap.
                    Block b = getBlocksTransform(Utils.getRegistryKey(state.m_60734_()));
                    if(b != null){
                        world.m_46597_(pos, b.m_49966_());
                    }
                    // Independent of any transform: a 4% chance to place Blocks.f_50083_ one block
                    // above, only where m_46859_ holds.
                    if(Math.random() < 0.04){
                        if(world.m_46859_(pos.m_7494_())){
                            world.m_46597_(pos.m_7494_(), Blocks.f_50083_.m_49966_());
                        }
                    }
                    limit++;
                }

            }
        }

    }

    /**
     * The two config lists are paired by index. The output is FALLEN_DOWN_BEAM_OUT at the index
     * where the key sits in FALLEN_DOWN_BEAM_IN, and an index past the end of the out list gives
     * null.
     */
    public Block getBlocksTransform(ResourceLocation loc){
        List<String> inblocks =(List<String>) MTConfig.FALLEN_DOWN_BEAM_IN;
        List<String> outblocks =(List<String>) MTConfig.FALLEN_DOWN_BEAM_OUT;
        String key = loc.toString();
        int index = inblocks.indexOf(key);
        Block b = null;
        if(index >= 0 && index < outblocks.size()){
            b = AlchemicalExchangeMahoujinTileEntity.getBlockFromRegistryName(outblocks.get(index));
        }else{
            // fall back to a match on the namespace alone
            index = inblocks.indexOf(loc.m_135827_());
            if(index >= 0 && index < outblocks.size()){
                b = AlchemicalExchangeMahoujinTileEntity.getBlockFromRegistryName(outblocks.get(index));
            }
        }
        // A mapping to the same block counts as no transform, so a block is never rewritten to
        // itself.
        if(b !=null && Utils.getRegistryKey(b) != null && Utils.getRegistryKey(b).equals(loc)){
            return null;
        }
        return b;
    }

    /**
     * Rejects blocks that EffectUtil.unchangableBlock lists, states where m_60795_ holds, and any
     * position with a block entity from m_7702_.
     */
    public static boolean okToBreak(BlockState state, Level level, BlockPos pos) {
        if(EffectUtil.unchangableBlock(state.m_60734_()) || state.m_60795_() || level.m_7702_(pos) != null) return false;
        return true;
    }

    public int getLife() {
        return this.f_19804_.m_135370_(LIFE);
    }

    public void setLife(int life) {
        this.f_19804_.m_135381_(LIFE, life);
    }

    public UUID getCasterUUID() {
        return this.f_19804_.m_135370_(CASTER_UUID).orElse(null);
    }

    /**
     * Optional.of throws on null, so callers must pass a real UUID.
     */
    public void setCasterUUID(UUID uuid) {
        this.f_19804_.m_135381_(CASTER_UUID, Optional.of(uuid));
    }

    public boolean getFired() {
        return this.f_19804_.m_135370_(FIRED);
    }

    public void setFired(boolean fired) {
        this.f_19804_.m_135381_(FIRED, fired);
    } 

    /**
     * Built by NetworkHooks, so the entity reaches clients through Forge's spawn packet.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
