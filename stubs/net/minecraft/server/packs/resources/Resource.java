// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.Resource: only what the mod calls, plain behaviour.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public class Resource {
    private final String packId;
    private final Callable<InputStream> stream;
    public Resource(String packId, Callable<InputStream> stream) { this.packId = packId; this.stream = stream; }
    public String m_215506_() { return packId; }
    public InputStream m_215507_() throws IOException {
        try { return stream.call(); } catch (IOException e) { throw e; } catch (Exception e) { throw new IOException(e); }
    }
}
