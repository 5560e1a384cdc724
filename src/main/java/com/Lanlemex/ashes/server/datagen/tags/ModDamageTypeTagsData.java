package com.Lanlemex.ashes.server.datagen.tags;

import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.util.AshesModDamageTypes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.DamageTypeTagsProvider;
import net.minecraft.tags.DamageTypeTags;
import net.minecraftforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Handles all the damage type data for tags.
 * <p>
 * A tag is like datapacks, it groups different data
 * and other mods will be able to use it using the exact
 * path of the tag. So you can use it like this: #groupwewantdefined.
 * Which saves a lot of time, instead of adding each damage type
 * as a target.
 * We provide the different data from the provider `DamageTypeTagsProvider`.
 * We use the method `tag` to grab the tag for the damage type, with the method
 * `add` we define which damage types should be under that tag.
 * <p>
 * See {@link ModTags.DamageTypeTags}
 * For more information about tags, check {@link DamageTypeTagsProvider}.
 */
public class ModDamageTypeTagsData extends DamageTypeTagsProvider {

    public ModDamageTypeTagsData(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(pOutput, pLookupProvider, "ashes", existingFileHelper);
    }

    @Override
    protected void m_6577_(HolderLookup.Provider provider) {
        // BLEEDING is in every tag in this method. ASHES_DAMAGE is in all of them except
        // f_273918_, and MAUL_SMASH is in fewer. Check the whole method when adding or removing a
        // damage type.
        m_206424_(DamageTypeTags.f_273821_)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE)
                .m_255204_(AshesModDamageTypes.MAUL_SMASH);
        m_206424_(DamageTypeTags.f_268490_)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE);
        m_206424_(DamageTypeTags.f_268437_)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE);
        m_206424_(DamageTypeTags.f_268630_)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE);
        m_206424_(DamageTypeTags.f_276146_)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE)
                .m_255204_(AshesModDamageTypes.MAUL_SMASH);
        m_206424_(DamageTypeTags.f_268413_)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE)
                .m_255204_(AshesModDamageTypes.MAUL_SMASH);
        m_206424_(DamageTypeTags.f_268738_)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE);
        m_206424_(ModTags.OtherModTags.EEEABsMobsTags.BYPASSES_DAMAGE_ADAPT)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE)
                .m_255204_(AshesModDamageTypes.MAUL_SMASH);
        // MAUL_SMASH is left out here, though it is in the two tags on either side.
        m_206424_(ModTags.OtherModTags.EEEABsMobsTags.BYPASSES_DAMAGE_CAP)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE);
        m_206424_(ModTags.OtherModTags.EEEABsMobsTags.BYPASSES_DAMAGE_REDUCE)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE)
                .m_255204_(AshesModDamageTypes.MAUL_SMASH);
        m_206424_(ModTags.OtherModTags.CataclysmTags.BLOCK_SELF_REGEN)
                .m_255204_(AshesModDamageTypes.BLEEDING)
                .m_255204_(AshesModDamageTypes.ASHES_DAMAGE)
                .m_255204_(AshesModDamageTypes.MAUL_SMASH);
        m_206424_(DamageTypeTags.f_273918_)
                .m_255204_(AshesModDamageTypes.BLEEDING);
        // This tag has no damage types of its own, only optional references resolved at load. It
        // therefore takes every member of the six tags, including ones added elsewhere. For
        // example, MAUL_SMASH reaches it through f_276146_ and f_268413_ even though it is absent
        // from the other four.
        m_206424_(ModTags.DamageTypeTags.BYPASSES_DEFENSE)
                .addOptionalTag(DamageTypeTags.f_268490_)
                .addOptionalTag(DamageTypeTags.f_268437_)
                .addOptionalTag(DamageTypeTags.f_268413_)
                .addOptionalTag(DamageTypeTags.f_268630_)
                .addOptionalTag(DamageTypeTags.f_276146_)
                .addOptionalTag(DamageTypeTags.f_268738_);
    }
}
