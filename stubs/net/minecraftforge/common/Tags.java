// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> GLASS = tag("glass");
        public static final TagKey<Block> GLASS_PANES = tag("glass_panes");
        public static final TagKey<Block> NEEDS_NETHERITE_TOOL = tag("needs_netherite_tool");
        public static final TagKey<Block> ORES = tag("ores");

        private static TagKey<Block> tag(String name) { return TagKey.m_203882_(ForgeRegistries.Keys.BLOCKS, new ResourceLocation("forge", name)); }
    }

    public static class EntityTypes {
        public static final TagKey<EntityType<?>> BOSSES = tag("bosses");

        private static TagKey<EntityType<?>> tag(String name) { return TagKey.m_203882_(ForgeRegistries.Keys.ENTITY_TYPES, new ResourceLocation("forge", name)); }
    }

    public static class Items {
        public static final TagKey<Item> ARMORS_HELMETS = tag("armors/helmets");
        public static final TagKey<Item> ARMORS_CHESTPLATES = tag("armors/chestplates");
        public static final TagKey<Item> ARMORS_LEGGINGS = tag("armors/leggings");
        public static final TagKey<Item> ARMORS_BOOTS = tag("armors/boots");
        public static final TagKey<Item> DUSTS = tag("dusts");
        public static final TagKey<Item> INGOTS = tag("ingots");
        public static final TagKey<Item> NETHER_STARS = tag("nether_stars");
        public static final TagKey<Item> TOOLS = tag("tools");
        public static final TagKey<Item> TOOLS_BOWS = tag("tools/bows");
        public static final TagKey<Item> TOOLS_CROSSBOWS = tag("tools/crossbows");
        public static final TagKey<Item> TOOLS_SHIELDS = tag("tools/shields");
        public static final TagKey<Item> TOOLS_TRIDENTS = tag("tools/tridents");

        private static TagKey<Item> tag(String name) { return TagKey.m_203882_(ForgeRegistries.Keys.ITEMS, new ResourceLocation("forge", name)); }
    }
}
