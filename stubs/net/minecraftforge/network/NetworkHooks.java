// Stand-in for Forge 47's net.minecraftforge.network.NetworkHooks: only what the mod calls, plain behaviour.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundContainerSetContentPacket;
import java.util.function.Consumer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int windowIds;
    public static void openScreen(ServerPlayer player, MenuProvider provider) { openScreen(player, provider, buf -> {}); }
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // Window ids come from one counter shared by every player, cycling 1 to 100 (0 gives 1, 99
        // gives 100, 100 gives 1); Forge takes the next id from the player's own counter.
        AbstractContainerMenu menu = provider.m_7208_(windowIds = windowIds % 100 + 1, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        player.f_36096_ = menu;
        player.send(new PlayMessages.OpenContainer(menu.m_6772_(), menu.f_38840_, provider.m_5446_(), buf));
        player.send(new ClientboundContainerSetContentPacket(menu.f_38840_, menu.f_38839_.stream().map(s -> s.m_7993_().m_41777_()).toList()));
    }
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new PlayMessages.SpawnEntity(entity); }
}
