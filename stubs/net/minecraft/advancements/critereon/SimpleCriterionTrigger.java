// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    private final Map<PlayerAdvancements, Set<CriterionTrigger.Listener<T>>> players = new HashMap<>();

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    /** The "player" condition is not read: the mod's data gives none. */
    @Override
    public final T m_5868_(JsonObject p_66246_, DeserializationContext p_66247_) {
        return this.m_7214_(p_66246_, ContextAwarePredicate.f_285567_, p_66247_);
    }

    @Override
    public void m_6467_(PlayerAdvancements p_66243_, CriterionTrigger.Listener<T> p_66244_) {
        this.players.computeIfAbsent(p_66243_, k -> new LinkedHashSet<>()).add(p_66244_);
    }

    /** Grants the criterion of each of the player's listeners whose instance passes the test. */
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        PlayerAdvancements advancements = player.m_8960_();
        List<CriterionTrigger.Listener<T>> matched = new ArrayList<>();
        for (CriterionTrigger.Listener<T> listener : this.players.getOrDefault(advancements, Set.of())) {
            if (test.test(listener.m_13685_())) {
                matched.add(listener);
            }
        }
        matched.forEach(listener -> listener.m_13686_(advancements));
    }
}
