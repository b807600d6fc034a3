// Stand-in for Forge 47's net.minecraftforge.network.PlayMessages: only what the mod calls, plain behaviour.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import java.util.UUID;

public class PlayMessages {
    public static class SpawnEntity implements Packet<ClientGamePacketListener> {
        private final int typeId, entityId;
        private final UUID uuid;
        /**
         * Position, velocity and angles keep full precision here; Forge packs the angles into
         * bytes and the velocity into clamped integers, and also carries head yaw.
         */
        private final double posX, posY, posZ, velX, velY, velZ;
        private final float pitch, yaw;
        private final byte[] additional;

        public SpawnEntity(Entity e) {
            typeId = ((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).getID(e.m_6095_());
            entityId = e.m_19879_(); uuid = e.m_20148_();
            posX = e.m_20185_(); posY = e.m_20186_(); posZ = e.m_20189_();
            Vec3 v = e.m_20184_(); velX = v.f_82479_; velY = v.f_82480_; velZ = v.f_82481_;
            pitch = e.m_146909_(); yaw = e.m_146908_();
            FriendlyByteBuf buf = new FriendlyByteBuf();
            if (e instanceof IEntityAdditionalSpawnData d) d.writeSpawnData(buf);
            additional = new byte[buf.readableBytes()];
            buf.readBytes(additional);
        }

        public FriendlyByteBuf getAdditionalData() { return new FriendlyByteBuf(Unpooled.wrappedBuffer(additional)); }

        @Override
        public void m_5797_(ClientGamePacketListener listener) {
            Minecraft mc = Minecraft.m_91087_();
            EntityType<?> type = ((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).getValue(typeId);
            if (mc == null || mc.f_91073_ == null || type == null || !(listener instanceof ClientPacketListener cpl)) return;
            Entity e = type.customClientSpawn(this, mc.f_91073_);
            if (cpl.spawn(e, entityId, uuid, posX, posY, posZ, yaw, pitch, new Vec3(velX, velY, velZ)) != null && e instanceof IEntityAdditionalSpawnData d)
                d.readSpawnData(getAdditionalData());
        }
    }

    public static class OpenContainer implements Packet<ClientGamePacketListener> {
        private final MenuType<?> type;
        private final int windowId;
        private final Component name;
        private final byte[] additional;

        public OpenContainer(MenuType<?> type, int windowId, Component name, FriendlyByteBuf buf) { this.type = type; this.windowId = windowId; this.name = name; additional = new byte[buf.readableBytes()]; buf.readBytes(additional); }

        public FriendlyByteBuf getAdditionalData() { return new FriendlyByteBuf(Unpooled.wrappedBuffer(additional)); }

        @Override
        public void m_5797_(ClientGamePacketListener listener) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc == null || mc.f_91074_ == null) return;
            // The menu is built and set on the player before any screen lookup, whereas Forge
            // builds it only when a screen factory exists for the type.
            AbstractContainerMenu menu = type.create(windowId, mc.f_91074_.m_150109_(), getAdditionalData());
            mc.f_91074_.f_36096_ = menu;
            MenuScreens.open(type, menu, mc.f_91074_.m_150109_(), name);
        }
    }
}
