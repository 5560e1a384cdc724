// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Minecraft registers every item field under its id as its proper subclass. Here only the fields
 * passed to register are in the registry. All but the bow, the ArrowItem and the potion are plain
 * Items with default properties: stacks of 64, no durability, common rarity, not fire-resistant.
 */
public class Items {
    public static final Item f_151033_ = new Item(new Item.Properties());
    public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_254669_ = new Item(new Item.Properties());
    public static final Item f_254703_ = new Item(new Item.Properties());
    public static final Item f_265918_ = register("netherite_upgrade_smithing_template", new Item(new Item.Properties()));
    public static final Item f_41829_ = new Item(new Item.Properties());
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42101_ = new Item(new Item.Properties());
    public static final Item f_42127_ = new Item(new Item.Properties());
    public static final Item f_42258_ = register("magma_block", new Item(new Item.Properties()));
    public static final Item f_42263_ = new Item(new Item.Properties());
    public static final Item f_42352_ = new Item(new Item.Properties());
    public static final Item f_42353_ = new Item(new Item.Properties());
    /**
     * Minecraft's tools, swords and armour have their tier's durability and stack to 1. These
     * stack to 64 and cannot be damaged.
     */
    public static final Item f_42383_ = register("iron_sword", new Item(new Item.Properties()));
    public static final Item f_42384_ = register("iron_shovel", new Item(new Item.Properties()));
    public static final Item f_42385_ = register("iron_pickaxe", new Item(new Item.Properties()));
    public static final Item f_42386_ = register("iron_axe", new Item(new Item.Properties()));
    public static final Item f_42387_ = register("iron_hoe", new Item(new Item.Properties()));
    public static final Item f_42388_ = register("diamond_sword", new Item(new Item.Properties()));
    public static final Item f_42391_ = register("diamond_axe", new Item(new Item.Properties()));
    public static final Item f_42393_ = register("netherite_sword", new Item(new Item.Properties()));
    public static final Item f_42396_ = register("netherite_axe", new Item(new Item.Properties()));
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = new ArrowItem(new Item.Properties());
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    /**
     * Minecraft makes the netherite items fire-resistant, but here fire can hurt them like any
     * item.
     */
    public static final Item f_42418_ = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item f_42419_ = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item f_42420_ = register("wooden_sword", new Item(new Item.Properties()));
    public static final Item f_42425_ = register("stone_sword", new Item(new Item.Properties()));
    public static final Item f_42430_ = register("golden_sword", new Item(new Item.Properties()));
    public static final Item f_42433_ = new Item(new Item.Properties());
    public static final Item f_42436_ = new Item(new Item.Properties());
    public static final Item f_42437_ = new Item(new Item.Properties());
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42455_ = new Item(new Item.Properties());
    public static final Item f_42464_ = new Item(new Item.Properties());
    public static final Item f_42465_ = new Item(new Item.Properties());
    public static final Item f_42466_ = new Item(new Item.Properties());
    public static final Item f_42467_ = new Item(new Item.Properties());
    public static final Item f_42468_ = register("iron_helmet", new Item(new Item.Properties()));
    public static final Item f_42469_ = register("iron_chestplate", new Item(new Item.Properties()));
    public static final Item f_42470_ = register("iron_leggings", new Item(new Item.Properties()));
    public static final Item f_42471_ = register("iron_boots", new Item(new Item.Properties()));
    public static final Item f_42472_ = register("diamond_helmet", new Item(new Item.Properties()));
    public static final Item f_42473_ = register("diamond_chestplate", new Item(new Item.Properties()));
    public static final Item f_42474_ = register("diamond_leggings", new Item(new Item.Properties()));
    public static final Item f_42475_ = register("diamond_boots", new Item(new Item.Properties()));
    public static final Item f_42476_ = new Item(new Item.Properties());
    public static final Item f_42477_ = new Item(new Item.Properties());
    public static final Item f_42478_ = new Item(new Item.Properties());
    public static final Item f_42479_ = new Item(new Item.Properties());
    public static final Item f_42480_ = register("netherite_helmet", new Item(new Item.Properties()));
    public static final Item f_42481_ = register("netherite_chestplate", new Item(new Item.Properties()));
    public static final Item f_42482_ = register("netherite_leggings", new Item(new Item.Properties()));
    public static final Item f_42483_ = register("netherite_boots", new Item(new Item.Properties()));
    public static final Item f_42499_ = register("bone_meal", new Item(new Item.Properties()));
    public static final Item f_42500_ = register("bone", new Item(new Item.Properties()));
    public static final Item f_42525_ = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item f_42534_ = register("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item f_42542_ = register("magma_cream", new Item(new Item.Properties()));
    public static final Item f_42546_ = register("glistering_melon_slice", new Item(new Item.Properties()));
    public static final Item f_42585_ = register("blaze_rod", new Item(new Item.Properties()));
    public static final Item f_42588_ = register("nether_wart", new Item(new Item.Properties()));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42593_ = register("blaze_powder", new Item(new Item.Properties()));
    public static final Item f_42613_ = new Item(new Item.Properties());
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42679_ = register("wither_skeleton_skull", new Item(new Item.Properties()));
    public static final Item f_42686_ = register("nether_star", new Item(new Item.Properties()));
    /**
     * Minecraft's enchanted book stacks to 1, is uncommon and keeps its enchantments as stored
     * ones. Here it is a plain Item.
     */
    public static final Item f_42690_ = register("enchanted_book", new Item(new Item.Properties()));
    public static final Item f_42692_ = register("quartz", new Item(new Item.Properties()));
    public static final Item f_42713_ = new Item(new Item.Properties());
    /**
     * Minecraft's dragon breath leaves a glass bottle as its crafting remainder, while this one
     * leaves nothing.
     */
    public static final Item f_42735_ = register("dragon_breath", new Item(new Item.Properties()));
    public static final Item f_42736_ = new Item(new Item.Properties());
    public static final Item f_42738_ = new Item(new Item.Properties());
    public static final Item f_42739_ = new Item(new Item.Properties());
    public static final Item f_42740_ = new Item(new Item.Properties());

    // The block items of the vanilla blocks that the mod names as items.
    static {
        for (Block block : List.of(Blocks.f_50074_, Blocks.f_50075_, Blocks.f_50090_, Blocks.f_50273_, Blocks.f_50625_)) {
            register(ForgeRegistries.BLOCKS.getKey(block).m_135815_(), new BlockItem(block, new Item.Properties()));
        }
    }

    private static <T extends Item> T register(String name, T item) {
        ForgeRegistry.<Item>of(ForgeRegistries.Keys.ITEMS).register(new ResourceLocation(name), item);
        return item;
    }
}
