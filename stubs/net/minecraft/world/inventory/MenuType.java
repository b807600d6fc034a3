// Stand-in for Minecraft 1.20.1's net.minecraft.world.inventory.MenuType: only what the mod calls, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;
    public MenuType(MenuSupplier<T> constructor) { this.constructor = constructor; }
    public T m_39985_(int id, Inventory inv) { return constructor.create(id, inv); }
    public T create(int id, Inventory inv, net.minecraft.network.FriendlyByteBuf buf) { return constructor instanceof net.minecraftforge.network.IContainerFactory<T> f ? f.create(id, inv, buf) : m_39985_(id, inv); }

    @FunctionalInterface
    public interface MenuSupplier<T extends AbstractContainerMenu> { T create(int id, Inventory inv); }
}
