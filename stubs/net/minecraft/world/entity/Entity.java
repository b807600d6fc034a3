// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static DamageSources damageSources;
    private final EntityType<?> type;
    private Level level;
    private int id = COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    public final SynchedEntityData f_19804_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public double f_19854_, f_19855_, f_19856_;
    public float f_19857_, f_19858_, f_19859_, f_19860_;
    public boolean f_19811_, f_19812_, f_19864_;
    public int f_19802_, f_19797_;
    private Vec3 position = new Vec3(0, 0, 0), deltaMovement = new Vec3(0, 0, 0);
    private AABB bb;
    protected EntityDimensions dimensions;
    protected boolean onGround, invulnerable, shiftKeyDown;
    private int airSupply = 300, remainingFireTicks;
    private RemovalReason removalReason;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.bb = dimensions.m_20393_(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        gatherCapabilities();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    public void setLevel(Level l) { level = l; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID u) { uuid = u; }
    public SynchedEntityData m_20088_() { return f_19804_; }

    public Vec3 m_20182_() { return position; }
    public Vec3 position() { return m_20182_(); }
    public BlockPos m_20183_() { return at(position.f_82479_, position.f_82480_, position.f_82481_); }
    static BlockPos at(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos blockPosition() { return m_20183_(); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public double m_20188_() { return position.f_82480_ + m_20192_(); }
    public float m_20192_() { return dimensions.f_20378_ * 0.85f; }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public Vec3 m_20299_(float partial) {
        return new Vec3(lerp(partial, f_19854_, m_20185_()), lerp(partial, f_19855_, m_20186_()) + m_20192_(), lerp(partial, f_19856_, m_20189_()));
    }
    public Vec3 m_20154_() { return m_20252_(1f); }
    public Vec3 m_20252_(float partial) {
        return Vec3.m_82498_((float) lerp(partial, f_19860_, f_19858_), (float) lerp(partial, f_19859_, f_19857_));
    }
    static double lerp(double d, double a, double b) { return a + d * (b - a); }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public void m_5997_(double x, double y, double z) { m_20256_(deltaMovement.m_82520_(x, y, z)); f_19812_ = true; }

    public void m_6034_(double x, double y, double z) { m_20343_(x, y, z); m_20011_(dimensions.m_20393_(x, y, z)); }
    public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public final void m_20343_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, f_19857_, f_19858_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z); f_19854_ = x; f_19855_ = y; f_19856_ = z;
        m_19915_(yRot, xRot); f_19859_ = yRot; f_19860_ = xRot;
    }
    public void m_146922_(float y) { f_19857_ = y; }
    public void m_146926_(float x) { f_19858_ = x; }
    public float m_146908_() { return f_19857_; }
    public float m_146909_() { return f_19858_; }
    public void m_19915_(float yRot, float xRot) { f_19857_ = yRot % 360f; f_19858_ = xRot % 360f; }
    /**
     * Only downward motion is stopped, by lifting the entity onto the top of a solid block;
     * Minecraft resolves full box collisions on every axis.
     */
    public void m_6478_(MoverType t, Vec3 d) {
        double x = m_20185_() + d.f_82479_, y = m_20186_() + d.f_82480_, z = m_20189_() + d.f_82481_;
        if (!f_19811_ && d.f_82480_ < 0 && solid(at(x, y, z))) { y = Math.floor(y) + 1; m_20334_(d.f_82479_, 0, d.f_82481_); }
        m_6034_(x, y, z);
        onGround = !f_19811_ && solid(at(x, y - 0.01, z));
    }
    private boolean solid(BlockPos p) { return level.m_8055_(p).m_60734_().f_60443_ && !level.m_8055_(p).m_60795_(); }

    public AABB m_20191_() { return bb; }
    public void m_20011_(AABB b) { bb = b; }
    public AABB m_6921_() { return m_20191_().m_82400_(0.5); }
    public boolean m_6783_(double d) { AABB b = m_20191_(); double s = (b.f_82291_ - b.f_82288_ + b.f_82292_ - b.f_82289_ + b.f_82293_ - b.f_82290_) / 3 * 64.0; return d < s * s; }
    public boolean m_6000_(double x, double y, double z) { return m_6783_(m_20275_(x, y, z)); }

    public double m_20275_(double x, double y, double z) { double a = m_20185_() - x, b = m_20186_() - y, c = m_20189_() - z; return a * a + b * b + c * c; }
    public double m_20280_(Entity e) { return m_20238_(e.m_20182_()); }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    public void m_8119_() { m_6075_(); }
    public void m_6075_() {
        f_19797_++;
        if (m_20186_() < level.m_141937_() - 64) { m_146870_(); return; }
        if (f_19802_ > 0) f_19802_--;
        if (m_20077_() && !m_5825_()) { m_20254_(15); m_6469_(m_269291_().m_269233_(), 4f); }
        if (m_20069_()) remainingFireTicks = 0;
        // Fire-immune entities lose one fire tick per tick here; Minecraft removes four.
        if (remainingFireTicks > 0) {
            if (!m_5825_() && remainingFireTicks % 20 == 0) m_6469_(m_269291_().m_269549_(), 1f);
            remainingFireTicks--;
        }
        m_20101_();
    }
    protected void m_20101_() { }
    public void m_6123_(Player p) { }
    public boolean m_6087_() { return false; }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /**
     * Only records the first reason; Minecraft also notifies the level callback so the entity
     * leaves the level's lists.
     */
    public void m_142687_(RemovalReason r) { if (removalReason == null) removalReason = r; }
    public boolean m_213877_() { return removalReason != null; }
    public void unsetRemoved() { removalReason = null; }
    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_5833_() { return false; }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean g) { onGround = g; }
    /**
     * Only a water block at the feet position counts; Minecraft tracks fluid contact over the
     * whole box, waterlogged blocks included.
     */
    public boolean m_20069_() { return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_); }
    public boolean m_20077_() { return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49991_); }
    public int m_20146_() { return airSupply; }
    public void m_20301_(int a) { airSupply = a; }
    public int m_6062_() { return 300; }
    public boolean m_20147_() { return invulnerable; }
    /**
     * Only out-of-world damage gets past invulnerability here; Minecraft also lets creative
     * players and every type tagged bypasses_invulnerability through.
     */
    public boolean m_6673_(DamageSource s) { return m_213877_() || invulnerable && !s.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_); }
    public boolean m_6469_(DamageSource s, float amount) { if (m_6673_(s)) return false; m_5834_(); return false; }
    public void m_5834_() { f_19864_ = true; }
    /**
     * One static set serves every entity and level here; Minecraft takes it from the entity's
     * level.
     */
    public DamageSources m_269291_() { if (damageSources == null) damageSources = new DamageSources(); return damageSources; }
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public boolean m_6060_() { return !m_5825_() && remainingFireTicks > 0; }
    public boolean m_5825_() { return type.m_20672_(); }
    /**
     * Plays even for silent entities here; Minecraft skips the sound when the entity is silent.
     */
    public void m_5496_(SoundEvent s, float vol, float pitch) { level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), s, m_5720_(), vol, pitch); }
    public net.minecraft.sounds.SoundSource m_5720_() { return net.minecraft.sounds.SoundSource.NEUTRAL; }
    public Component m_7755_() { return type.m_20676_(); }
    public Component m_5446_() { return m_7755_(); }
    public boolean m_20163_() { return shiftKeyDown; }
    public void m_20260_(boolean b) { shiftKeyDown = b; }
    public void m_8127_() {}

    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    /**
     * Position and motion are saved as x/y/z compounds, rotation as YRot/XRot floats and tags as a
     * numbered compound, unlike Minecraft's lists, so these saves don't match its format.
     */
    public CompoundTag m_20240_(CompoundTag t) {
        t.m_128365_("Pos", vec(position)); t.m_128365_("Motion", vec(deltaMovement));
        t.m_128350_("YRot", f_19857_); t.m_128350_("XRot", f_19858_);
        t.m_128362_("UUID", uuid); t.m_128405_("Air", airSupply); t.m_128405_("Fire", remainingFireTicks);
        t.m_128379_("Invulnerable", invulnerable);
        CompoundTag tg = new CompoundTag(); int i = 0;
        for (String s : tags) tg.m_128359_(String.valueOf(i++), s);
        t.m_128365_("Tags", tg);
        t.m_128365_("ForgeCaps", serializeCaps());
        if (persistentData != null) t.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(t);
        return t;
    }
    public void m_20258_(CompoundTag t) {
        if (t.m_128441_("Pos")) { Vec3 p = vec(t.m_128469_("Pos")); m_6034_(p.f_82479_, p.f_82480_, p.f_82481_); f_19854_ = p.f_82479_; f_19855_ = p.f_82480_; f_19856_ = p.f_82481_; }
        if (t.m_128441_("Motion")) deltaMovement = vec(t.m_128469_("Motion"));
        f_19857_ = f_19859_ = t.m_128457_("YRot"); f_19858_ = f_19860_ = t.m_128457_("XRot");
        if (t.m_128403_("UUID")) uuid = t.m_128342_("UUID");
        if (t.m_128441_("Air")) airSupply = t.m_128451_("Air");
        remainingFireTicks = t.m_128451_("Fire"); invulnerable = t.m_128471_("Invulnerable");
        tags.clear(); CompoundTag tg = t.m_128469_("Tags");
        for (int i = 0; tg.m_128441_(String.valueOf(i)); i++) tags.add(tg.m_128461_(String.valueOf(i)));
        if (t.m_128441_("ForgeData")) persistentData = t.m_128469_("ForgeData").m_6426_();
        if (t.m_128441_("ForgeCaps")) deserializeCaps(t.m_128469_("ForgeCaps"));
        m_7378_(t);
    }
    private static CompoundTag vec(Vec3 v) { CompoundTag c = new CompoundTag(); c.m_128347_("x", v.f_82479_); c.m_128347_("y", v.f_82480_); c.m_128347_("z", v.f_82481_); return c; }
    private static Vec3 vec(CompoundTag c) { return new Vec3(c.m_128459_("x"), c.m_128459_("y"), c.m_128459_("z")); }

    public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
        if (!(level instanceof ServerLevel from) || m_213877_()) return null;
        Entity moved = teleporter.placeEntity(this, from, dest, f_19857_, spawnPortal -> {
            Entity e = type.m_20615_(dest);
            if (e == null) return null;
            e.m_20258_(m_20240_(new CompoundTag()));
            dest.m_7967_(e);
            return e;
        });
        m_142687_(RemovalReason.CHANGED_DIMENSION);
        return moved;
    }

    @Override public boolean equals(Object o) { return o instanceof Entity e && e.id == id; }
    @Override public int hashCode() { return id; }
    @Override public String toString() { return getClass().getSimpleName() + "[" + id + " @ " + position + "]"; }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
