// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.LivingEntity: only what the mod calls, plain behaviour.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

/**
 * Keeps health and other state in plain fields rather than in synced entity data, and its hurt
 * path has no shield blocking, unlike Minecraft.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final List<ItemStack> armor = new ArrayList<>(List.of(ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_));
    private final Map<EquipmentSlot, ItemStack> worn = new java.util.EnumMap<>(EquipmentSlot.class);
    private float health, absorption;
    private int arrowCount, useItemRemaining;
    private ItemStack useItem = ItemStack.f_41583_;
    private LivingEntity lastHurtByMob;
    protected boolean dead;
    public float f_20883_, f_20884_, f_20885_;
    public Player f_20888_;
    public int f_20889_, f_20891_, f_20916_, f_20917_;
    public float f_20898_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = DefaultAttributes.m_22297_(type);
        attributes = new AttributeMap(s != null ? s : m_21183_().m_22265_());
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override protected void m_8097_() { }
    @Override protected void m_7380_(CompoundTag t) {
        t.m_128350_("Health", health); t.m_128350_("AbsorptionAmount", absorption);
        CompoundTag fx = new CompoundTag();
        int n = 0;
        for (MobEffectInstance i : effects.values()) fx.m_128365_(String.valueOf(n++), i.m_19555_(new CompoundTag()));
        t.m_128365_("ActiveEffects", fx);
    }
    @Override protected void m_7378_(CompoundTag t) {
        if (t.m_128441_("Health")) health = t.m_128457_("Health");
        absorption = t.m_128457_("AbsorptionAmount");
        CompoundTag fx = t.m_128469_("ActiveEffects");
        for (int n = 0; fx.m_128441_(String.valueOf(n)); n++) { MobEffectInstance i = MobEffectInstance.m_19560_(fx.m_128469_(String.valueOf(n))); if (i != null) effects.put(i.m_19544_(), i); }
    }

    public double m_21133_(Attribute a) { return attributes.m_22181_(a); }
    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /**
     * Forge fires a heal event first that can change or cancel the amount; this stub adds the
     * amount directly.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    public float m_6103_() { return absorption; }
    public void m_7911_(float a) { absorption = Math.max(0, a); }
    public int m_21230_() { return (int) m_21133_(Attributes.f_22284_); }
    public RandomSource m_217043_() { return f_19796_; }
    public boolean m_6162_() { return false; }
    public boolean m_6040_() { return false; }
    public int m_21234_() { return arrowCount; }
    public void m_21317_(int n) { arrowCount = n; }
    /**
     * Returns 1 when the sky is visible above the entity during the first half of each day cycle
     * and 0 otherwise, whereas Minecraft returns a graded brightness value from the level.
     */
    public float m_213856_() {
        Level l = m_9236_();
        return l.m_45527_(m_20183_().m_7494_()) && l.m_46468_() % 24000L < 12000L ? 1f : 0f;
    }

    public ItemStack m_21120_(InteractionHand h) { return hands[h == InteractionHand.MAIN_HAND ? 0 : 1]; }
    public void m_21008_(InteractionHand h, ItemStack s) { m_8061_(h == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, s); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_6844_(EquipmentSlot s) { return s.m_20743_() == EquipmentSlot.Type.HAND ? hands[s.m_20749_()] : armor.get(s.m_20749_()); }
    public void m_8061_(EquipmentSlot s, ItemStack st) { if (s.m_20743_() == EquipmentSlot.Type.HAND) hands[s.m_20749_()] = st; else armor.set(s.m_20749_(), st); }
    public Iterable<ItemStack> m_6168_() { return armor; }
    public ItemStack m_21211_() { return useItem; }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public int m_21212_() { return useItemRemaining; }
    public void m_6672_(InteractionHand h) {
        ItemStack s = m_21120_(h);
        if (s.m_41619_() || m_6117_()) return;
        useItem = s; useItemRemaining = s.m_41720_().m_8105_(s);
    }
    public void m_5810_() { useItem = ItemStack.f_41583_; useItemRemaining = 0; }
    public void m_21253_() { if (m_6117_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining); m_5810_(); }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
    public boolean m_7292_(MobEffectInstance i) { return m_147207_(i, null); }
    /**
     * Makes no canBeAffected check, unlike Minecraft, so every effect is accepted.
     */
    public boolean m_147207_(MobEffectInstance i, Entity source) {
        MobEffectInstance old = effects.get(i.m_19544_());
        if (old == null) { effects.put(i.m_19544_(), i); i.m_19544_().m_6385_(this, attributes, i.m_19564_()); onEffectAdded(i); return true; }
        if (!old.m_19558_(i)) return false;
        onEffectAdded(old);
        return true;
    }
    public void m_147215_(MobEffectInstance i, Entity source) {
        MobEffectInstance old = effects.put(i.m_19544_(), i);
        if (old != null) old.m_19544_().m_6386_(this, attributes, old.m_19564_());
        i.m_19544_().m_6385_(this, attributes, i.m_19564_());
        onEffectAdded(i);
    }
    public boolean m_21195_(MobEffect e) {
        MobEffectInstance i = effects.remove(e);
        if (i != null) { e.m_6386_(this, attributes, i.m_19564_()); onEffectRemoved(i); }
        return i != null;
    }
    protected void onEffectAdded(MobEffectInstance i) {}
    protected void onEffectRemoved(MobEffectInstance i) {}
    protected void m_21217_() {
        for (MobEffectInstance i : new ArrayList<>(effects.values()))
            if (!i.tickDown(this) && !m_9236_().f_46443_) m_21195_(i.m_19544_());
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(LivingEntity e) { lastHurtByMob = e; }
    public void m_6598_(Player p) { f_20888_ = p; f_20889_ = 100; }
    /**
     * Fires no Forge knockback event, which in Forge lets handlers cancel the push or change its
     * strength.
     */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0) return;
        f_19812_ = true;
        Vec3 m = m_20184_(), push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(m.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, m.f_82480_ / 2 + strength) : m.f_82480_, m.f_82481_ / 2 - push.f_82481_);
    }

    @Override public boolean m_6469_(DamageSource src, float amount) {
        if (m_6673_(src) || m_9236_().f_46443_ || health <= 0) return false;
        if (!ForgeHooks.onLivingAttack(this, src, amount)) return false;
        if (src.m_269533_(DamageTypeTags.f_268745_) && m_21023_(MobEffects.f_19607_)) return false;
        f_20891_ = 0;
        f_267362_.m_267771_(1.5f);
        if (f_19802_ > 10) {
            if (amount <= f_20898_) return false;
            m_6475_(src, amount - f_20898_);
            f_20898_ = amount;
        } else {
            f_20898_ = amount; f_19802_ = 20;
            m_6475_(src, amount);
            f_20917_ = 10; f_20916_ = 10;
        }
        Entity attacker = src.m_7639_();
        if (attacker instanceof LivingEntity le) m_6703_(le);
        if (attacker instanceof Player p) m_6598_(p);
        m_9236_().m_7605_(this, (byte) 2);
        m_5834_();
        if (attacker != null) m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        if (m_21224_()) m_6667_(src);
        return true;
    }
    protected void m_6475_(DamageSource src, float amount) {
        if (m_6673_(src)) return;
        amount = ForgeHooks.onLivingHurt(this, src, amount);
        if (amount <= 0) return;
        amount = m_6515_(src, m_21161_(src, amount));
        float before = amount;
        amount = Math.max(amount - absorption, 0);
        m_7911_(absorption - (before - amount));
        amount = ForgeHooks.onLivingDamage(this, src, amount);
        if (amount != 0) m_21153_(health - amount);
    }
    /**
     * Ignores armor toughness and the damage-dependent scaling of Minecraft's combat rules, and
     * does not wear down armor: 10 armor always cuts 40%, so 5 damage becomes 3.
     */
    protected float m_21161_(DamageSource src, float amount) {
        if (src.bypassesArmor()) return amount;
        return amount * (1f - Math.min(20f, m_21230_()) / 25f);
    }
    /**
     * Returns the amount unchanged, skipping the Resistance effect and the protection enchantments
     * that Minecraft applies here.
     */
    protected float m_6515_(DamageSource src, float amount) { return amount; }
    /**
     * Removes a non-player entity at once and drops no loot, whereas Minecraft keeps it for its
     * death animation and removes it later.
     */
    public void m_6667_(DamageSource src) {
        if (dead || ForgeHooks.onLivingDeath(this, src)) return;
        dead = true;
        m_9236_().m_7605_(this, (byte) 3);
        if (!(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    @Override public void m_8119_() {
        if (ForgeHooks.onLivingTick(this)) return;
        super.m_8119_();
        f_20884_ = f_20883_;
        if (f_20916_ > 0) f_20916_--;
        if (f_20889_ > 0 && --f_20889_ == 0) f_20888_ = null;
        f_20891_++;
        if (!m_9236_().f_46443_) {
            if (m_20069_() && !m_6040_() && !m_21023_(MobEffects.f_19608_)) {
                m_20301_(m_20146_() - 1);
                if (m_20146_() <= -20) { m_20301_(0); m_6469_(m_269291_().m_269063_(), 2f); }
            } else if (m_20146_() < m_6062_()) m_20301_(Math.min(m_20146_() + 4, m_6062_()));
            equipmentChanges();
        }
        m_21217_();
        if (m_6117_()) {
            useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
            if (--useItemRemaining <= 0) m_5810_();
        }
        m_8107_();
        f_267362_.tick();
    }
    private void equipmentChanges() {
        for (EquipmentSlot s : EquipmentSlot.values()) {
            ItemStack was = worn.getOrDefault(s, ItemStack.f_41583_), now = m_6844_(s);
            if (ItemStack.m_150942_(was, now)) continue;
            was.m_41720_().m_7167_(s).forEach((a, m) -> attributes.m_22146_(a).m_22130_(m));
            now.m_41720_().m_7167_(s).forEach((a, m) -> { attributes.m_22146_(a).m_22130_(m); attributes.m_22146_(a).m_22125_(m); });
            worn.put(s, now.m_41777_());
        }
    }
    /**
     * Moves by the current motion and damps it by 0.6 with no gravity or block friction, unlike
     * Minecraft's travel step.
     */
    public void m_8107_() {
        Vec3 m = m_20184_();
        if (m.m_82553_() > 3.0E-4) { m_6478_(MoverType.SELF, m); m_20256_(m.m_82490_(0.6)); }
    }
}
