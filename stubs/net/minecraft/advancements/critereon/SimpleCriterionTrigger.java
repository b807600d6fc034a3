// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.SimpleCriterionTrigger: only what the mod calls, plain behaviour.
package net.minecraft.advancements.critereon;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<PlayerAdvancements, Set<Listener<T>>> players = new HashMap<>();
    @Override public final void m_6467_(PlayerAdvancements advancements, Listener<T> listener) { players.computeIfAbsent(advancements, a -> new LinkedHashSet<>()).add(listener); }
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        PlayerAdvancements adv = player.m_8960_();
        // Tests only the given predicate; the game's trigger also checks each instance's player
        // condition.
        for (Listener<T> l : List.copyOf(players.getOrDefault(adv, Set.of()))) if (test.test(l.m_13685_())) l.m_13686_(adv);
    }
}
