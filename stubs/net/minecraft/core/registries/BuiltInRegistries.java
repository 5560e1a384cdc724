// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** The same registries as Forge's of each key, as Forge wraps the vanilla ones. */
public class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = ForgeRegistry.of(ForgeRegistries.Keys.ITEMS);
    public static final Registry<Enchantment> f_256876_ = ForgeRegistry.of(ForgeRegistries.Keys.ENCHANTMENTS);
    public static final Registry<Attribute> f_256951_ = ForgeRegistry.of(ForgeRegistries.Keys.ATTRIBUTES);
    public static final Registry<Potion> f_256980_ = ForgeRegistry.of(ForgeRegistries.Keys.POTIONS);
    public static final Registry<ParticleType<?>> f_257034_ = ForgeRegistry.of(ForgeRegistries.Keys.PARTICLE_TYPES);
}
