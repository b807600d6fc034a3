/*
 * An entity that, under the same caster and mana upkeep, opens the ground beneath each grounded
 * living target within FALLEN_DOWN_RADIUS and drops blocks onto it. On work steps m_8119_ walks a
 * small square of columns around each target. It sorts positions under the target into ones to
 * remove and ones to turn into falling blocks, and also adds the rows just above the target's
 * head. Both lists go through tryFakeExplosionFallenDown: first the removals, then the falls with
 * fall set. Each call is wrapped in a FakeExplosion and a posted Forge Detonate event, and each is
 * capped at a configured count. The synced life counter delays the start and also sets f_46438_ on
 * the server level.
 */
package pelbelia.mahoutsukai.entity.mahoujin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

import pelbelia.mahoutsukai.capability.mahou.PlayerManaManager;
import pelbelia.mahoutsukai.config.MTConfig;
import pelbelia.mahoutsukai.entity.ModEntities;
import pelbelia.mahoutsukai.entity.butterfly.SafeFakePlayer;
import pelbelia.mahoutsukai.handlers.ServerHandler;
import pelbelia.mahoutsukai.item.mysticcode.MysticCode;
import pelbelia.mahoutsukai.item.spells.mystic.MysticStaff.FakeExplosion;
import pelbelia.mahoutsukai.item.spells.secret.FallenDownSpellScroll;
import pelbelia.mahoutsukai.tile.exchange.ContractMahoujinTileEntity;
import pelbelia.mahoutsukai.util.EffectUtil;
import pelbelia.mahoutsukai.util.Utils;

public class FallenDownEntity extends Entity {
    /**
     * Explosion source. A passed-in caster replaces it, and a SafeFakePlayer is made only while no
     * player has been set yet.
     */
    Player player;

    public static final String entityName = "fallen_down_entity";
    private static final String TAG_LIFE = "MAHOUTSUKAI_LIFE";
    private static final String TAG_CASTER = "MAHOUTSUKAI_CASTER";
    private static final String TAG_FIRED = "MAHOUTSUKAI_FIRED";
    /**
     * Synced counter raised on every m_8119_ call and saved under TAG_LIFE.
     */
    private static final EntityDataAccessor<Integer> LIFE = SynchedEntityData.m_135353_(FallenDownEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<UUID>> CASTER_UUID = SynchedEntityData.m_135353_(FallenDownEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> FIRED = SynchedEntityData.m_135353_(FallenDownEntity.class, EntityDataSerializers.f_135035_);
    public ArrayList<EffectInstance> effects = new ArrayList<>();

    public float damage = 0;

    /**
     * The packet is not read; the type comes from ModEntities.FALLEN_DOWN.
     */
    public FallenDownEntity(PlayMessages.SpawnEntity packet, Level worldIn) {
        super(ModEntities.FALLEN_DOWN.get(), worldIn);
        this.f_19811_ = true;
    }

    public FallenDownEntity(EntityType entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);

    }


    public FallenDownEntity(Level worldIn) {
        super(ModEntities.FALLEN_DOWN.get(), worldIn);
        this.f_19811_ = true;
    }

    /**
     * The caster must be non-null, and so must its UUID, since setCasterUUID uses Optional.of.
     */
    public FallenDownEntity(Level worldIn, LivingEntity caster) {
        this(worldIn);
        this.setCasterUUID(caster.m_20148_());
    }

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

        // Without the tag the caster stays empty, and the next work step finds no caster.
        if (compound.m_128403_(TAG_CASTER)) {
            this.setCasterUUID(compound.m_128342_(TAG_CASTER));
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128405_(TAG_LIFE, this.getLife());
        compound.m_128379_(TAG_FIRED, this.getFired());

        if (this.getCasterUUID() != null) {
            compound.m_128362_(TAG_CASTER, this.getCasterUUID());
        }
    }

    public float getGrowingLife() {
        return 50f;
    }

    @Override
    public void m_8119_() {
        // The search box uses the full configured radius from the first work step; it does not
        // grow with life.
        int radius = MTConfig.FALLEN_DOWN_RADIUS;
        if (!m_9236_().f_46443_ && ServerHandler.tickCounter % 4 == 0) {
            Player caster = null;

            if (m_9236_().m_7654_() != null) {
                caster = m_9236_().m_7654_().m_6846_().m_11259_(getCasterUUID());
            }
            int manaUpkeep = MTConfig.FALLEN_DOWN_MANA_PER_TICK;
            // Either check calls m_146870_. Only a missing caster also returns here, because the
            // rest of the step reads it.
            if(caster == null || !(caster.m_21211_().m_41720_() instanceof FallenDownSpellScroll ||caster.m_21211_().m_41720_() instanceof MysticCode)){
                this.m_146870_();
            }
            if (caster == null) {
                this.m_146870_();
                return;
            }
            // Only a full upkeep payment from drainMana lets the step act. A short payment skips
            // it, while life keeps rising.
            if(PlayerManaManager.drainMana(caster,manaUpkeep,false,false,true,false) == manaUpkeep) {
                if (getLife() > 20) {
                    ((ServerLevel)m_9236_()).f_46438_ = Math.min(this.getLife() / 40.0f, 4.8f);
                    AABB aabb = new AABB(m_20183_().m_123341_() - radius, m_9236_().m_141937_(), m_20183_().m_123343_() - radius, m_20183_().m_123341_() + radius, m_9236_().m_151558_(), m_20183_().m_123343_() + radius);
                    // Targets must also pass m_20096_, so ones for which it is false are skipped.
                    List<Entity> targets = m_9236_().m_6249_(this, aabb, (target) -> (target instanceof LivingEntity) && !ContractMahoujinTileEntity.isImmuneToSpell(m_9236_(), getCasterUUID(), target) &&target.m_20096_());
                    List<BlockPos> blocksBreak = new ArrayList<>();
                    List<BlockPos> blocksFall = new ArrayList<>();
                    for (Entity e : targets) {
                        BlockPos entityPos = e.m_20183_();
                        int break_radius = 3;
                        int depth = 4;
                        // i and j run from -4 to 3, but only i*i + j*j < 9 passes. Every pair
                        // within -2..2 passes (at most 8), and any 3 or -3 gives at least 9. The
                        // result is exactly a 5 by 5 square around the target.
                        for(int i = -break_radius-1; i <= break_radius; i++){
                            for(int j = -break_radius-1; j <= break_radius; j++){
                                int count = 0;
                                if(i*i + j*j < break_radius*break_radius) {
                                    // below the entity: the lower breakable blocks are removed, the ones above them fall
                                    for(int k = entityPos.m_123342_() - depth; k < entityPos.m_123342_(); k++) {
                                        BlockPos pos = new BlockPos(entityPos.m_123341_() + i, k, entityPos.m_123343_() + j);
                                        if (okToBreak(m_9236_().m_8055_(pos), m_9236_(), pos)) {
                                            if(count >= depth/2) {
                                                blocksFall.add(pos);
                                            }else {
                                                blocksBreak.add(pos);
                                            }
                                            count++;
                                        }

                                    }
                                    // above the entity's head: blocks to drop onto it
                                    for(int k = (int)(entityPos.m_123342_() + e.m_20206_()); k< entityPos.m_123342_() + e.m_20206_()+(depth/2); k++){
                                        BlockPos pos = new BlockPos(entityPos.m_123341_() + i, k, entityPos.m_123343_() + j);
                                        blocksFall.add(pos);
                                    }
                                }
                            }
                        }
                    }
                    // Removals run before falls, so broken blocks can already leave room for the
                    // falling-block check. Each call has its own cap, so one step may change up to
                    // twice FALLEN_DOWN_BLOCK_BREAK_PER_TICK positions.
                    tryFakeExplosionFallenDown(blocksBreak, caster, (ServerLevel) m_9236_(), "",false,false);
                    tryFakeExplosionFallenDown(blocksFall, caster, (ServerLevel) m_9236_(), "",false,true);
                }
            }

        }
        setLife(getLife() + 1);
    }

    public void tryFakeExplosionFallenDown(List<BlockPos> affected, Player caster, ServerLevel world, String name, boolean drop, boolean fall) {

        if (caster == null && player == null) {
            player = new SafeFakePlayer(world, name);
        } else if (caster != null) {
            player = caster;
        }

        // The in-place shuffle makes the capped subset random rather than the first positions
        // collected.
        Collections.shuffle(affected);

        // Centred on the explosion player's position. Detonate listeners may remove positions or
        // cancel the event, and cancelling leaves the world untouched.
        FakeExplosion explosion = new FakeExplosion(world, player, player.m_20185_(), player.m_20186_(), player.m_20189_(), 10, affected);
        ExplosionEvent.Detonate event = new ExplosionEvent.Detonate(player.m_9236_(), explosion, new ArrayList<>());
        MinecraftForge.EVENT_BUS.post(event);

        if (!event.isCanceled()) {
            int limit = 0;
            for (BlockPos pos : event.getAffectedBlocks()) {
                // The return ends the method. Only positions passing okToBreak increase limit.
                if (limit >= MTConfig.FALLEN_DOWN_BLOCK_BREAK_PER_TICK) return;
                BlockState state = player.m_9236_().m_8055_(pos);

                if (okToBreak(state, player.m_9236_(), pos)) {
                    if(!fall) {
                        if (drop) {
                            // Drops are taken from the state and block entity before m_7471_ and
                            // the Blocks.f_50016_ write run.
                            Block.m_49892_(state, world, pos, world.m_7702_(pos));
                        }

                        player.m_9236_().m_7471_(pos, false);
                        player.m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
                    }else{
                        // A falling block is spawned only when the space below passes m_46859_ or
                        // FallingBlock.m_53241_, inside the world's height. Otherwise the position
                        // is left as it is but still counts toward the cap. m_201971_ adds the
                        // falling block to the world itself.
                        if((world.m_46859_(pos.m_7495_()) || FallingBlock.m_53241_(world.m_8055_(pos.m_7495_()))) && pos.m_123342_() >= world.m_141937_()){
                            FallingBlockEntity.m_201971_(world, Utils.toBlockPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5), world.m_8055_(pos));
                        }

                    }
                    limit++;
                }

            }
        }

    }

    /**
     * False for blocks EffectUtil.unchangableBlock lists, for states where m_60795_ holds, and for
     * positions that have a block entity.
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
     * Optional.of throws on null, so a caster UUID must always be supplied.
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
     * The spawn packet comes from NetworkHooks, which sends this entity to clients through Forge.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
