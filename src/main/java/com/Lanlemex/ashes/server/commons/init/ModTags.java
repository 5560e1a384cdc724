/*
 * Declares the tag keys the mod checks at runtime, grouped by registry: entity types, blocks,
 * items, damage types and mob effects, plus keys in other mods' namespaces. Each nested class has
 * a private helper that pairs a registry with a resource location and returns the resulting
 * TagKey. All of its public keys are built through that helper while the class initializes. Two
 * mob effect keys are also wrapped in LazyTagLookup objects over the Forge mob effect registry.
 * Membership comes from tag data files, whose paths must match the id strings given here.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.util.LazyTagLookup;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class ModTags {
    /**
     * Keys in other mods' namespaces, each given an explicit mod id. Building a key only names the
     * tag, so these constants exist whether or not that mod is installed. If no data defines the
     * tag, it has no members.
     */
    public static class OtherModTags {
        /**
         * The five helpers differ only in the registry they target, which must agree with the
         * declared TagKey type, for example the block registry for TagKey<Block>.
         */
        private static TagKey<EntityType<?>> registerEntityTag(String modid, String id) {
            return TagKey.m_203882_(Registries.f_256939_, new ResourceLocation(modid, id));
        }
        private static TagKey<Block> registerBlockTag(String modid, String id) {
            return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(modid, id));
        }
        private static TagKey<MobEffect> registerMobEffectsTag(String modid, String id) {
            return TagKey.m_203882_(Registries.f_256929_, new ResourceLocation(modid, id));
        }
        private static TagKey<Item> registerItemsTag(String modid, String id) {
            return TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(modid, id));
        }
        private static TagKey<DamageType> registerDamageTypesTag(String modid, String id) {
            return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(modid, id));
        }

        public static class CataclysmTags {
            public static final TagKey<MobEffect> EFFECTIVE_FOR_BOSSES = registerMobEffectsTag("cataclysm", "effective_for_bosses");
            public static final TagKey<DamageType> BLOCK_SELF_REGEN = registerDamageTypesTag("cataclysm","block_self_regen");
        }
        public static class EEEABsMobsTags {
            public static final TagKey<DamageType> BYPASSES_DAMAGE_ADAPT = registerDamageTypesTag("eeeabsmobs", "bypasses_damage_adapt");
            public static final TagKey<DamageType> BYPASSES_DAMAGE_CAP = registerDamageTypesTag("eeeabsmobs", "bypasses_damage_cap");
            /**
             * The constant name and the tag path differ here: the key is bypasses_hurt_reduction
             * in the eeeabsmobs namespace, so data files must use that path.
             */
            public static final TagKey<DamageType> BYPASSES_DAMAGE_REDUCE = registerDamageTypesTag("eeeabsmobs", "bypasses_hurt_reduction");
        }
        public static class CaerulaArborTags {
            public static final TagKey<EntityType<?>> CANNOT_TRANSFORM = registerEntityTag("caerula_arbor", "cannot_transform");
        }
    }

    public static class EntityTypeTags {
        /**
         * Unlike the helpers in OtherModTags, this one takes its namespace from
         * AshesModLoader.res, so only the path is passed in. Each of the following groups repeats
         * this pattern.
         */
        private static TagKey<EntityType<?>> registerEntityTag(String id) {
            return TagKey.m_203882_(Registries.f_256939_, AshesModLoader.res(id));
        }

        public static final TagKey<EntityType<?>> ASHES_WITHER_TEAM = registerEntityTag("ashes_wither_team");
        /**
         * The path is ashes_mob, singular, even though the constant is ASHES_MOBS.
         */
        public static final TagKey<EntityType<?>> ASHES_MOBS = registerEntityTag("ashes_mob");

    }

    public static class BlockTags {
        private static TagKey<Block> registerBlockTag(String id) {
            return TagKey.m_203882_(Registries.f_256747_, AshesModLoader.res(id));
        }

        public static final TagKey<Block> MAUL_SLAM_ATTACK_CAN_BREAK = registerBlockTag("maul_slam_attack_can_break");
        public static final TagKey<Block> ASHES_WITHER_IMMUNE = registerBlockTag("ashes_wither_immune");
        public static final TagKey<Block> ASHES_ROAMER_IMMUNE = registerBlockTag("ashes_roamer_immune");
        public static final TagKey<Block> ASHES_WARDEN_IMMUNE = registerBlockTag("ashes_warden_immune");
        public static final TagKey<Block> ASHES_WOLVES_SPAWN = registerBlockTag("ashes_wolves_spawn");
        public static final TagKey<Block> ASHES_STONE_REPLACEABLE = registerBlockTag("ashes_stone_replaceable");
    }

    public static class ItemTags {
        private static TagKey<Item> registerItemTag(String id) {
            return TagKey.m_203882_(Registries.f_256913_, AshesModLoader.res(id));
        }

        public static final TagKey<Item> IS_LOOT_FROM_BOSSES = registerItemTag("is_loot_from_bosses");
        public static final TagKey<Item> IS_ASHES_EQUIPMENT = registerItemTag("is_ashes_equipment");
        public static final TagKey<Item> IS_SWORDS_FOR_VANILLA = registerItemTag("is_swords_for_vanilla");
        public static final TagKey<Item> CAN_APPLY_TRAITS = registerItemTag("can_apply_traits");
        public static final TagKey<Item> NEED_TEMPLATE_UPGRADE = registerItemTag("need_template_upgrade");
        public static final TagKey<Item> IS_ASHES = registerItemTag("is_ashes");

    }

    public static class DamageTypeTags {
        private static TagKey<DamageType> registerDamageTypeTag(String id) {
            return TagKey.m_203882_(Registries.f_268580_, AshesModLoader.res(id));
        }

        public static final TagKey<DamageType> BLOCK_SELF_HEALING = registerDamageTypeTag("block_self_healing");
        public static final TagKey<DamageType> BYPASSES_ADAPTATION = registerDamageTypeTag("bypasses_adaptation");
        public static final TagKey<DamageType> BYPASSES_DEFENSE = registerDamageTypeTag("bypasses_defense");

    }

    public static class MobEffectTags {
        private static TagKey<MobEffect> registerEffectTag(String id) {
            return TagKey.m_203882_(Registries.f_256929_, AshesModLoader.res(id));
        }

        public static final TagKey<MobEffect> ASHES_MOB_IMMUNE = registerEffectTag("ashes_mob_immune");
        /**
         * Static fields initialize top to bottom, so ASHES_MOB_IMMUNE is already set when this
         * lookup is created. Moving the lookup above its key would hand LazyTagLookup.create a
         * null key. The same holds for BOSSES_EFFECTS_LOOKUP below.
         */
        public static final LazyTagLookup<MobEffect> ASHES_MOB_IMMUNE_LOOKUP = LazyTagLookup.create(ForgeRegistries.MOB_EFFECTS, ASHES_MOB_IMMUNE);
        public static final TagKey<MobEffect> BOSSES_CAN_EFFECT = registerEffectTag("bosses_can_be_affected");
        public static final LazyTagLookup<MobEffect> BOSSES_EFFECTS_LOOKUP = LazyTagLookup.create(ForgeRegistries.MOB_EFFECTS, BOSSES_CAN_EFFECT);

    }
}
