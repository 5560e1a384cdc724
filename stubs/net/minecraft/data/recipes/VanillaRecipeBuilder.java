// Stand-in for Minecraft: the part its shaped, shapeless and cooking recipe builders share.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.RequirementsStrategy;
import net.minecraft.advancements.critereon.RecipeUnlockedTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

abstract class VanillaRecipeBuilder<B extends VanillaRecipeBuilder<B>> implements RecipeBuilder {
    final RecipeCategory category;
    final Item result;
    private final Advancement.Builder advancement = Advancement.Builder.m_285878_();
    private String group;

    VanillaRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result.m_5456_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public B m_126132_(String name, CriterionTriggerInstance criterion) {
        advancement.m_138386_(name, criterion);
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public B m_126145_(String group) {
        this.group = group;
        return (B) this;
    }

    @Override
    public Item m_142372_() {
        return result;
    }

    // Hands on the recipe of the given type: the group first, then the fields the builder writes.
    void save(Consumer<FinishedRecipe> consumer, ResourceLocation id, String type, Consumer<JsonObject> fields) {
        unlockedByOwnRecipe(advancement, id);
        JsonObject data = new JsonObject();
        if (group != null && !group.isEmpty()) data.addProperty("group", group);
        fields.accept(data);
        consumer.accept(new Result(id, type, data, advancement.m_138400_(), id.m_246208_("recipes/" + category.m_247710_() + "/")));
    }

    static String craftingCategory(RecipeCategory category) {
        // Only three categories are told apart here; Minecraft's mapping also files TOOLS under
        // equipment and REDSTONE under redstone, so those two come out as misc in this stub.
        return switch (category) {
            case BUILDING_BLOCKS -> "building";
            case COMBAT -> "equipment";
            default -> "misc";
        };
    }

    static void unlockedByOwnRecipe(Advancement.Builder advancement, ResourceLocation id) {
        if (advancement.m_138405_().isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        advancement.m_138396_(f_236353_).m_138386_("has_the_recipe", RecipeUnlockedTrigger.m_63728_(id))
                .m_138354_(AdvancementRewards.Builder.m_10009_(id)).m_138360_(RequirementsStrategy.f_15979_);
    }

    static JsonObject resultJson(Item result, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("item", ForgeRegistries.ITEMS.getKey(result).toString());
        if (count > 1) json.addProperty("count", count);
        return json;
    }

    // A vanilla recipe as its builder wrote it; its type is named directly, as the vanilla
    // serializers are not in the stand-in.
    record Result(ResourceLocation m_6445_, String type, JsonObject data, JsonObject m_5860_, ResourceLocation m_6448_) implements FinishedRecipe {
        @Override
        public void m_7917_(JsonObject json) {
            data.entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
        }

        @Override
        public JsonObject m_125966_() {
            JsonObject json = new JsonObject();
            json.addProperty("type", type);
            m_7917_(json);
            return json;
        }

        @Override
        public RecipeSerializer<?> m_6637_() {
            // Throws in this stub, unlike Minecraft's finished recipes, which return their
            // serializer; m_125966_ writes the type from the stored string instead.
            throw new UnsupportedOperationException("The stand-in has no " + type + " serializer");
        }
    }
}
