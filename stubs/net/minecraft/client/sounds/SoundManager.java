// Stand-in for Minecraft 1.20.1's net.minecraft.client.sounds.SoundManager: only what the mod calls, plain behaviour.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public record Played(SoundInstance sound, int delay) {}
    public final List<Played> played = new ArrayList<>();
    public final List<SoundInstance> playing = new ArrayList<>();
    private final List<int[]> delays = new ArrayList<>();
    private final List<SoundInstance> delayed = new ArrayList<>();

    /**
     * Nothing is heard; sounds only go into lists, and delayed ones move to playing after their
     * ticks.
     */
    public void m_120367_(SoundInstance s) { played.add(new Played(s, 0)); playing.add(s); }
    public void m_120369_(SoundInstance s, int delay) { played.add(new Played(s, delay)); delayed.add(s); delays.add(new int[]{delay}); }

    public void tick() {
        for (int i = delays.size() - 1; i >= 0; i--) if (--delays.get(i)[0] <= 0) { playing.add(delayed.remove(i)); delays.remove(i); }
    }
}
