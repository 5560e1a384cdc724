/*
 * Advancement criterion checked with a player, a killer and a target entity. trigger hands all
 * three to each instance's matches, which passes only when its killer predicate accepts the killer
 * and its target predicate accepts the target, both in that player's context. Instances come from
 * JSON, where either key may be omitted and then falls back to EntityPredicate.f_36550_, or from
 * the nested Builder. Serialisation writes a key only when its predicate is not that f_36550_
 * object.
 */
package com.Lanlemex.ashes.server.commons.advancements;

import com.Lanlemex.ashes.AshesModLoader;
import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityKilledByAnotherEntityTrigger extends SimpleCriterionTrigger<EntityKilledByAnotherEntityTrigger.TriggerInstance> {

    static final ResourceLocation ID = AshesModLoader.prefix("entity_killed_by_another_entity_trigger");

    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected EntityKilledByAnotherEntityTrigger.TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        // A missing key leaves that side as f_36550_, so a JSON entry can constrain only the
        // killer or only the target.
        EntityPredicate killerPredicate = json.has("killer") ? EntityPredicate.m_36614_(json.get("killer")) : EntityPredicate.f_36550_;
        EntityPredicate targetPredicate = json.has("target") ? EntityPredicate.m_36614_(json.get("target")) : EntityPredicate.f_36550_;
        return new EntityKilledByAnotherEntityTrigger.TriggerInstance(player, killerPredicate, targetPredicate);
    }

    public void trigger(ServerPlayer player, Entity killer, Entity target) {
        // The lambda passes the same player, killer and target to matches.
        this.m_66234_(player, instance -> instance.matches(player, killer, target));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {

        private final EntityPredicate killer;
        private final EntityPredicate target;


        public TriggerInstance(ContextAwarePredicate player, EntityPredicate killer, EntityPredicate target) {
            super(EntityKilledByAnotherEntityTrigger.ID, player);
            this.killer = killer;
            this.target = target;
        }

        public boolean matches(ServerPlayer player, Entity killer, Entity target) {
            // Both predicates must pass; the player supplies the context for each check.
            return (this.killer.m_36611_(player, killer) && this.target.m_36611_(player, target));
        }

        @Override
        public JsonObject m_7683_(SerializationContext context) {
            JsonObject json = super.m_7683_(context);
            // The comparison is by object identity, so a predicate with equal content but a
            // different object is still written out.
            if (killer != EntityPredicate.f_36550_) json.add("killer", killer.m_36606_());
            if (target != EntityPredicate.f_36550_) json.add("target", target.m_36606_());
            return json;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {

            private EntityPredicate killer;
            private EntityPredicate target;


            public Builder() {
                // The defaults are built through EntityPredicate.Builder rather than taken from
                // f_36550_.
                killer = EntityPredicate.Builder.m_36633_().m_36662_();
                target = EntityPredicate.Builder.m_36633_().m_36662_();

            }

            public Builder killer(EntityPredicate killer) {
                this.killer = killer;
                return this;
            }

            public Builder target(EntityPredicate target) {
                this.target = target;
                return this;
            }

            public TriggerInstance build() {
                // build always uses ContextAwarePredicate.f_285567_ as the player condition;
                // Builder has no setter for it.
                return new TriggerInstance(ContextAwarePredicate.f_285567_, killer, target);
            }
        }
    }
}
