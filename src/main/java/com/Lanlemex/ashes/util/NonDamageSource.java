/*
 * Damage source whose death message can leave out the credited killer. m_6157_ builds the key
 * "death.attack." plus m_269415_().f_268677_(); when target.m_21232_() is null, or its type equals
 * one of the entity types given to the constructor, only the target's name is filled in. Any other
 * credited entity switches to the key with ".player" appended and adds that entity's name, so with
 * no types passed every credited entity takes the ".player" key.
 */
package com.Lanlemex.ashes.util;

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

    public NonDamageSource(Holder<DamageType> ty, EntityType<?>... entities) {
        super(ty);
        this.entities = Arrays.stream(entities).toList();
    }

    @Override
    public @NotNull Component m_6157_(LivingEntity target) {
        LivingEntity livingEntity = target.m_21232_();
        String key = "death.attack." + this.m_269415_().f_268677_();
        String keyLiving = key + ".player";
        if (livingEntity != null) {
            for (EntityType<?> e : this.entities) {
                if (e.equals(livingEntity.m_6095_())) {
                    return Component.m_237110_(key, target.m_5446_());
                }
            }
            return Component.m_237110_(keyLiving, target.m_5446_(), livingEntity.m_5446_());
        }
        return Component.m_237110_(key, target.m_5446_());
    }
}
