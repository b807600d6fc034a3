package pelbelia.mahoutsukai;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import example.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The booted example host, shared by every test. */
public class TestWorld {
    private static int columns;

    public static ServerLevel level() { ExampleHost.boot(); return ExampleHost.level; }

    /** The player whose client is the stand-in Minecraft. */
    public static ServerPlayer player() { ExampleHost.boot(); return ExampleHost.player; }

    public static void tick(int ticks) { ExampleHost.boot(); ExampleHost.tick(ticks); }

    /** A position in a column of the level that no other test uses. */
    public static BlockPos freshPos() { columns++; return new BlockPos(columns * 100, 64, 1000); }

    /** Another server player in the level, at pos, with no client. */
    public static ServerPlayer newPlayer(String name, BlockPos pos) {
        ServerLevel level = level(); // boots first, so ExampleHost.server is set
        ServerPlayer p = new ServerPlayer(ExampleHost.server, level, new GameProfile(UUID.randomUUID(), name));
        p.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        ExampleHost.server.m_6846_().m_11262_(Connection.link(null, null), p);
        return p;
    }
}
