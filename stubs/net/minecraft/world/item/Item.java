// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    final int maxStackSize;
    final int maxDamage;
    final boolean isFireResistant;
    final Rarity rarity;
    final FoodProperties foodProperties;
    private final Holder.Reference<Item> builtInRegistryHolder = new Holder.Reference<>(null, this);

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.isFireResistant = properties.isFireResistant;
        this.rarity = properties.rarity;
        this.foodProperties = properties.foodProperties;
    }

    public String m_5524_() {
        return Util.m_137492_("item", ForgeRegistries.ITEMS.getKey(this));
    }

    public Holder.Reference<Item> m_204114_() { return this.builtInRegistryHolder; }

    /** The item's name: its translation key. */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(this.m_5524_());
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public Item m_5456_() {
        return this;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public boolean m_41472_() {
        return this.foodProperties != null;
    }

    /**
     * Always passes, even for food. Minecraft's Item starts eating here when the item is edible
     * and the player can eat.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public UseAnim m_6164_(ItemStack stack) {
        return this.foodProperties != null ? UseAnim.EAT : UseAnim.NONE;
    }

    /**
     * Always 0. Minecraft gives edible items 32 ticks, or 16 for fast food.
     */
    public int m_8105_(ItemStack stack) {
        return 0;
    }

    /**
     * Returns the stack untouched. Minecraft's Item makes the entity eat an edible stack here.
     */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return stack;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public int m_6473_() {
        return 0;
    }

    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        return false;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /**
     * Ignores the damage source, so a fire-resistant item is shielded from all damage here.
     * Minecraft shields it only from fire damage.
     */
    public boolean m_41386_(DamageSource source) {
        return !this.isFireResistant;
    }

    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    /**
     * Always null in this stub. Minecraft traces a block ray from the player's eyes along their
     * view.
     */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluidMode) {
        return null;
    }

    // Forge additions.
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return this.m_7167_(slot);
    }

    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return false;
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return ItemStack.f_41583_;
    }

    public int getEnchantmentLevel(ItemStack stack, Enchantment enchantment) {
        return EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack);
    }

    /** Forge's default: the stack's inventory tick, told its index in its compartment (the selected test as Forge keeps it). */
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        int vanillaIndex = slotIndex < 36 ? slotIndex : slotIndex < 40 ? slotIndex - 36 : slotIndex - 40;
        stack.m_41666_(level, player, vanillaIndex, selectedIndex == vanillaIndex);
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean isFireResistant;
        FoodProperties foodProperties;

        /**
         * No check here. Minecraft throws when a stack size is set on properties that already have
         * durability.
         */
        public Item.Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Item.Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Item.Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? this.m_41503_(maxDamage) : this;
        }

        public Item.Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Item.Properties m_41486_() {
            this.isFireResistant = true;
            return this;
        }

        // Mapped-name forms, called so by the maul item files.
        public Item.Properties rarity(Rarity rarity) {
            return this.m_41497_(rarity);
        }

        public Item.Properties fireResistant() {
            return this.m_41486_();
        }
    }
}
