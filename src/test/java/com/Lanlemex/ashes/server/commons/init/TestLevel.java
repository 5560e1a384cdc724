package com.Lanlemex.ashes.server.commons.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.RecipeManager;

/** A server level whose registry access holds the damage types its damage sources name, with its recipes. */
public class TestLevel extends ServerLevel {
    private final RegistryAccess access = new RegistryAccess() {
        private final Registry<DamageType> damageTypes = new Registry<>() {
            private final Map<ResourceKey<DamageType>, Holder.Reference<DamageType>> holders = new HashMap<>();

            @Override
            public DamageType m_7745_(ResourceLocation name) {
                return null;
            }

            @Override
            public ResourceLocation m_7981_(DamageType value) {
                return null;
            }

            @Override
            public Holder.Reference<DamageType> m_246971_(ResourceKey<DamageType> key) {
                return holders.computeIfAbsent(key, k -> new Holder.Reference<>(k, new DamageType(k.m_135782_().m_135815_())));
            }
        };

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            return (Registry<E>) damageTypes;
        }
    };
    private final DamageSources damageSources = new DamageSources(access);
    private final RecipeManager recipes = new RecipeManager();

    public TestLevel() {
        super(null);
    }

    @Override
    public RegistryAccess m_9598_() {
        return access;
    }

    @Override
    public RecipeManager m_7465_() {
        return recipes;
    }

    @Override
    public DamageSources m_269111_() {
        return damageSources;
    }
}
