/*
 * Registers four recipe serializers under the "ashes" namespace, each created through its recipe
 * class's nested Serializer constructor when registration runs. register attaches the deferred
 * register to the mod event bus, and the RegistryObject fields are usable only after that
 * registration has happened.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.custom.recipe.TraitRecipe;
import com.Lanlemex.ashes.custom.recipe.UpgradeRecipe;
import com.Lanlemex.ashes.server.commons.recipe.AshesSmithingTransform;
import com.Lanlemex.ashes.server.commons.recipe.NbtSmithingTransform;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializer {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(Registries.f_256764_, "ashes");

    /**
     * Ids combine namespace and path, so this entry is "ashes:nbt_smithing"; a recipe naming that
     * id as its type is read by NbtSmithingTransform.Serializer.
     */
    public static final RegistryObject<RecipeSerializer<NbtSmithingTransform>> NBT_SMITHING_SERIALIZER = SERIALIZERS.register("nbt_smithing", NbtSmithingTransform.Serializer::new);
    public static final RegistryObject<RecipeSerializer<UpgradeRecipe>> UPGRADE_SERIALIZER = SERIALIZERS.register("upgrade", UpgradeRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<TraitRecipe>> TRAIT_SERIALIZER = SERIALIZERS.register("trait", TraitRecipe.Serializer::new);
    /**
     * The id is "equipment_transform", not the field name EQU_SMITHING, so recipes must refer to
     * the id.
     */
    public static final RegistryObject<RecipeSerializer<AshesSmithingTransform>> EQU_SMITHING = SERIALIZERS.register("equipment_transform", AshesSmithingTransform.Serializer::new);


    public static void register(IEventBus modEventBus) {
        SERIALIZERS.register(modEventBus);
    }
}
