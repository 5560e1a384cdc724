/*
 * Builds tooltip lines for upgraded items from three optional parts of the stack's tag: an upgrade
 * level, an attribute-bonus section and a special-effects section, appended in that order. Stacks
 * with no tag add nothing. Attribute entries are keyed by an attribute registry ID followed by an
 * underscore and a suffix, and hold the amount, operation index and slot. Effect entries are keyed
 * by effect ID with a parameter compound, and known IDs map to translated lines while unknown ones
 * fall back to raw text.
 */
package com.Lanlemex.ashes.custom.events;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.init.CustomEffects;
import com.Lanlemex.ashes.server.api.item.ISmithingLevel;
import com.Lanlemex.ashes.server.util.MathUtil;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "ashes", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UpgradeTooltipHandler {

	@SubscribeEvent
	public void onItemTooltip(ItemTooltipEvent event) {
		ItemStack stack = event.getItemStack();

		CompoundTag tag = stack.m_41783_();
		if (tag == null) return;

		// Items implementing ISmithingLevel skip the upgrade level line; the attribute and effect
		// sections still apply to them.
		boolean isAshesite = stack.m_41720_() instanceof ISmithingLevel;
		if(!isAshesite) {
			//显示强化等级
			if (tag.m_128441_("UpgradeLevel") && tag.m_128441_("MaxUpgradeLevel")) {
				int level = tag.m_128451_("UpgradeLevel");
				int max = tag.m_128451_("MaxUpgradeLevel");
				event.getToolTip().add(Component.m_237110_("tooltip.ashes.upgrade_level", level, max)
					.m_130940_(ChatFormatting.AQUA));
			}
		}
		// 显示属性加成
		CompoundTag attrsTag = stack.m_41737_(CustomEffects.Tags.ATTRIBUTES.getName());
		// A missing or empty attribute compound skips the section entirely, so no blank line or
		// header appears.
		if (attrsTag != null && !attrsTag.m_128456_()) {
			event.getToolTip().add(Component.m_237119_()); // 空行
			event.getToolTip().add(Component.m_237115_("tooltip.ashes.attribute_bonus").m_130940_(ChatFormatting.GOLD));

			for (String attrKey : attrsTag.m_128431_()) {
				// 跳过不含下划线的键
				int lastUnderscore = attrKey.lastIndexOf('_');
				if (lastUnderscore == -1) continue;

				CompoundTag attrData = attrsTag.m_128469_(attrKey);
				double amount = attrData.m_128459_("Amount");
				int op = attrData.m_128451_("Operation");
				String slotName = attrData.m_128461_("Slot");

				// 从注册表获取属性
				Attribute attribute = BuiltInRegistries.f_256951_.m_7745_(new ResourceLocation(attrKey.substring(0, lastUnderscore)));
				if (attribute != null) {
					MutableComponent attrName = Component.m_237115_(attribute.m_22087_());
					// The stored operation is used as an index into Operation.values(), so it must
					// be 0, 1 or 2; any other value throws.
					String opSymbol = switch (AttributeModifier.Operation.values()[op]) {
						case ADDITION -> "+";
						case MULTIPLY_BASE, MULTIPLY_TOTAL -> "×";
					};
					// Operations 1 and 2 are the multiplicative ones and are shown as percentages,
					// so 0.1 becomes "10.0%", while 0 shows the plain amount.
					String valueStr = (op == 1 || op == 2)
						? String.format("%.1f%%", amount * 100)
						: String.format("%.1f", amount);

					// The stored slot text must name an existing EquipmentSlot, because its name
					// builds the "tooltip.ashes.slot." translation key.
					EquipmentSlot slot = EquipmentSlot.m_20747_(slotName);
					Component slotNameComp = Component.m_237115_("tooltip.ashes.slot." + slot.m_20751_());

					event.getToolTip().add(Component.m_237113_("  " + opSymbol + valueStr + " ").m_7220_(attrName)
						.m_130946_(" ")
						.m_7220_(slotNameComp)
						.m_130940_(ChatFormatting.GRAY));
				}
			}
		}

		// 显示特殊效果
		CompoundTag effectsTag = stack.m_41737_(CustomEffects.Tags.APPLY_EFFECTS.getName());
		if (effectsTag != null && !effectsTag.m_128456_()) {
			event.getToolTip().add(Component.m_237119_());
			event.getToolTip().add(Component.m_237115_("tooltip.ashes.special_effects").m_130940_(ChatFormatting.LIGHT_PURPLE));

			for (String key : effectsTag.m_128431_()) {
				// Each effect key must parse as a ResourceLocation; its parameter compound is read
				// even for effects that take no parameters.
				ResourceLocation effectId = new ResourceLocation(key);
				CompoundTag paramTag = effectsTag.m_128469_(key);
				if (effectId.equals(AshesModLoader.res("damage_bonus"))) {
					// Percentage effects store fractions, so a value of 0.3 shows as 30.0.
					double val = paramTag.m_128459_("value");
					event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_bonus",MathUtil.numFormat("%.1f", val * 100))
						.m_130940_(ChatFormatting.RED));
				} else if (effectId.equals(AshesModLoader.res("damage_exec"))) {
					double val = paramTag.m_128459_("value");
					event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_exec",MathUtil.numFormat("%.1f", val * 100))
						.m_130940_(ChatFormatting.DARK_RED));
				}  else if (effectId.equals(AshesModLoader.res("magic_damage_apply"))) {
					double val = paramTag.m_128459_("value");
					event.getToolTip().add(Component.m_237110_("tooltip.ashes.magic_damage_apply",MathUtil.numFormat("%.1f", val * 100))
						.m_130940_(ChatFormatting.LIGHT_PURPLE));
				}else if (effectId.equals(AshesModLoader.res("damage_reduce"))) {
					double val = paramTag.m_128459_("value");
					event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_reduce",MathUtil.numFormat("%.1f", val * 100))
						.m_130940_(ChatFormatting.AQUA));
				} else if (effectId.equals(AshesModLoader.res("damage_limit"))) {
					double val = paramTag.m_128459_("value");
					// damage_limit is passed unscaled, unlike the percentage-based effects around
					// it.
					event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_limit",val)
						.m_130940_(ChatFormatting.DARK_AQUA));
				} else if (effectId.equals(AshesModLoader.res("damage_reflect"))) {
					double val = paramTag.m_128459_("value");
					event.getToolTip().add(Component.m_237110_("tooltip.ashes.damage_reflect",MathUtil.numFormat("%.1f", val * 100))
						.m_130940_(ChatFormatting.YELLOW));
				} else if (effectId.equals(AshesModLoader.res("exp_boost"))) {
					double val = paramTag.m_128459_("value");
					// exp_boost stores a multiplier, so 1.5 shows as 50.0 after subtracting 1.0.
					event.getToolTip().add(Component.m_237110_("tooltip.ashes.exp_boost",MathUtil.numFormat("%.1f", (val - 1.0) * 100))
						.m_130940_(ChatFormatting.GREEN));
				}else if (effectId.equals(AshesModLoader.res("fire_resistance"))) {
					event.getToolTip().add(Component.m_237115_("tooltip.ashes.fire_resistance")
						.m_130940_(ChatFormatting.GOLD));
				}else if (effectId.equals(AshesModLoader.res("bypasses_armor"))) {
					event.getToolTip().add(Component.m_237115_("tooltip.ashes.bypasses_armor")
						.m_130940_(ChatFormatting.YELLOW));
				}else if (effectId.equals(AshesModLoader.res("bypasses_adaptation"))) {
					event.getToolTip().add(Component.m_237115_("tooltip.ashes.bypasses_adaptation")
						.m_130940_(ChatFormatting.YELLOW));
				} else {
					// 未知效果，显示类型ID和参数
					event.getToolTip().add(Component.m_237113_("  " + effectId.toString()).m_130946_(paramTag.m_128456_() ? "" : " " + paramTag)
						.m_130940_(ChatFormatting.GRAY));
				}

			}
		}

	}
}
