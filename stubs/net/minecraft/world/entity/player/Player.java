// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final SimpleContainer enderChest = new SimpleContainer(27);
    public net.minecraft.world.inventory.AbstractContainerMenu f_36096_;
    private final FoodData foodData = new FoodData();
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        gameProfile = profile;
        // A profile without an id keeps the entity's own uuid here, while Minecraft derives an
        // offline-player uuid from the name.
        if (profile.getId() != null) uuid = profile.getId();
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0);
    }
    public Player(Level level, GameProfile profile) { this(level, new BlockPos(0, 0, 0), 0, profile); }

    public static AttributeSupplier.Builder m_36340_() {
        // Luck is left out here, though Minecraft's player attributes include it.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22266_(Attributes.f_22283_);
    }

    public GameProfile m_36316_() { return gameProfile; }
    public Inventory m_150109_() { return inventory; }
    public SimpleContainer m_36327_() { return enderChest; }
    public FoodData m_36324_() { return foodData; }
    public boolean m_7500_() { return false; }
    @Override public boolean m_5833_() { return false; }
    /**
     * This always gives true, while Minecraft refuses when both players share a team that has
     * friendly fire off.
     */
    public boolean m_7099_(Player other) { return true; }
    public void m_5661_(Component msg, boolean actionBar) { messages.add(msg); }
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    /**
     * The randomly flag is ignored, and the item gets no throw velocity and no 40-tick pickup
     * delay as it does in Minecraft.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        e.f_31988_ = m_20148_();
        m_9236_().m_7967_(e);
        return e;
    }
    /**
     * The target takes plain attack damage, with no cooldown scaling, critical hit, sweep,
     * knockback or enchantment bonus as in Minecraft's player attack.
     */
    public void m_5706_(Entity target) {
        if (!ForgeHooks.onPlayerAttackTarget(this, target)) return;
        ItemStack held = m_21205_();
        if (target.m_6469_(m_269291_().playerAttack(this), (float) m_21133_(Attributes.f_22281_)) && target instanceof LivingEntity l) held.m_41720_().m_7579_(held, l, this);
    }
    @Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
    @Override public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() { return new net.minecraft.network.protocol.game.ClientboundAddPlayerPacket(this); }

    @Override public ItemStack m_6844_(EquipmentSlot s) {
        return switch (s.m_20743_()) { case HAND -> s == EquipmentSlot.MAINHAND ? inventory.m_36056_() : inventory.f_35976_.get(0); case ARMOR -> inventory.f_35975_.get(s.m_20749_()); };
    }
    @Override public void m_8061_(EquipmentSlot s, ItemStack st) {
        if (s == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, st);
        else if (s == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, st);
        else inventory.f_35975_.set(s.m_20749_(), st);
    }
    @Override public ItemStack m_21120_(InteractionHand h) { return m_6844_(h == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    @Override public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }

    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().f_46443_ && m_6084_()) for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(1, 0.5, 1), e -> !e.m_213877_())) e.m_6123_(this);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
    @Override protected void m_7380_(CompoundTag t) {
        super.m_7380_(t);
        // The inventory and the ender items are stored as compound tags keyed by slot number,
        // while Minecraft writes each as a list tag.
        t.m_128365_("Inventory", inventory.save(new CompoundTag()));
        CompoundTag ec = new CompoundTag();
        for (int i = 0; i < enderChest.m_6643_(); i++) if (!enderChest.m_8020_(i).m_41619_()) ec.m_128365_(String.valueOf(i), enderChest.m_8020_(i).serializeNBT());
        t.m_128365_("EnderItems", ec);
        t.m_128405_("foodLevel", foodData.m_38702_()); t.m_128350_("foodSaturationLevel", foodData.m_38722_());
        t.m_128405_("SelectedItemSlot", inventory.f_35977_);
    }
    @Override protected void m_7378_(CompoundTag t) {
        super.m_7378_(t);
        inventory.load(t.m_128469_("Inventory"));
        CompoundTag ec = t.m_128469_("EnderItems");
        for (int i = 0; i < enderChest.m_6643_(); i++) enderChest.m_6836_(i, ec.m_128441_(String.valueOf(i)) ? ItemStack.m_41712_(ec.m_128469_(String.valueOf(i))) : ItemStack.f_41583_);
        if (t.m_128441_("foodLevel")) { foodData.m_38705_(t.m_128451_("foodLevel")); foodData.m_38717_(t.m_128457_("foodSaturationLevel")); }
        inventory.f_35977_ = t.m_128451_("SelectedItemSlot");
    }
}
