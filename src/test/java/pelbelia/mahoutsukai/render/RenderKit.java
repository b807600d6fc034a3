package pelbelia.mahoutsukai.render;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder.Drawn;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import pelbelia.mahoutsukai.TestWorld;

/** Drawing helpers shared by the render tests: what the client's global buffer source drew. */
public class RenderKit {
    @BeforeAll
    public static void boot() { mc(); }

    public static Minecraft mc() { TestWorld.level(); return Minecraft.m_91087_(); }
    public static ClientLevel level() { return mc().f_91073_; }
    public static MultiBufferSource.BufferSource buf() { return mc().m_91269_().m_110104_(); }

    /** Runs r and returns every batch the global buffer source drew, flushed at the end. */
    public static List<Drawn> draw(Runnable r) {
        buf().clear();
        r.run();
        buf().m_109911_();
        return List.copyOf(buf().drawn);
    }

    /** One AFTER_PARTICLES level-render frame with these entities as the only ones besides the player; the pose stack comes back balanced. */
    public static List<Drawn> frame(float pt, Entity... es) {
        ClientLevel l = level();
        List<Entity> others = new ArrayList<>();
        for (Entity e : l.m_104735_()) if (e != mc().f_91074_) { others.add(e); l.removeEntity(e.m_19879_()); }
        for (Entity e : es) l.addEntity(e);
        PoseStack pose = new PoseStack();
        List<Drawn> d = draw(() -> MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_PARTICLES, pose, new Matrix4f(), 0, pt, mc().f_91063_.m_109153_(), null)));
        assertTrue(pose.m_85851_());
        for (Entity e : es) l.removeEntity(e.m_19879_());
        others.forEach(l::addEntity);
        return d;
    }

    /** Non-empty batches whose bound texture path ends with tex and whose type name contains name (glowing particle types only when name asks for them). */
    public static List<Drawn> of(List<Drawn> d, String tex, String name) {
        return d.stream().filter(x -> !x.vertices().isEmpty() && x.texture() != null && x.texture().m_135815_().endsWith(tex) && x.type().toString().contains(name)
                && (name.contains("glow") || !x.type().toString().contains("_glow"))).toList();
    }

    /** "r,g,b,a" of vertex i of d. */
    public static String rgba(Drawn d, int i) {
        Vertex v = d.vertices().get(i);
        return v.r + "," + v.g + "," + v.b + "," + v.a;
    }

    public static <T extends Entity> T at(T e, double dx, double dy, double dz) {
        Entity p = mc().f_91074_;
        e.m_6034_(p.m_20185_() + dx, p.m_20186_() + dy, p.m_20189_() + dz);
        return e;
    }
}
