package com.Lanlemex.ashes.server.datagen.tags;

import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Handles all the entities tagged data.
 * <p>
 * A tag is like datapacks, it groups different data
 * and other mods will be able to use it using the exact
 * path of the tag. So you can use it like this: #groupwewantdefined.
 * Which saves a lot of time, instead of adding each entity
 * as a target.
 * We provide the different data from the provider `EntityTypeTagsProvider`.
 * We use the method `tag` to grab the tag for the entity, with the method
 * `add` we define which entities should be under that tag.
 * <p>
 * See {@link ModTags.EntityTypeTags}
 * for the entity tags the mod uses.
 * For more information about tags, check {@link EntityTypeTagsProvider}.
 */
public class ModEntityTagsData extends EntityTypeTagsProvider {
    public ModEntityTagsData(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(pOutput, pLookupProvider, "ashes", existingFileHelper);
    }

    /**
     * Every get() reads a registered entity type, so this only works after the mod's entities are
     * registered, as they are during data generation.
     */
    @Override
    protected void m_6577_(HolderLookup.Provider pProvider) {
        // ASHES_WITHER is the only mod entity placed in the shared Forge bosses tag.
        m_206424_(Tags.EntityTypes.BOSSES).m_255245_(ModEntities.ASHES_WITHER.get());
        m_206424_(EntityTypeTags.f_273841_)
                .m_255245_(ModEntities.ASHES_WITHER.get())
                .m_255245_(ModEntities.ASHES_ALLAY.get())
                .m_255245_(ModEntities.ASHES_WARDEN.get())
                .m_255245_(ModEntities.ASHES_MAGMA_CUBE.get());
        // ASHES_WITHER_TEAM holds ASHES_WITHER alone. It is not derived from ASHES_MOBS.
        m_206424_(ModTags.EntityTypeTags.ASHES_WITHER_TEAM).m_255245_(ModEntities.ASHES_WITHER.get());
        // Membership is set by hand, so a new mod entity is not in ASHES_MOBS until it is listed
        // here. Every mod entity tagged elsewhere in this method is among these nine.
        m_206424_(ModTags.EntityTypeTags.ASHES_MOBS)
                .m_255245_(ModEntities.ASHES_WITHER.get())
                .m_255245_(ModEntities.ASHES_ALLAY.get())
                .m_255245_(ModEntities.ASHES_CREEPER.get())
                .m_255245_(ModEntities.ASHES_SKELETON.get())
                .m_255245_(ModEntities.ASHES_WOLF.get())
                .m_255245_(ModEntities.ASHES_WARDEN.get())
                .m_255245_(ModEntities.ASHES_ROAMER.get())
                .m_255245_(ModEntities.ASHES_REAPER.get())
                .m_255245_(ModEntities.ASHES_MAGMA_CUBE.get());
        m_206424_(EntityTypeTags.f_13120_)
                .m_255245_(ModEntities.ASHES_SKELETON.get())
                .m_255245_(ModEntities.ASHES_REAPER.get());
    }
}
