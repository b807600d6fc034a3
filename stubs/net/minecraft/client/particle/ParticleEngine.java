// Stand-in for Minecraft 1.20.1's net.minecraft.client.particle.ParticleEngine: only what the mod calls, plain behaviour.
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private final Map<ParticleRenderType, Queue<Particle>> f_107289_ = new HashMap<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new HashMap<>();
    protected ClientLevel f_107287_;

    public void m_107342_(ClientLevel level) { f_107287_ = level; f_107289_.clear(); }

    public <T extends ParticleOptions> void m_107381_(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }

    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation key = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        MutableSpriteSet set = new MutableSpriteSet();
        // Fills the set at once with one sprite named from the registry key, whereas Minecraft
        // fills sprite sets from particle definitions on resource reload.
        set.sprites.add(new TextureAtlasSprite(TextureAtlas.f_118260_, key == null ? new ResourceLocation("missingno") : new ResourceLocation(key.m_135827_(), "particle/" + key.m_135815_()), 0, 1, 0, 1));
        spriteSets.put(type, set);
        providers.put(type, registration.m_107419_(set));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> p = (ParticleProvider<T>) providers.get(options.m_6012_());
        // Falls back to the client's current level when none was set; Minecraft's engine uses only
        // its own level.
        ClientLevel level = f_107287_ != null ? f_107287_ : Minecraft.m_91087_().f_91073_;
        if (p == null || level == null) return null;
        Particle particle = p.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) m_107344_(particle);
        return particle;
    }

    /**
     * Adds straight to an unbounded queue, whereas Minecraft holds new particles until the next
     * tick and caps each queue, dropping the oldest.
     */
    public void m_107344_(Particle p) { f_107289_.computeIfAbsent(p.m_7556_(), t -> new ArrayDeque<>()).add(p); }

    public void m_107388_() {
        for (Queue<Particle> q : f_107289_.values()) {
            for (Particle p : new ArrayList<>(q)) p.m_5989_();
            q.removeIf(p -> !p.m_107276_());
        }
    }

    public void render(Camera camera, float partialTick) {
        Tesselator t = Tesselator.m_85913_();
        for (Map.Entry<ParticleRenderType, Queue<Particle>> e : f_107289_.entrySet()) {
            if (e.getKey() == ParticleRenderType.f_107434_ || e.getValue().isEmpty()) continue;
            BufferBuilder b = t.m_85915_();
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            e.getKey().m_6505_(b, Minecraft.m_91087_().m_91097_());
            for (Particle p : e.getValue()) p.m_5744_(b, camera, partialTick);
            e.getKey().m_6294_(t);
        }
    }

    public List<Particle> all() { List<Particle> out = new ArrayList<>(); f_107289_.values().forEach(out::addAll); return out; }
    public int count() { return f_107289_.values().stream().mapToInt(Queue::size).sum(); }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> { ParticleProvider<T> m_107419_(SpriteSet sprites); }

    public static class MutableSpriteSet implements SpriteSet {
        public final List<TextureAtlasSprite> sprites = new ArrayList<>();
        public TextureAtlasSprite m_213979_(RandomSource random) { return sprites.get(random.m_188503_(sprites.size())); }
    }
}
