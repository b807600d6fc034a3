// Stand-in for Forge 47's net.minecraftforge.network.NetworkDirection: only what the mod calls, plain behaviour.
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT, LOGIN_TO_SERVER, LOGIN_TO_CLIENT;
    public LogicalSide getReceptionSide() { return this == PLAY_TO_SERVER || this == LOGIN_TO_SERVER ? LogicalSide.SERVER : LogicalSide.CLIENT; }
    public LogicalSide getOriginationSide() { return getReceptionSide().isServer() ? LogicalSide.CLIENT : LogicalSide.SERVER; }
    public NetworkDirection reply() { return values()[ordinal() ^ 1]; }
}
