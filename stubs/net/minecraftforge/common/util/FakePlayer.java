// Stand-in for Forge 47's net.minecraftforge.common.util.FakePlayer: only what the mod calls, plain behaviour.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class FakePlayer extends ServerPlayer {
    /**
     * Sets no connection, where Forge installs a fake network handler.
     */
    public FakePlayer(ServerLevel level, GameProfile name) { super(level.m_7654_(), level, name); }
    @Override public void m_8119_() {}
    @Override public boolean m_7099_(Player other) { return false; }
    @Override public void m_5661_(Component msg, boolean actionBar) {}
}
