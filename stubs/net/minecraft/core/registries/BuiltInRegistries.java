// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;

public class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = simple();
    public static final Registry<Enchantment> f_256876_ = simple();
    public static final Registry<Attribute> f_256951_ = simple();
    public static final Registry<Potion> f_256980_ = simple();
    public static final Registry<ParticleType<?>> f_257034_ = simple();

    private static <T> Registry<T> simple() {
        Map<ResourceLocation, T> byName = new HashMap<>();
        return new Registry<>() {
            @Override
            public T m_7745_(ResourceLocation name) { return byName.get(name); }

            @Override
            public ResourceLocation m_7981_(T value) {
                return byName.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
            }

            @Override
            public Holder.Reference<T> m_246971_(ResourceKey<T> key) { return new Holder.Reference<>(key, byName.get(key.m_135782_())); }
        };
    }
}
