// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.item.ItemEntity: only what the mod calls, plain behaviour.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    public UUID f_31988_;
    private int age, pickupDelay;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    /**
     * The item starts still here, while Minecraft's constructor gives it a small random velocity.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_19915_(f_19796_.m_188501_() * 360f, 0);
        item = stack;
    }
    public ItemStack m_32055_() { return item; }
    @Override protected void m_8097_() { }
    /**
     * Only age and the pickup delay are ticked, with no gravity, movement or merging of nearby
     * stacks as Minecraft does.
     */
    @Override public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        if (!m_9236_().f_46443_ && (++age >= 6000 || item.m_41619_())) m_146870_();
    }
    @Override public void m_6123_(Player p) {
        if (m_9236_().f_46443_ || pickupDelay > 0 || item.m_41619_()) return;
        p.m_150109_().m_36054_(item);
        if (item.m_41619_()) m_146870_();
    }
    @Override protected void m_7380_(CompoundTag t) {
        t.m_128405_("Age", age); t.m_128405_("PickupDelay", pickupDelay);
        if (f_31988_ != null) t.m_128362_("Thrower", f_31988_);
        if (!item.m_41619_()) t.m_128365_("Item", item.serializeNBT());
    }
    @Override protected void m_7378_(CompoundTag t) {
        age = t.m_128451_("Age"); pickupDelay = t.m_128451_("PickupDelay");
        f_31988_ = t.m_128403_("Thrower") ? t.m_128342_("Thrower") : null;
        item = t.m_128441_("Item") ? ItemStack.m_41712_(t.m_128469_("Item")) : ItemStack.f_41583_;
    }
}
