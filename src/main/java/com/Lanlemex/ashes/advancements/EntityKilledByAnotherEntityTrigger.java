/*
 * Defines an advancement criterion that is met when one entity kills another and both entities
 * pass JSON-configured entity predicates. m_7214_ reads the optional "killer" and "target" objects
 * into a TriggerInstance. m_7683_ writes them back out, skipping any that are still the f_36550_
 * default. Server code calls trigger with the player to credit and the two entities, and each
 * listening instance tests both predicates. Builder makes instances in code with an unconstrained
 * player predicate.
 */
package com.Lanlemex.ashes.advancements;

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

public class EntityKilledByAnotherEntityTrigger extends SimpleCriterionTrigger<EntityKilledByAnotherEntityTrigger.TriggerInstance>
{
    static final ResourceLocation ID = AshesModLoader.prefix("entity_killed_by_another_entity_trigger");

    @Override
    public ResourceLocation m_7295_()
    {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate playerPredicate, DeserializationContext context)
    {
        // A missing key falls back to the shared f_36550_ object; m_7683_ compares against that
        // exact object to leave the key out again.
        EntityPredicate killer = json.has("killer") ? EntityPredicate.m_36614_(json.get("killer")) : EntityPredicate.f_36550_;
        EntityPredicate target = json.has("target") ? EntityPredicate.m_36614_(json.get("target")) : EntityPredicate.f_36550_;
        return new TriggerInstance(playerPredicate, killer, target);
    }

    public void trigger(ServerPlayer serverplayer, Entity killer, Entity target)
    {
        // The lambda passes the same player and both entities on to every instance tested, so the
        // killer and target predicates are evaluated in the player's context.
        this.m_66234_(serverplayer, instance -> instance.matches(serverplayer, killer, target));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance
    {
        private final EntityPredicate killer;
        private final EntityPredicate target;

        public TriggerInstance(ContextAwarePredicate playerPredicate, EntityPredicate killer, EntityPredicate target)
        {
            super(EntityKilledByAnotherEntityTrigger.ID, playerPredicate);
            this.killer = killer;
            this.target = target;
        }

        /**
         * Both predicates must pass; if the killer check fails, the target predicate is never
         * evaluated.
         */
        public boolean matches(ServerPlayer serverplayer, Entity killer, Entity target)
        {
            return this.killer.m_36611_(serverplayer, killer) && this.target.m_36611_(serverplayer, target);
        }

        @Override
        public JsonObject m_7683_(SerializationContext context)
        {
            JsonObject json = super.m_7683_(context);
            // This is an identity check, so a predicate parsed from JSON is always written back,
            // even if it matches the same entities as the default.
            if (this.killer != EntityPredicate.f_36550_) {
                json.add("killer", this.killer.m_36606_());
            }
            if (this.target != EntityPredicate.f_36550_) {
                json.add("target", this.target.m_36606_());
            }
            return json;
        }

        public static Builder builder()
        {
            return new Builder();
        }

        public static class Builder
        {
            /**
             * These defaults are new objects rather than f_36550_, so m_7683_ writes both out even
             * when killer or target is never set.
             */
            private  EntityPredicate killer = EntityPredicate.Builder.m_36633_().m_36662_();
            private  EntityPredicate target = EntityPredicate.Builder.m_36633_().m_36662_();

            public Builder killer(EntityPredicate killer)
            {
                this.killer = killer;
                return this;
            }

            public Builder target(EntityPredicate target)
            {
                this.target = target;
                return this;
            }

            public TriggerInstance build()
            {
                // The player condition is fixed to f_285567_, so instances built here do not
                // filter on the player.
                return new TriggerInstance(ContextAwarePredicate.f_285567_, this.killer, this.target);
            }
        }
    }
}
