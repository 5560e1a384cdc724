/*
 * Registers the mod's blocks under the ashes namespace, and for each one a BlockItem with the same
 * name in ModItems.ITEMS. Every field goes through registerBlocks, which queues the block supplier
 * on BLOCKS and then passes the returned RegistryObject to registerBlockItems. The item supplier
 * calls get() on that object, so it relies on blocks being registered before items. Static fields
 * initialise top to bottom when the class loads, which is also the order in which entries are
 * queued.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.server.commons.block.AshesFireBlock;
import com.Lanlemex.ashes.server.commons.block.AshesShriekerBlock;
import com.Lanlemex.ashes.server.commons.block.AshesSkeletonSkullBlock;
import com.Lanlemex.ashes.server.commons.block.AshesSkeletonWallSkullBlock;
import com.Lanlemex.ashes.server.commons.block.AshesSmithingTableBlock;
import com.Lanlemex.ashes.server.commons.block.BuddingScarletStoneBlock;
import com.Lanlemex.ashes.server.commons.block.ModSkullBlock;
import com.Lanlemex.ashes.server.commons.block.ModWallSkullBlock;
import com.Lanlemex.ashes.server.commons.block.PointedScarletStoneBlock;
import com.Lanlemex.ashes.server.commons.block.ScarletStoneBlock;
import com.Lanlemex.ashes.server.commons.block.ScarletStoneClusterBlock;

import java.util.function.Supplier;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.NetherrackBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ashes");
    /**
     * The leading flag is isFireResistance. When it is true, as here, the paired BlockItem's
     * properties get the extra m_41486_ call; false gives plain Item.Properties.
     */
    public static final RegistryObject<Block> ASHESITE_BLOCK = registerBlocks(true,"ashesite_block",() -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60999_().m_60913_(52f,1200.0f).m_60918_(SoundType.f_56725_)));
    public static final RegistryObject<Block> CINDER_IRON_BLOCK = registerBlocks(true,"cinder_iron_block",() -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_280658_(NoteBlockInstrument.IRON_XYLOPHONE).m_60999_().m_60913_(7.0f,0f).m_60918_(SoundType.f_56743_)));
    /**
     * ModBlockEntity.ASHES_SHRIEKER builds its block entity type from this entry.
     */
    public static final RegistryObject<Block> ASHES_SHRIEKER_BLOCK = registerBlocks(false,"ashes_shrieker",() -> new AshesShriekerBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60978_(3.0f).m_222994_().m_60918_(SoundType.f_222475_)));
    /**
     * Floor and wall skulls are separate blocks, each with its own item. All four appear in
     * ModBlockEntity.BASIC_MOB_SKULLS, so renaming or removing one needs a matching change there.
     */
    public static final RegistryObject<Block> ASHES_CREEPER_SKULL = registerBlocks(true,"ashes_creeper_skull",() -> new ModSkullBlock());
    /**
     * lootFrom takes the floor skull's RegistryObject, so the wall variant uses
     * ASHES_CREEPER_SKULL's loot table instead of its own; WALL_ASHES_SKELETON_SKULL follows the
     * same pairing.
     */
    public static final RegistryObject<Block> WALL_ASHES_CREEPER_SKULL = registerBlocks(true,"wall_ashes_creeper_skull",() -> new ModWallSkullBlock(Block.Properties.m_284310_().m_278166_(PushReaction.DESTROY).m_60978_(1f).lootFrom(ASHES_CREEPER_SKULL)));
    public static final RegistryObject<Block> ASHES_SKELETON_SKULL = registerBlocks(true,"ashes_skeleton_skull",() -> new AshesSkeletonSkullBlock());
    public static final RegistryObject<Block> WALL_ASHES_SKELETON_SKULL = registerBlocks(true,"wall_ashes_skeleton_skull",() -> new AshesSkeletonWallSkullBlock(Block.Properties.m_284310_().m_278166_(PushReaction.DESTROY).m_60978_(1f).lootFrom(ASHES_SKELETON_SKULL)));
    /**
     * The state function passed to m_60953_ ignores its argument and returns 15 for every state;
     * RAW_ASHES_ORE returns 1 in the same way.
     */
    public static final RegistryObject<Block> ASHES_LIGHT = registerBlocks(false,"ashes_light",() -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283811_).m_60978_(0.3f).m_60918_(SoundType.f_56744_).m_60953_(state -> 15)));
    public static final RegistryObject<Block> RAW_ASHES_ORE = registerBlocks(false,"raw_ashes_ore",() -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283875_).m_60978_(0.53f).m_60999_().m_60918_(SoundType.f_154677_).m_60953_(state -> 1)));
    public static final RegistryObject<Block> ASHESRACK = registerBlocks(false,"ashesrack",() -> new NetherrackBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283820_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_().m_60913_(0.4f,2.0f).m_60918_(SoundType.f_56720_)));
    public static final RegistryObject<Block> VOID_ROCK = registerBlocks(false,"void_rock",() -> new NetherrackBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)));
    /**
     * DropExperienceBlock draws its experience from the UniformInt bounds, here 2 and 4; gold uses
     * 2 and 5, and diamond uses 3 and 7.
     */
    public static final RegistryObject<Block> ASHES_IRON_ORE = registerBlocks(false,"ashes_iron_ore",() -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_().m_60913_(3.0f,3.0f), UniformInt.m_146622_(2,4)));
    public static final RegistryObject<Block> ASHES_GOLD_ORE = registerBlocks(false,"ashes_gold_ore",() -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_().m_60913_(3.0f,3.0f), UniformInt.m_146622_(2,5)));
    public static final RegistryObject<Block> ASHES_DIRT = registerBlocks(false,"ashes_dirt",() -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283771_).m_60978_(0.5f).m_60918_(SoundType.f_56739_)));
    public static final RegistryObject<Block> WITHER_GRASS = registerBlocks(false,"withered_grass",() -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283771_).m_60978_(0.5f).m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> ASHES_CORE_DIRT = registerBlocks(false,"ashes_core_dirt",() -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283771_).m_60978_(0.75f).m_60918_(SoundType.f_56739_)));
    public static final RegistryObject<Block> ASHES_TUFF = registerBlocks(false,"ashes_tuff",() -> new Block(Block.Properties.m_284310_().m_284180_(MapColor.f_283818_).m_60978_(0.6f).m_60918_(SoundType.f_154659_)));
    public static final RegistryObject<Block> ASHES_DIAMOND_ORE = registerBlocks(false,"ashes_diamond_ore",() -> new DropExperienceBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_().m_60913_(3.0f,3.0f),UniformInt.m_146622_(3,7)));
    public static final RegistryObject<Block> SCARLET_STONE = registerBlocks(false, "scarlet_stone_block", () -> new ScarletStoneBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_280658_(NoteBlockInstrument.BASEDRUM).m_60999_().m_60978_(0.8f)));
    public static final RegistryObject<Block> BUDDING_SCARLET_STONE = registerBlocks(false, "budding_scarlet_stone", () -> new BuddingScarletStoneBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60977_().m_60978_(1.5f).m_60918_(SoundType.f_154654_).m_60999_().m_278166_(PushReaction.DESTROY)));
    /**
     * The two integers passed to ScarletStoneClusterBlock change with each growth size: 7 and 3
     * for the cluster, then 5 and 3, 4 and 3, and 3 and 4 for the large, medium and small buds.
     * Their constant state functions step down 5, 4, 2, 1.
     */
    public static final RegistryObject<Block> SCARLET_STONE_CLUSTER = registerBlocks(false, "scarlet_stone_cluster", () -> new ScarletStoneClusterBlock(7,3, Block.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_280606_().m_60955_().m_60977_().m_60918_(SoundType.f_154655_).m_60978_(1.5f).m_60953_(state -> 5).m_278166_(PushReaction.DESTROY)));
    public static final RegistryObject<Block> LARGE_SCARLET_STONE_BUD = registerBlocks(false, "large_scarlet_stone_bud", () -> new ScarletStoneClusterBlock(5,3, Block.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_280606_().m_60955_().m_60977_().m_60918_(SoundType.f_154655_).m_60978_(1.5f).m_60918_(SoundType.f_154657_).m_280606_().m_60953_(state -> 4).m_278166_(PushReaction.DESTROY)));
    public static final RegistryObject<Block> MEDIUM_SCARLET_STONE_BUD = registerBlocks(false, "medium_scarlet_stone_bud", () -> new ScarletStoneClusterBlock(4,3, Block.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_280606_().m_60955_().m_60977_().m_60918_(SoundType.f_154655_).m_60978_(1.5f).m_60918_(SoundType.f_154658_).m_280606_().m_60953_(state -> 2).m_278166_(PushReaction.DESTROY)));
    public static final RegistryObject<Block> SMALL_SCARLET_STONE_BUD = registerBlocks(false, "small_scarlet_stone_bud", () -> new ScarletStoneClusterBlock(3,4, Block.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_280606_().m_60955_().m_60977_().m_60918_(SoundType.f_154655_).m_60978_(1.5f).m_60918_(SoundType.f_154656_).m_280606_().m_60953_(state -> 1).m_278166_(PushReaction.DESTROY)));
    /**
     * Even the fire block gets a BlockItem, because registerBlocks always registers one. The
     * predicate lambda returns false for every input, and the trailing 2f goes to the
     * AshesFireBlock constructor.
     */
    public static final RegistryObject<Block> ASHES_FIRE_BLOCK = registerBlocks(true, "ashes_fire", () -> new AshesFireBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283816_).m_280170_().m_60910_().m_60966_().m_60988_().m_60955_().m_222994_().m_60971_((state, render, pos) -> false).m_60953_(state -> 15).m_60918_(SoundType.f_56745_).m_278166_(PushReaction.DESTROY),2f));
    public static final RegistryObject<Block> POINTED_SCARLET_STONE = registerBlocks(false, "pointed_scarlet_stone", () -> new PointedScarletStoneBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60955_().m_60918_(SoundType.f_154662_).m_60977_().m_60913_(1.5f,3.0f).m_60988_().m_222979_(BlockBehaviour.OffsetType.XZ).m_60953_(s -> 1)));
    public static final RegistryObject<Block> ASHES_SMITHING_TABLE = registerBlocks(true, "ashes_smithing_table", () -> new AshesSmithingTableBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60955_().m_60999_().m_60913_(52f,1500.0f).m_60918_(SoundType.f_56725_)));

    /**
     * isFireResistance is a boxed Boolean, so passing null would throw when the if unboxes it. The
     * get() inside the item supplier runs only when ITEMS registers, by which point the block
     * exists.
     */
    private static <T extends Block> void registerBlockItems(String name, RegistryObject<T> modBlockItems,Boolean isFireResistance){
        if (isFireResistance) {
            ModItems.ITEMS.register(name, () -> new BlockItem(modBlockItems.get(), new Item.Properties().m_41486_()));
        } else {
            ModItems.ITEMS.register(name, () -> new BlockItem(modBlockItems.get(), new Item.Properties()));
        }
    }

    /**
     * Queues the block first and then its item under the same name, returning the block's
     * RegistryObject so each field keeps a typed handle. Reusing a name makes DeferredRegister
     * throw while the class loads.
     */
    private static <T extends Block> RegistryObject<T> registerBlocks(Boolean isFireResistance,String name, Supplier<T> block) {
        RegistryObject<T> blocks = BLOCKS.register(name, block);
        registerBlockItems(name,blocks,isFireResistance);
        return blocks;
    }

    /**
     * Only BLOCKS is attached here; the block items appear only if ModItems.ITEMS is also
     * registered on the same bus.
     */
    public static void register(IEventBus eventBus){
        BLOCKS.register(eventBus);
    }
}
