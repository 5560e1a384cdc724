// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    // Reading the item id needs the item registry, which this stand-in does not have.
    public static ItemStack m_41712_(CompoundTag tag) {
        // Always the empty stack. Minecraft rebuilds the stack from the tag's id, Count and tag
        // entries.
        return f_41583_;
    }

    public boolean m_41619_() {
        // A stack of the air item counts as non-empty here, while Minecraft's isEmpty also treats
        // air as empty.
        return this.item == null || this.count <= 0;
    }

    public Item m_41720_() {
        return this.m_41619_() ? Items.f_41852_ : this.item;
    }

    public boolean m_150930_(Item item) {
        return this.m_41720_() == item;
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return this.m_41720_().m_204114_().m_203656_(tag);
    }

    public int m_41613_() {
        return this.m_41619_() ? 0 : this.count;
    }

    public void m_41774_(int amount) {
        this.count -= amount;
    }

    public ItemStack m_41777_() {
        if (this.m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(this.item, this.count);
        copy.damage = this.damage;
        copy.tag = this.tag == null ? null : this.tag.m_6426_();
        return copy;
    }

    /** Whether the two stacks are alike: item, count, damage and tag (its enchantments with it). */
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.m_41613_() == b.m_41613_() && a.damage == b.damage && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag m_41783_() {
        return this.tag;
    }

    public CompoundTag m_41784_() {
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag m_41737_(String key) {
        return this.tag != null && this.tag.m_128441_(key) ? this.tag.m_128469_(key) : null;
    }

    public CompoundTag m_41698_(String key) {
        if (this.tag != null && this.tag.m_128441_(key)) {
            return this.tag.m_128469_(key);
        }
        CompoundTag element = new CompoundTag();
        this.m_41784_().m_128365_(key, element);
        return element;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        // Writes no id and keeps damage outside the tag, so the saved form lacks both. Minecraft
        // writes the item id and stores damage in the tag.
        out.m_128344_("Count", (byte) this.count);
        if (this.tag != null) {
            out.m_128365_("tag", this.tag.m_6426_());
        }
        return out;
    }

    public boolean m_41763_() {
        return !this.m_41619_() && this.item.maxDamage > 0;
    }

    public int m_41773_() {
        return this.damage;
    }

    public int m_41776_() {
        return this.m_41619_() ? 0 : this.item.maxDamage;
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Minecraft also skips this on the client and for creative players, and lets Unbreaking
        // cancel points of damage. This stub applies the full amount every time.
        if (!this.m_41763_()) {
            return;
        }
        this.damage += amount;
        if (this.damage >= this.m_41776_()) {
            onBroken.accept(entity);
            this.m_41774_(1);
            this.damage = 0;
        }
    }

    /** The item's modifiers for the slot, as ItemAttributeModifierEvent leaves them. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        if (this.m_41619_()) {
            return LinkedHashMultimap.create();
        }
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, this.item.getAttributeModifiers(slot, this));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        if (!this.m_41619_()) {
            this.item.m_6883_(this, level, entity, slot, selected);
        }
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return this.m_41720_().m_5922_(this, level, entity);
    }

    public int m_41779_() {
        return this.m_41720_().m_8105_(this);
    }

    /**
     * Empty here. Minecraft counts the craft in the player's stats and calls the item's
     * onCraftedBy.
     */
    public void m_41678_(Level level, Player player, int amount) {
    }

    public Component m_41786_() {
        return this.m_41720_().m_7626_(this);
    }

    /** The tooltip's lines: the name, the item's hover text, then those that ItemTooltipEvent's listeners add. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // Minecraft adds more here, such as enchantment and attribute modifier lines, and colours
        // the name by rarity.
        List<Component> lines = new ArrayList<>();
        lines.add(this.m_41786_());
        this.m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    /** The holder hit the target with it: the item's hurtEnemy. */
    public void m_41640_(LivingEntity target, Player attacker) {
        // Minecraft also awards the item-used stat when hurtEnemy returns true.
        this.m_41720_().m_7579_(this, target, attacker);
    }

    /** Used in the air: the item's use. */
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return this.m_41720_().m_7203_(level, player, hand);
    }

    /** Let go of after use with so many ticks left: the item's releaseUsing. */
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
        this.m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    /** Used on a block: the item's useOn. */
    public InteractionResult m_41661_(UseOnContext context) {
        return this.m_41720_().m_6225_(context);
    }

    public boolean m_41790_() {
        return !this.m_41619_() && this.item.m_5812_(this);
    }

    /** Whether its tag's Enchantments list has an entry. */
    public boolean m_41793_() {
        return this.tag != null && !this.tag.m_128437_("Enchantments", 10).isEmpty();
    }

    /** Adds {id: the enchantment's registry name, lvl: the level as a short} to its tag's Enchantments list. */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag tag = this.m_41784_();
        if (!tag.m_128425_("Enchantments", 9)) {
            tag.m_128365_("Enchantments", new ListTag());
        }
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(BuiltInRegistries.f_256876_.m_7981_(enchantment)));
        entry.m_128376_("lvl", (short) level);
        tag.m_128437_("Enchantments", 10).add(entry);
    }

    // Forge additions.
    public Map<Enchantment, Integer> getAllEnchantments() {
        return EnchantmentHelper.m_44831_(this);
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return this.m_41720_().getEnchantmentLevel(this, enchantment);
    }

    public FoodProperties getFoodProperties(LivingEntity entity) {
        return this.m_41619_() ? null : this.item.foodProperties;
    }

    // Mapped-name forms, called so by one mod file.
    public CompoundTag getTag() {
        return this.m_41783_();
    }

    public CompoundTag getOrCreateTag() {
        return this.m_41784_();
    }

    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        this.m_41622_(amount, entity, onBroken);
    }
}
