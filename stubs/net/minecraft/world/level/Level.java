// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: only what the mod calls, plain behaviour.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = dim("overworld"), f_46429_ = dim("the_nether"), f_46430_ = dim("the_end");
    public static final ResourceKey<Level> OVERWORLD = f_46428_;
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public float f_46438_;
    private final ResourceKey<Level> dimension;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime, dayTime;

    public Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.f_46443_ = clientSide; }

    private static ResourceKey<Level> dim(String name) { return ResourceKey.m_135785_(Registries.DIMENSION, new ResourceLocation("minecraft", name)); }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_7654_() { return null; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    /**
     * Build limits are fixed at -64 and 320 here for every dimension; Minecraft reads them from
     * the level's dimension type.
     */
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }
    public boolean m_151570_(BlockPos p) { return p.m_123342_() < m_141937_() || p.m_123342_() >= m_151558_(); }

    public LevelChunk m_6325_(int x, int z) {
        long k = ChunkPos.m_45589_(x, z);
        LevelChunk c = chunks.get(k);
        if (c == null) {
            chunks.put(k, c = new LevelChunk(this, new ChunkPos(x, z)));
            c.attachCapabilities();
        }
        return c;
    }
    public LevelChunk getChunk(int x, int z) { return m_6325_(x, z); }
    public LevelChunk m_46865_(BlockPos pos) { return m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }
    public LevelChunk m_46745_(BlockPos pos) { return m_46865_(pos); }
    public boolean m_7232_(int x, int z) { return chunks.containsKey(ChunkPos.m_45589_(x, z)); }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }
    public BlockEntity m_7702_(BlockPos pos) {
        LevelChunk c = chunks.get(ChunkPos.m_45589_(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        return c == null ? null : c.m_62954_().get(pos);
    }
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_().m_7949_();
        be.m_142339_(this);
        BlockEntity old = m_46865_(pos).m_62954_().put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.onLoad();
    }
    public void m_46747_(BlockPos pos) {
        LevelChunk c = chunks.get(ChunkPos.m_45589_(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
        BlockEntity be = c == null ? null : c.m_62954_().remove(pos);
        if (be != null) be.m_7651_();
    }

    /**
     * Only flag bit 1 is read here, to notify the six neighbours; Minecraft also uses bit 2 to
     * send the change to clients and other bits to skip updates.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        Block ob = old.m_60734_(), nb = state.m_60734_();
        ob.m_6810_(old, this, pos, state, false);
        if (ob != nb && m_7702_(pos) != null) m_46747_(pos);
        if (nb instanceof EntityBlock eb && m_7702_(pos) == null) {
            BlockEntity be = eb.m_142194_(pos, state);
            if (be != null) m_151523_(be);
        }
        if (ob != nb) nb.m_6807_(state, this, pos, old, false);
        if ((flags & 1) != 0) m_46717_(pos, nb);
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    /**
     * This always leaves air and shows no break effect; Minecraft puts the block's fluid back in
     * its place and sends a break event for particles and sound.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState s = m_8055_(pos);
        if (s.m_60795_()) return false;
        if (drop) Block.m_49892_(s, this, pos, m_7702_(pos));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }
    public void m_46717_(BlockPos pos, Block from) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            BlockState s = m_8055_(n);
            s.m_60734_().m_6861_(s, this, n, from, pos, false);
        }
    }
    /**
     * Does nothing here; in Minecraft a server level sends the changed block to watching clients.
     */
    public void m_7260_(BlockPos pos, BlockState old, BlockState now, int flags) { }
    public boolean m_276867_(BlockPos pos) {
        for (Direction d : Direction.values()) if (m_8055_(pos.m_121945_(d)).m_60713_(Blocks.f_50330_)) return true;
        return false;
    }
    public boolean m_45527_(BlockPos pos) {
        for (BlockPos p = pos.m_7494_(); p.m_123342_() < m_151558_(); p = p.m_7494_()) if (!m_8055_(p).m_60795_()) return false;
        return true;
    }

    /**
     * Any entity not already held is accepted and no join event is posted; with Forge, a cancelled
     * join event makes Minecraft refuse the entity.
     */
    public boolean m_7967_(Entity e) {
        if (entities.contains(e)) return false;
        entities.add(e);
        m_46865_(e.m_20183_());
        return true;
    }
    public List<Entity> entityList() { return entities; }
    public Entity m_6815_(int id) { for (Entity e : entities) if (e.m_19879_() == id) return e; return null; }
    public Entity entityByUUID(UUID id) { for (Entity e : entities) if (e.m_20148_().equals(id)) return e; return null; }
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }
    public Player m_46003_(UUID id) { for (Player p : m_6907_()) if (p.m_20148_().equals(id)) return p; return null; }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> pred) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && pred.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> pred) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && (pred == null || pred.test(e))) out.add(e);
        return out;
    }

    public void tick() {
        gameTime++; dayTime++;
        tickBlockEntities();
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.f_19854_ = e.m_20185_(); e.f_19855_ = e.m_20186_(); e.f_19856_ = e.m_20189_();
            e.f_19859_ = e.f_19857_; e.f_19860_ = e.f_19858_;
            e.m_8119_();
        }
        removeGone();
    }
    protected void removeGone() { entities.removeIf(Entity::m_213877_); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        List<BlockEntity> all = new ArrayList<>();
        for (LevelChunk c : new ArrayList<>(chunks.values())) all.addAll(c.m_62954_().values());
        for (BlockEntity be : all) {
            if (be.m_58901_()) continue;
            BlockState s = m_8055_(be.m_58899_());
            if (s.m_60734_() instanceof EntityBlock eb) {
                BlockEntityTicker t = eb.m_142354_(this, s, be.m_58903_());
                if (t != null) t.m_155252_(this, be.m_58899_(), s, be);
            }
        }
    }

    /**
     * Every block that stops the ray counts as a whole cube here; Minecraft tests each block's own
     * collision or outline shape.
     */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int sx = dx > 0 ? 1 : dx < 0 ? -1 : 0, sy = dy > 0 ? 1 : dy < 0 ? -1 : 0, sz = dz > 0 ? 1 : dz < 0 ? -1 : 0;
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - frac(from.f_82479_) : frac(from.f_82479_));
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - frac(from.f_82480_) : frac(from.f_82480_));
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - frac(from.f_82481_) : frac(from.f_82481_));
        double t = 0;
        Direction face = Direction.m_122372_(-dx, -dy, -dz);
        while (t <= 1) {
            BlockPos p = new BlockPos(x, y, z);
            if (stops(ctx, m_8055_(p))) {
                double hx = from.f_82479_ + dx * t, hy = from.f_82480_ + dy * t, hz = from.f_82481_ + dz * t;
                if (t > 0) switch (face) { case WEST -> hx = x; case EAST -> hx = x + 1; case DOWN -> hy = y; case UP -> hy = y + 1; case NORTH -> hz = z; default -> hz = z + 1; }
                return new BlockHitResult(new Vec3(hx, hy, hz), face, p, t == 0);
            }
            if (tx <= ty && tx <= tz) { t = tx; tx += tdx; x += sx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; ty += tdy; y += sy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; tz += tdz; z += sz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
        }
        return BlockHitResult.m_82426_(to, Direction.m_122372_(dx, dy, dz), BlockPos.m_274446_(to));
    }
    private static double frac(double v) { return v - Math.floor(v); }
    private static boolean stops(ClipContext ctx, BlockState s) {
        if (s.m_60795_()) return false;
        // Any liquid block stops the ray for every mode but NONE, so WATER also stops at lava;
        // Minecraft checks the fluid state against the mode.
        if (s.m_60734_() instanceof LiquidBlock) return ctx.fluid() != ClipContext.Fluid.NONE;
        return ctx.block() != ClipContext.Block.COLLIDER || s.m_60734_().f_60443_;
    }

    public void m_7106_(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) { }
    public void m_5594_(Player except, BlockPos pos, SoundEvent s, SoundSource src, float vol, float pitch) { m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, s, src, vol, pitch); }
    /**
     * Sounds are dropped here; a server level in Minecraft sends them to nearby players.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent s, SoundSource src, float vol, float pitch) { }
    /**
     * Does nothing here; a server level in Minecraft sends the event to clients tracking the
     * entity.
     */
    public void m_7605_(Entity e, byte event) { }
}
