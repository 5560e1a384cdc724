// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class EntityTypeTagsProvider extends IntrinsicHolderTagsProvider<EntityType<?>> {
    public EntityTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
                                  ExistingFileHelper existingFileHelper) {
        // Keys a type by looking it up in Forge's entity-type registry, while Minecraft takes the
        // key of the type's built-in registry holder.
        super(output, Registries.f_256939_, lookupProvider, type -> ResourceKey.m_135785_(Registries.f_256939_, ForgeRegistries.ENTITY_TYPES.getKey(type)), modId, existingFileHelper);
    }
}
