// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.advancements.critereon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the killed entity's type and the killing blow's direct entity type are tested; Minecraft's
 * predicates also test damage tags, the source entity and more.
 */
public class KilledTrigger extends VanillaCriterionTrigger<KilledTrigger.TriggerInstance> {
    private static final ResourceLocation ID = new ResourceLocation("player_killed_entity");

    public KilledTrigger() {
        super(ID, TriggerInstance::new);
    }

    public void m_48104_(ServerPlayer player, Entity entity, DamageSource source) {
        this.m_66234_(player, instance -> EntityPredicate.matchesJson(instance.conditions.get("entity"), player, entity)
                && DamageSourcePredicate.matchesJson(instance.conditions.get("killing_blow"), player, source));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }

        public static TriggerInstance m_48134_(EntityPredicate.Builder entity) {
            TriggerInstance instance = new TriggerInstance(ContextAwarePredicate.f_285567_);
            instance.conditions.add("entity", EntityPredicate.wrapJson(entity.m_36662_()));
            return instance;
        }

        public static TriggerInstance m_48136_(EntityPredicate.Builder entity, DamageSourcePredicate.Builder killingBlow) {
            TriggerInstance instance = m_48134_(entity);
            instance.conditions.add("killing_blow", killingBlow.toJson());
            return instance;
        }
    }
}
