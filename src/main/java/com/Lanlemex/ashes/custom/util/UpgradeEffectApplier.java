/*
 * Carries an upgrade bundle of enchantments, attribute entries and parameterised custom effects,
 * and moves it between JSON, NBT, network buffers and item stacks. applyEffects writes a bundle
 * onto a stack, raising enchantments and storing attributes and custom effects in two compound
 * tags named by CustomEffects.Tags, and getEffectsFromItem reads those tags back together with
 * every enchantment on the stack. mergeEffects folds several bundles into one, with stacking rules
 * that depend on the enchantment or custom effect type. The Effects record's fromJson,
 * toNBT/fromNBT and toNetwork/fromNetwork pairs must agree on field names and order.
 */
package com.Lanlemex.ashes.custom.util;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.init.CustomEffects;
import com.Lanlemex.ashes.server.util.MathUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;

public class UpgradeEffectApplier {

    /**
     * Merges the bundle into the stack in three independent passes; entries on the stack that the
     * bundle does not mention stay in the maps and tags it writes.
     */
    public static void applyEffects(ItemStack stack, Effects effects) {
        // ---------- 附魔 ----------
        Map<Enchantment, Integer> currentEnchants = EnchantmentHelper.m_44831_(stack);
        // Enchantments only go up: with Sharpness 3 on the stack, an entry of level 2 leaves 3 and
        // an entry of level 5 sets 5. Ids not found in the registry are ignored.
        for (EnchantmentEntry ench : effects.enchantments) {
            Enchantment enchantment = BuiltInRegistries.f_256876_.m_7745_(new ResourceLocation(ench.enchantment));
            if (enchantment != null) {
                int newLevel = ench.level;
                int oldLevel = currentEnchants.getOrDefault(enchantment, 0);
                if (newLevel > oldLevel) {
                    currentEnchants.put(enchantment, newLevel);
                }
            }
        }
        // The merged map is written back in one call after all entries are compared, so several
        // entries for one enchantment end at their highest level.
        EnchantmentHelper.m_44865_(currentEnchants, stack);

        // ---------- 属性 ----------
        if (!effects.attributes.isEmpty()) {
            CompoundTag upgradesTag = stack.m_41698_(CustomEffects.Tags.ATTRIBUTES.getName());
            for (AttributeEntry attr : effects.attributes) {
                // Keys combine attribute id and slot name, so a later entry for the same attribute
                // and slot overwrites the stored amount instead of adding to it; the slot name is
                // also stored as a field so readers need not parse it from the key.
                String key = attr.attribute + "_" + attr.slot.m_20751_();
                CompoundTag attrTag = new CompoundTag();
                attrTag.m_128347_("Amount", attr.amount);
                // Operation is stored by ordinal and read back by indexing
                // AttributeModifier.Operation.values(), so the enum order must stay fixed.
                attrTag.m_128405_("Operation", attr.operation.ordinal());
                attrTag.m_128359_("Slot", attr.slot.m_20751_());
                upgradesTag.m_128365_(key, attrTag);
            }
        }

        // ---------- 自定义效果（存入 APPLY_EFFECTS 标签）----------
        if (!effects.custom.isEmpty()) {
            // Each custom effect is stored under its type id with its params as a nested compound;
            // two entries of one type leave only the last.
            CompoundTag customTag = stack.m_41698_(CustomEffects.Tags.APPLY_EFFECTS.getName());
            for (CustomEffectEntry custom : effects.custom) {
                ResourceLocation type = custom.type;
                CompoundTag paramTag = getParamTag(custom);
                customTag.m_128365_(type.toString(), paramTag);
            }
        }
    }

    /**
     * Converts only primitive params: every number becomes a double, so 3 is read back as 3.0,
     * while nested objects, arrays and JSON nulls are dropped.
     */
    @NotNull
    private static CompoundTag getParamTag(CustomEffectEntry custom) {
        JsonObject params = custom.params;
        CompoundTag paramTag = new CompoundTag();
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            JsonElement el = entry.getValue();
            if (el.isJsonPrimitive()) {
                JsonPrimitive prim = el.getAsJsonPrimitive();
                if (prim.isNumber()) paramTag.m_128347_(entry.getKey(), prim.getAsDouble());
                else if (prim.isBoolean()) paramTag.m_128379_(entry.getKey(), prim.getAsBoolean());
                else if (prim.isString()) paramTag.m_128359_(entry.getKey(), prim.getAsString());
            }
        }
        return paramTag;
    }

    /**
     * 合并多个效果，生成一个最终的 Effects
     */
    public static Effects mergeEffects(List<Effects> effectsList) {
        // Enchantments are merged by id string, attributes by attribute-plus-slot key and custom
        // effects by type, in the order the bundles are listed.
        Map<String, Integer> enchantmentMap = new HashMap<>();
        Map<String, AttributeEntry> attributeMap = new HashMap<>();
        Map<ResourceLocation, JsonObject> customMap = new HashMap<>();

        for (Effects eff : effectsList) {
            // 附魔：等级叠加并设上限，单级附魔固定为 1
            for (EnchantmentEntry ench : eff.enchantments) {
                // existing is the level summed from earlier bundles, 0 for the first occurrence.
                int existing = enchantmentMap.getOrDefault(ench.enchantment, 0);
                Enchantment enchantment = BuiltInRegistries.f_256876_.m_7745_(new ResourceLocation(ench.enchantment));
                if (enchantment == null) continue;
                // When either check on the enchantment holds, its level is pinned to 1 however
                // many bundles carry it.
                if (enchantment.m_6589_() || enchantment.m_6586_() == 1){
                    enchantmentMap.put(ench.enchantment, 1);
                    continue;
                }
                // Levels add up, capped at 4 for the enchantment whose id matches
                // Enchantments.f_44960_ and at 12 for the rest; for example levels 5 then 9 of
                // another enchantment give 5, then min(14, 12) = 12.
                if (ench.enchantment.equals(Objects.requireNonNull(BuiltInRegistries.f_256876_.m_7981_(Enchantments.f_44960_)).toString())) {
                    enchantmentMap.put(ench.enchantment, Math.min(ench.level+existing,4));
                } else{
                    enchantmentMap.put(ench.enchantment, Math.min(ench.level+existing,12));
                }
            }
            // 属性：同 attribute+slot 的数值叠加
            for (AttributeEntry attr : eff.attributes) {
                String key = attr.attribute + "_" + attr.slot.m_20751_();
                AttributeEntry existing = attributeMap.get(key);
                if (existing != null) {
                    // Amounts add, so 2.0 and 3.5 give 5.5; the merged entry takes the later
                    // bundle's operation, even if it differs from the earlier one.
                    double newAmount = existing.amount + attr.amount;
                    attributeMap.put(key, new AttributeEntry(attr.attribute, newAmount, attr.operation, attr.slot));
                } else {
                    attributeMap.put(key, attr);
                }
            }
            // 自定义效果：同 type 按类型合并 value 字段
            for (CustomEffectEntry custom : eff.custom) {
                ResourceLocation type = custom.type;
                JsonObject existingParams = customMap.get(type);
                if (existingParams == null) {
                    // The first params are deep-copied so the addProperty calls below change only
                    // this merged copy, never the params of the input bundles.
                    customMap.put(type, custom.params.deepCopy());
                } else {
                    // 合并 value
                    if (existingParams.has("value") && custom.params.has("value")) {
                        // Both value fields are read as doubles; only the value key is combined,
                        // and other keys keep what the first occurrence had.
                        double oldVal = existingParams.get("value").getAsDouble();
                        double newVal = custom.params.get("value").getAsDouble();
                        if (type.equals(AshesModLoader.res("damage_bonus"))) {
                            // 增伤：数值相加
                            existingParams.addProperty("value", oldVal + newVal);
                        } else if (type.equals(AshesModLoader.res("damage_reduce"))) {
                            // Reductions combine multiplicatively rather than adding, so 0.2 and
                            // 0.5 give 1 - 0.8 * 0.5 = 0.6, and two values below 1 stay below 1.
                            double combined = 1 - (1 - oldVal) * (1 - newVal);
                            existingParams.addProperty("value", combined);
                        } else if (type.equals(AshesModLoader.res("damage_limit"))) {
                            // Takes the smaller limit times 0.65, so 0.8 and 0.5 give 0.325 before
                            // the one-decimal formatting, and the result is kept at least 0.1.
                            double num =  MathUtil.numFormat("%.1f", Math.min(oldVal, newVal) * 0.65f);
                            existingParams.addProperty("value", Math.max(0.1, num));
                        } else if (type.equals(AshesModLoader.res("damage_reflect"))) {
                            existingParams.addProperty("value", oldVal + newVal);
                        } else if (type.equals(AshesModLoader.res("magic_damage_apply"))) {
                            existingParams.addProperty("value", oldVal + newVal);
                        } else if (type.equals(AshesModLoader.res("damage_exec"))) {
                            existingParams.addProperty("value", oldVal + newVal);
                        } else if (type.equals(AshesModLoader.res("exp_boost"))) {
                            // 乘积
                            existingParams.addProperty("value", oldVal * newVal);
                        } else {
                            // 其他类型不支持数值合并，使用新值
                            existingParams = custom.params.deepCopy();
                        }
                    } else {
                        // 没有 value 字段也用新值
                        existingParams = custom.params.deepCopy();
                    }
                    // The put is needed because the fallback branches replace existingParams with
                    // a fresh copy of the newer params.
                    customMap.put(type, existingParams);
                }
            }
        }

        // 转换为列表
        List<EnchantmentEntry> enchantments = enchantmentMap.entrySet().stream()
                .map(e -> new EnchantmentEntry(e.getKey(), e.getValue()))
                .collect(Collectors.toList());
        // The result lists come from HashMaps, so their order does not follow the input bundles.
        List<AttributeEntry> attributes = new ArrayList<>(attributeMap.values());
        List<CustomEffectEntry> custom = customMap.entrySet().stream()
                .map(e -> new CustomEffectEntry(e.getKey(), e.getValue()))
                .collect(Collectors.toList());

        return new Effects(enchantments, attributes, custom);
    }

    private static JsonObject mergeCustomParams(ResourceLocation type, JsonObject existing, JsonObject newParams) {
        JsonObject result = existing.deepCopy();
        if (type.equals(AshesModLoader.res("damage_bonus"))) {
            double oldVal = result.get("value").getAsDouble();
            double newVal = newParams.get("value").getAsDouble();
            result.addProperty("value", oldVal + newVal);
        } else if (type.equals(AshesModLoader.res("damage_reduce"))) {
            double oldVal = result.get("value").getAsDouble();
            double newVal = newParams.get("value").getAsDouble();
            double combined = 1 - (1 - oldVal) * (1 - newVal);
            result.addProperty("value", combined);
        } else if (type.equals(AshesModLoader.res("damage_limit"))) {
            double oldVal = result.get("value").getAsDouble();
            double newVal = newParams.get("value").getAsDouble();
            result.addProperty("value", Math.min(oldVal, newVal));
        } else if (type.equals(AshesModLoader.res("damage_reflect"))) {
            double oldVal = result.get("value").getAsDouble();
            double newVal = newParams.get("value").getAsDouble();
            result.addProperty("value", oldVal + newVal);
        } else if (type.equals(AshesModLoader.res("magic_damage_apply"))) {
            double oldVal = result.get("value").getAsDouble();
            double newVal = newParams.get("value").getAsDouble();
            result.addProperty("value", oldVal + newVal);
        } else if (type.equals(AshesModLoader.res("damage_exec"))) {
            double oldVal = result.get("value").getAsDouble();
            double newVal = newParams.get("value").getAsDouble();
            result.addProperty("value", oldVal + newVal);
        } else if (type.equals(AshesModLoader.res("exp_boost"))) {
            double oldVal = result.get("value").getAsDouble();
            double newVal = newParams.get("value").getAsDouble();
            result.addProperty("value", oldVal * newVal);
        } else if (type.equals(AshesModLoader.res("fire_resistance"))) {
            // 不支持数值合并，保留原值
            return existing.deepCopy();
        } else if (type.equals(AshesModLoader.res("bypasses_armor"))) {
            return existing.deepCopy();
        } else if (type.equals(AshesModLoader.res("bypasses_adaptation"))) {
            return existing.deepCopy();
        } else {
            result = newParams.deepCopy();
        }
        return result;
    }

    /**
     * Reads back what applyEffects wrote. Custom params are read back as strings, booleans or
     * numbers, following the tag type applyEffects used.
     */
    public static Effects getEffectsFromItem(ItemStack stack) {
        // Rebuilds a bundle from the stack's two upgrade tags; either tag may be absent, which
        // leaves that section empty.
        List<EnchantmentEntry> enchantments = new ArrayList<>();
        List<AttributeEntry> attributes = new ArrayList<>();
        List<CustomEffectEntry> customEffects = new ArrayList<>();

        // 读取自定义效果 (APPLY_EFFECTS tag)
        CompoundTag applyTag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
        if (applyTag != null) {
            for (String key : applyTag.m_128431_()) {
                CompoundTag paramTag = applyTag.m_128469_(key);
                JsonObject params = new JsonObject();
                // Values come back by tag type: any byte becomes a boolean, strings stay strings
                // and every other tag is read as a double.
                for (String k : paramTag.m_128431_()) {
                    // NBT tag type ids: 8 is a string, 1 is a byte (how booleans are stored).
                    if (paramTag.m_128425_(k, 8)) params.addProperty(k, paramTag.m_128461_(k));
                    else if (paramTag.m_128425_(k, 1)) params.addProperty(k, paramTag.m_128471_(k));
                    else params.addProperty(k, paramTag.m_128459_(k));
                }
                customEffects.add(new CustomEffectEntry(new ResourceLocation(key), params));
            }
        }

        // 读取属性 (ATTRIBUTES tag)
        CompoundTag attrTag = stack.m_41737_(CustomEffects.Tags.ATTRIBUTES.getName());
        if (attrTag != null) {
            for (String key : attrTag.m_128431_()) {
                CompoundTag data = attrTag.m_128469_(key);
                // The attribute id is everything before the last underscore, so ids containing
                // underscores survive as long as the slot name part has none; keys with no
                // underscore are skipped.
                int lastUnderscore = key.lastIndexOf('_');
                if (lastUnderscore == -1) continue;
                String attribute = key.substring(0, lastUnderscore);
                double amount = data.m_128459_("Amount");
                int op = data.m_128451_("Operation");
                String slotName = data.m_128461_("Slot");
                // The slot comes from the stored Slot field and the operation from the stored
                // ordinal, not from the key.
                attributes.add(new AttributeEntry(attribute, amount, AttributeModifier.Operation.values()[op], EquipmentSlot.m_20747_(slotName)));
            }
        }

        // 附魔：通过 EnchantmentHelper 获取
        Map<Enchantment, Integer> enchMap = EnchantmentHelper.m_44831_(stack);
        // Every enchantment on the stack is returned, including ones no upgrade added.
        for (Map.Entry<Enchantment, Integer> e : enchMap.entrySet()) {
            enchantments.add(new EnchantmentEntry(
                    Objects.requireNonNull(BuiltInRegistries.f_256876_.m_7981_(e.getKey())).toString(),
                    e.getValue()
            ));
        }

        return new Effects(enchantments, attributes, customEffects);
    }

    /**
     * The record keeps the lists and JsonObject params it is given, so a caller that changes them
     * changes the bundle too.
     */
    public record Effects(List<EnchantmentEntry> enchantments, List<AttributeEntry> attributes,
                          List<CustomEffectEntry> custom) {

        public static Effects fromNBT(CompoundTag tag) {
            List<EnchantmentEntry> enchantments = new ArrayList<>();
            List<AttributeEntry> attributes = new ArrayList<>();
            List<CustomEffectEntry> custom = new ArrayList<>();
            // Only the EffectsJson string written by toNBT is understood; a tag without it yields
            // an empty bundle, and malformed JSON throws.
            if (tag.m_128441_("EffectsJson")) {
                String json = tag.m_128461_("EffectsJson");
                JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
                return fromJson(obj);
            }
            return new Effects(List.of(), List.of(), List.of());
        }

        /**
         * Stores the whole bundle as one JSON string under EffectsJson, omitting empty sections,
         * which fromJson treats the same as empty arrays.
         */
        public static CompoundTag toNBT(Effects effects) {
            CompoundTag tag = new CompoundTag();
            JsonObject obj = new JsonObject();
            // enchantments
            if (!effects.enchantments.isEmpty()) {
                JsonArray arr = new JsonArray();
                for (EnchantmentEntry e : effects.enchantments) {
                    JsonObject o = new JsonObject();
                    o.addProperty("enchantment", e.enchantment);
                    o.addProperty("level", e.level);
                    arr.add(o);
                }
                obj.add("enchantments", arr);
            }
            // attributes
            if (!effects.attributes.isEmpty()) {
                JsonArray arr = new JsonArray();
                for (AttributeEntry a : effects.attributes) {
                    JsonObject o = new JsonObject();
                    o.addProperty("attribute", a.attribute);
                    o.addProperty("amount", a.amount);
                    o.addProperty("operation", a.operation.ordinal());
                    o.addProperty("slot", a.slot.m_20751_());
                    arr.add(o);
                }
                obj.add("attributes", arr);
            }
            // custom
            if (!effects.custom.isEmpty()) {
                JsonArray arr = new JsonArray();
                for (CustomEffectEntry c : effects.custom) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", c.type.toString());
                    // Params are flattened into the entry beside its type key; fromJson rebuilds
                    // params from every key except type.
                    for (Map.Entry<String, JsonElement> entry : c.params.entrySet()) {
                        o.add(entry.getKey(), entry.getValue());
                    }
                    arr.add(o);
                }
                obj.add("custom", arr);
            }
            // 将整个 JSON 存入 tag

            tag.m_128359_("EffectsJson", obj.toString());
            return tag;
        }

        // 从 JSON 构建
        public static Effects fromJson(JsonObject json) {
            // Each section is optional, but every entry must carry all its fields; a missing field
            // or wrong JSON type throws, which TraitLoader catches per file.
            List<EnchantmentEntry> enchantments = new ArrayList<>();
            if (json.has("enchantments")) {
                for (JsonElement e : json.getAsJsonArray("enchantments")) {
                    JsonObject obj = e.getAsJsonObject();
                    enchantments.add(new EnchantmentEntry(
                            obj.get("enchantment").getAsString(),
                            obj.get("level").getAsInt()
                    ));
                }
            }
            List<AttributeEntry> attributes = new ArrayList<>();
            if (json.has("attributes")) {
                for (JsonElement e : json.getAsJsonArray("attributes")) {
                    JsonObject obj = e.getAsJsonObject();
                    // operation is an index into AttributeModifier.Operation.values(); an
                    // out-of-range number throws.
                    attributes.add(new AttributeEntry(
                            obj.get("attribute").getAsString(),
                            obj.get("amount").getAsDouble(),
                            AttributeModifier.Operation.values()[obj.get("operation").getAsInt()],
                            EquipmentSlot.m_20747_(obj.get("slot").getAsString())
                    ));
                }
            }
            List<CustomEffectEntry> custom = new ArrayList<>();
            if (json.has("custom")) {
                for (JsonElement e : json.getAsJsonArray("custom")) {
                    JsonObject obj = e.getAsJsonObject();
                    String type = obj.get("type").getAsString();
                    JsonObject params = new JsonObject();
                    for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                        if (!entry.getKey().equals("type")) {
                            params.add(entry.getKey(), entry.getValue());
                        }
                    }
                    custom.add(new CustomEffectEntry(new ResourceLocation(type), params));
                }
            }
            return new Effects(enchantments, attributes, custom);
        }

        // 网络序列化
        public void toNetwork(FriendlyByteBuf buffer) {
            // Each section is written as a count and then its entries, and fromNetwork reads the
            // same fields in the same order; changing one side without the other misreads the
            // buffer.
            buffer.m_130130_(enchantments.size());
            for (EnchantmentEntry e : enchantments) {
                buffer.m_130070_(e.enchantment);
                buffer.m_130130_(e.level);
            }
            buffer.m_130130_(attributes.size());
            for (AttributeEntry a : attributes) {
                buffer.m_130070_(a.attribute);
                buffer.writeDouble(a.amount);
                buffer.m_130130_(a.operation.ordinal());
                buffer.m_130070_(a.slot.m_20751_());
            }
            buffer.m_130130_(custom.size());
            for (CustomEffectEntry c : custom) {
                buffer.m_130070_(c.type.toString());
                // Custom params travel as JSON text and are reparsed on arrival, so nested values
                // survive the trip.
                buffer.m_130070_(c.params.toString());
            }
        }

        public static Effects fromNetwork(FriendlyByteBuf buffer) {
            List<EnchantmentEntry> enchantments = new ArrayList<>();
            int enchSize = buffer.m_130242_();
            for (int i = 0; i < enchSize; i++) {
                enchantments.add(new EnchantmentEntry(buffer.m_130277_(), buffer.m_130242_()));
            }
            List<AttributeEntry> attributes = new ArrayList<>();
            int attrSize = buffer.m_130242_();
            for (int i = 0; i < attrSize; i++) {
                String attr = buffer.m_130277_();
                double amt = buffer.readDouble();
                int op = buffer.m_130242_();
                String slot = buffer.m_130277_();
                attributes.add(new AttributeEntry(attr, amt, AttributeModifier.Operation.values()[op], EquipmentSlot.m_20747_(slot)));
            }
            List<CustomEffectEntry> custom = new ArrayList<>();
            int custSize = buffer.m_130242_();
            for (int i = 0; i < custSize; i++) {
                String type = buffer.m_130277_();
                JsonObject params = JsonParser.parseString(buffer.m_130277_()).getAsJsonObject();
                custom.add(new CustomEffectEntry(new ResourceLocation(type), params));
            }
            return new Effects(enchantments, attributes, custom);
        }
    }

    /**
     * enchantment is a registry id string such as minecraft:sharpness, resolved only when the
     * bundle is applied or merged.
     */
    public record EnchantmentEntry(String enchantment, int level) {
    }

    /**
     * amount is the raw modifier value; how it combines is set by operation, and entries are
     * identified by attribute plus slot.
     */
    public record AttributeEntry(String attribute, double amount, AttributeModifier.Operation operation,
                                 EquipmentSlot slot) {
    }

    /**
     * params is a mutable JsonObject; mergeEffects copies it before changing values.
     */
    public record CustomEffectEntry(ResourceLocation type, JsonObject params) {
    }
}
