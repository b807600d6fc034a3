// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriterionTrigger: only what the mod calls, plain behaviour.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();
    void m_6467_(PlayerAdvancements advancements, Listener<T> listener);

    /**
     * Lacks the game's equals and hashCode, so sets keep equal listeners apart.
     */
    class Listener<T extends CriterionTriggerInstance> {
        private final T trigger;
        private final Advancement advancement;
        private final String criterion;
        public Listener(T trigger, Advancement advancement, String criterion) { this.trigger = trigger; this.advancement = advancement; this.criterion = criterion; }
        public T m_13685_() { return trigger; }
        public void m_13686_(PlayerAdvancements advancements) { advancements.m_135988_(advancement, criterion); }
    }
}
