/*
 * A damage source that carries a list of entity types. Its m_6157_ builds the translatable death
 * message from the key "death.attack." plus the damage type's f_268677_, and names the entity from
 * target.m_21232_() only when that entity's type is not in the list.
 */
package com.Lanlemex.ashes.server.util;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class NonDamageSource extends DamageSource {
    protected final List<EntityType<?>> entities;
    public NonDamageSource(Holder<DamageType> type, EntityType<?>... entities) {
        super(type);
        // Stream.toList yields an unmodifiable list of the varargs; when no types are passed the
        // list is empty, and every credited entity is named.
        this.entities = Arrays.stream(entities).toList();
    }

    @NotNull @Override
    public Component m_6157_(LivingEntity target) {
        LivingEntity livingEntity = target.m_21232_();
        String key = "death.attack." + this.m_269415_().f_268677_();
        String playerKey = key + ".player";
        if (livingEntity != null) {
            for (EntityType<?> entityType : entities) {
                // A matching type switches to the single-name message, which leaves that entity's
                // name out.
                if (entityType.equals(livingEntity.m_6095_())) return Component.m_237110_(key, new Object[]{target.m_5446_()});
            }
        }
        // The two-name branch uses the player key; the single-name branch uses the base key.
        return livingEntity != null ? Component.m_237110_(playerKey, new Object[]{target.m_5446_(), livingEntity.m_5446_()}) : Component.m_237110_(key, new Object[]{target.m_5446_()});
    }
}
