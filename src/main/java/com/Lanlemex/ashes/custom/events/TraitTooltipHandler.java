/*
 * Builds tooltip lines for item stacks whose tag carries trait data: a slot-count line, then one
 * section listing each applied trait with its attribute bonuses and custom effects. Each trait key
 * under "Traits" is an item registry ID, so the trait's display name comes from a fresh ItemStack
 * of that item, and its compound is decoded by UpgradeEffectApplier.Effects.fromNBT into attribute
 * and custom-effect lists. Stacks with no tag return before anything is added, and every line is
 * appended to the event's tooltip list in reading order.
 */
package com.Lanlemex.ashes.custom.events;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.util.UpgradeEffectApplier;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TraitTooltipHandler {

	@SubscribeEvent
	public void onItemTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();

		CompoundTag tag = stack.m_41783_();
		if (tag == null) return;

		// 1. 显示特质插槽数量
		if (tag.m_128441_("TraitCount")) {
			int count = tag.m_128451_("TraitCount");

			// The shown maximum is fixed at 4 and is not read from the tag, so "TraitCount" of 2
			// always renders as 2 against 4.
			int max = 4;
			event.getToolTip().add(Component.m_237110_("tooltip.ashes.trait_count", count, max)
				.m_130940_(ChatFormatting.AQUA));
		}

		// 2. 显示已添加的特质
		CompoundTag traitsTag = tag.m_128469_("Traits");
		// An absent "Traits" compound comes back empty here, so the whole applied-traits section,
		// including its blank separator line, is skipped.
		if (!traitsTag.m_128456_()) {
			event.getToolTip().add(Component.m_237119_()); // 空行
			event.getToolTip().add(Component.m_237115_("tooltip.ashes.applied_traits").m_130940_(ChatFormatting.GOLD));

			for (String key : traitsTag.m_128431_()) {
				// 从注册表获取物品名称
				ResourceLocation itemId = new ResourceLocation(key);
				// The trait key must parse as a ResourceLocation; if the registry lookup gives
				// null, requireNonNull throws and the tooltip build aborts.
				ItemStack traitItem = new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(itemId)));
				String displayName = traitItem.m_41786_().getString();
				event.getToolTip().add(Component.m_237113_(" - " + displayName)
					.m_130940_(ChatFormatting.GRAY));

				// 解析效果内容
				CompoundTag effectTag = traitsTag.m_128469_(key);
				// The trait's own compound is decoded once, and both loops below read from the
				// same Effects record.
				UpgradeEffectApplier.Effects effects = UpgradeEffectApplier.Effects.fromNBT(effectTag);

				// 显示属性加成
				for (UpgradeEffectApplier.AttributeEntry attr : effects.attributes()) {
					// Attributes whose ID is not in the registry are skipped silently, so a stale
					// ID only drops its own line.
					Attribute attribute = BuiltInRegistries.f_256951_.m_7745_(new ResourceLocation(attr.attribute()));
					if (attribute != null) {
						MutableComponent attrName = Component.m_237115_(attribute.m_22087_());
						// The switch covers all three Operation constants, so no default branch is
						// needed; both multiply modes share the same symbol.
						String opSymbol = switch (attr.operation()) {
							case ADDITION -> "+";
							case MULTIPLY_BASE, MULTIPLY_TOTAL -> "×";
						};
						final double value = attr.amount();
						// Multiplicative amounts are stored as fractions and shown as percentages:
						// MULTIPLY_BASE with 0.15 gives "×15.0%", while ADDITION with 2 gives
						// "+2.0".
						String valueStr = switch (attr.operation()) {
							case ADDITION -> String.format("%.1f", value);
							case MULTIPLY_BASE, MULTIPLY_TOTAL -> String.format("%.1f%%", value * 100);
						};
						Component slotName = Component.m_237115_("tooltip.ashes.slot." + attr.slot().m_20751_());
						// The line reads as indent, symbol, value, attribute name, then slot name,
						// with the slot name taken from a "tooltip.ashes.slot." translation key;
						// the embedded §7 code and the GRAY style both colour it grey.
						event.getToolTip().add(Component.m_237113_("   §7" + opSymbol + valueStr + " ").m_7220_(attrName)
							.m_130946_(" ")
							.m_7220_(slotName)
							.m_130940_(ChatFormatting.GRAY));
					}
				}

				// 显示自定义效果
				for (UpgradeEffectApplier.CustomEffectEntry custom : effects.custom()) {
					ResourceLocation type = custom.type();
					// Custom effects are matched by comparing their type against IDs under the
					// mod's namespace, and the first matching branch wins.
					if (type.equals(AshesModLoader.res("damage_bonus"))) {
						// Valued effects expect a numeric "value" parameter stored as a fraction;
						// 0.2 is shown as 20.0.
						double val = custom.params().get("value").getAsDouble();
						event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_bonus",MathUtil.numFormat("%.1f", val * 100))
							.m_130940_(ChatFormatting.RED));
						
					} else if (type.equals(AshesModLoader.res("magic_damage_apply"))) {
						double val = custom.params().get("value").getAsDouble();
						event.getToolTip().add(Component.m_237110_("tooltip.ashes.magic_damage_apply",MathUtil.numFormat("%.1f", val * 100))
							.m_130940_(ChatFormatting.LIGHT_PURPLE));
					} else if (type.equals(AshesModLoader.res("damage_exec"))) {
						double val = custom.params().get("value").getAsDouble();
						event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_exec",MathUtil.numFormat("%.1f", val * 100))
							.m_130940_(ChatFormatting.DARK_RED));
						
					} else if (type.equals(AshesModLoader.res("damage_reduce"))) {
						double val = custom.params().get("value").getAsDouble();
						event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_reduce",MathUtil.numFormat("%.1f", val * 100))
							.m_130940_(ChatFormatting.AQUA));
						
					} else if (type.equals(AshesModLoader.res("damage_limit"))) {
						double val = custom.params().get("value").getAsDouble();
						// Unlike the other valued effects, damage_limit passes its raw value to
						// the translation with no percent scaling.
						event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_limit",val)
							.m_130940_(ChatFormatting.DARK_AQUA));
						
					} else if (type.equals(AshesModLoader.res("damage_reflect"))) {
						double val = custom.params().get("value").getAsDouble();
						event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_reflect",MathUtil.numFormat("%.1f", val * 100))
							.m_130940_(ChatFormatting.YELLOW));
						
					} else if (type.equals(AshesModLoader.res("exp_boost"))) {
						double val = custom.params().get("value").getAsDouble();
						// exp_boost stores a multiplier, so 1.0 is subtracted first: a value of
						// 1.25 shows as 25.0.
						event.getToolTip().add(Component.m_237110_("tooltip.ashes.exp_boost",MathUtil.numFormat("%.1f", (val - 1.0) * 100))
							.m_130940_(ChatFormatting.GREEN));
						
					} else if (type.equals(AshesModLoader.res("fire_resistance"))) {
						// Flag-style effects take no parameters and show only their translated
						// text.
						event.getToolTip().add(Component.m_237115_("tooltip.ashes.fire_resistance")
							.m_130940_(ChatFormatting.GOLD));
						
					} else if (type.equals(AshesModLoader.res("bypasses_armor"))) {
						event.getToolTip().add(Component.m_237115_("tooltip.ashes.bypasses_armor")
							.m_130940_(ChatFormatting.YELLOW));
						
					} else if (type.equals(AshesModLoader.res("bypasses_adaptation"))) {
						event.getToolTip().add(Component.m_237115_("tooltip.ashes.bypasses_adaptation")
							.m_130940_(ChatFormatting.YELLOW));
						
					} else {
						// 未知类型，显示类型 ID
						event.getToolTip().add(Component.m_237113_("   §7" + type.toString())
							.m_130940_(ChatFormatting.GRAY));
					}
				}
			}
		}
	}
}
