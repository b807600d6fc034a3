// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack: only what the mod calls, plain behaviour.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack extends CapabilityProvider<ItemStack> {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this(item, count, null); }
    public ItemStack(ItemLike item, int count, CompoundTag caps) { this(item, count, null, caps); }
    private ItemStack(ItemLike item, int count, CompoundTag tag, CompoundTag caps) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_(); this.count = count; this.tag = tag;
        if (this.item != null) { gatherCapabilities(this.item.initCapabilities(this, caps)); if (caps != null) deserializeCaps(caps); }
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int c) { count = c; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public ItemStack m_41620_(int n) { int k = Math.min(n, count); ItemStack s = m_41777_(); s.count = k; count -= k; return s; }
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count, tag == null ? null : tag.m_6426_(), serializeCaps()); }
    public int m_41741_() { return m_41720_().getMaxStackSize(this); }

    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag t) { tag = t; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    public CompoundTag m_41698_(String key) { CompoundTag t = m_41784_(); if (!t.m_128441_(key)) t.m_128365_(key, new CompoundTag()); return t.m_128469_(key); }

    public boolean m_41763_() { return !m_41619_() && m_41776_() > 0 && (tag == null || !tag.m_128471_("Unbreakable")); }
    public int m_41776_() { return m_41720_().getMaxDamage(this); }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int d) { m_41784_().m_128405_("Damage", Math.max(0, d)); }
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_() || entity.m_9236_().f_46443_ || entity instanceof Player p && p.m_7500_()) return;
        // Adds the whole amount, unlike Minecraft, which lets Unbreaking cancel each point by
        // chance and awards a broken-item statistic when the stack breaks.
        int d = m_41773_() + amount;
        m_41721_(d);
        if (d >= m_41776_()) { onBroken.accept(entity); m_41774_(1); m_41721_(0); }
    }

    public Component m_41786_() {
        CompoundTag d = tag == null ? null : tag.m_128469_("display");
        // Treats Name as plain text, unlike Minecraft, which stores it as a JSON text component
        // and parses it here.
        if (d != null && d.m_128441_("Name")) return Component.m_237113_(d.m_128461_("Name"));
        return m_41720_().m_7626_(this);
    }
    /**
     * Writes plain text, not the JSON Minecraft writes.
     */
    public ItemStack m_41714_(Component name) { m_41698_("display").m_128359_("Name", name.getString()); return this; }
    public boolean m_41790_() { return m_41720_().m_5812_(this); }
    public boolean m_41793_() { return tag != null && tag.m_128441_("Enchantments") && !tag.m_128469_("Enchantments").m_128456_(); }
    /**
     * Stores a compound keyed by enchantment id, unlike Minecraft, which appends an id and lvl
     * entry to a list.
     */
    public void m_41663_(Enchantment e, int level) { m_41698_("Enchantments").m_128405_(String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e)), level); }
    public boolean m_41792_() { return m_41720_().m_8120_(this) && !m_41793_(); }

    public int m_41779_() { return m_41720_().m_8105_(this); }
    public UseAnim m_41780_() { return m_41720_().m_6164_(this); }
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }

    public CompoundTag m_41739_(CompoundTag t) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        t.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // Written as an int, where Minecraft writes a byte.
        t.m_128405_("Count", m_41613_());
        if (tag != null) t.m_128365_("tag", tag.m_6426_());
        CompoundTag caps = serializeCaps();
        if (!caps.m_128456_()) t.m_128365_("ForgeCaps", caps);
        return t;
    }
    public static ItemStack m_41712_(CompoundTag t) {
        Item i = ForgeRegistries.ITEMS.getValue(new ResourceLocation(t.m_128461_("id")));
        if (i == null) return f_41583_;
        return new ItemStack(i, t.m_128451_("Count"), t.m_128441_("tag") ? t.m_128469_("tag").m_6426_() : null, t.m_128441_("ForgeCaps") ? t.m_128469_("ForgeCaps") : null);
    }
    public CompoundTag serializeNBT() { return m_41739_(new CompoundTag()); }

    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.tag, b.tag); }
    @Override public String toString() { return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
