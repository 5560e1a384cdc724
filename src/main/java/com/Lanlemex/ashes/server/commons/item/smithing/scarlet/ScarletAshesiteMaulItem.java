/*
 * Scarlet ashesite maul that sets the parent's slam and thrown values and adds two on-hit effects
 * before the parent's damage path. Each hit may apply scarlet laceration, and it also tries to
 * transfer health from the target to the attacker. A successful transfer starts a 400-tick
 * cooldown stored in the stack's NBT, and onTick counts that value down. Because the cooldown
 * lives on the stack, it stays with the item, not the holder. The thrown damage bonus grows with
 * the stack's smithing level.
 */
package com.Lanlemex.ashes.server.commons.item.smithing.scarlet;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.api.item.IEnchantment;
import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModTiers;
import com.Lanlemex.ashes.server.commons.item.maul.AshesiteMaulItem;
import com.Lanlemex.ashes.server.util.EntityUtils;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class ScarletAshesiteMaulItem extends AshesiteMaulItem implements IEnchantment {
    /**
     * The hit hook writes this NBT key and the tick hook decrements it; both read it from the same
     * stack tag.
     */
    private final String TRANSFER_COOLDOWN = "TransferCooldown";
    private static final int COOLDOWN_FOR_TRANSFER = 400;
    private static final float THROWN_BONUS = 0.75f;

    public ScarletAshesiteMaulItem() {
        super(ModTiers.SCARLET_ASHESITE, 4.2f, 0.18f, new Item.Properties().m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    public MobEffect getThrownMaulEffects() {
        return ModEffects.EFFECT_SCARLET_LACERATION.get();
    }

    @Override
    protected int getSlamCooldown() {
        return 60;
    }

    @Override
    protected float getSlamDamageMultiplier() {
        return 1.4F;
    }

    @Override
    protected float getSlamBaseDamage() {
        return 7.0F;
    }

    @Override
    protected float extraEventAndModifyDamage(float damage, LivingEntity attacker, LivingEntity target,
                                              ItemStack stack) {
        // The roll uses the attacker's random source, and values up to 0.35 pass, so roughly 35
        // percent of hits apply laceration.
        if (attacker.m_217043_().m_188501_() <= 0.35f) {
            MobEffectInstance laceration = upgradeEffectLv(target, ModEffects.EFFECT_SCARLET_LACERATION.get(), 4);
            target.m_7292_(laceration);
        }

        CompoundTag tag = stack.m_41784_();
        // Because && short-circuits, the transfer is only attempted while the counter is 0 or
        // below. A stack without the key reads 0, so a fresh maul can transfer at once. The
        // cooldown is set only when the transfer reports success.
        if (tag.m_128451_(TRANSFER_COOLDOWN) <= 0 &&
                EntityUtils.entitySetting.transferEntityHealth(target, attacker, transferHealthLinePct())) {
            tag.m_128405_(TRANSFER_COOLDOWN, COOLDOWN_FOR_TRANSFER);
        }

        // The parent still computes the returned damage; this override only adds side effects
        // first.
        return super.extraEventAndModifyDamage(damage, attacker, target, stack);
    }

    private float transferHealthLinePct() {
        return 0.30f;
    }

    @Override
    public void onTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        super.onTick(stack, level, player, slotIndex, selectedIndex);
        CompoundTag tag = stack.m_41784_();
        // Negative values are reset to 0, and positive ones drop by one per call. If the hook runs
        // once per tick, 400 lasts 20 seconds.
        if (tag.m_128451_(TRANSFER_COOLDOWN) < 0) {
            tag.m_128405_(TRANSFER_COOLDOWN, 0);
        } else if (tag.m_128451_(TRANSFER_COOLDOWN) > 0) {
            tag.m_128405_(TRANSFER_COOLDOWN, tag.m_128451_(TRANSFER_COOLDOWN) - 1);
        }
    }

    @Override
    public float getThrownDamageBonus(ItemStack stack) {
        float bonus = THROWN_BONUS;
        CompoundTag tag = stack.m_41784_();
        // Each smithing level adds 0.20 to the base 0.75, so level 3 gives 1.35. Zero or a
        // negative level leaves 0.75.
        if (tag.m_128451_("SmithingLevel") > 0) {
            bonus += tag.m_128451_("SmithingLevel") * 0.20F;
        }
        return bonus;
    }

    @Override
    public ResourceLocation getItemTexture() {
        return AshesModLoader.res("textures/item/mauls/scarlet_ashesite_maul.png");
    }

    @Override
    public void shiftDownTextV2(ItemStack stack, @NotNull List<Component> tooltip, int smithingLevel,
                                int maxSmithingLevel) {
        super.shiftDownTextV2(stack, tooltip, smithingLevel, maxSmithingLevel);

        // Integer division turns 400 ticks into 20 seconds for the desc2 line, which also shows
        // the 30.0 percent threshold.
        var cooldownSecT = COOLDOWN_FOR_TRANSFER / 20;
        var transPct = MathUtil.numFormat("%.1f", transferHealthLinePct() * 100f);

        tooltip.add(Component.m_237115_("item.equ.desc").m_130940_(ChatFormatting.GOLD));
        // 2
        tooltip.add(Component.m_237115_("item.scarlet_equment_lore.desc").m_130940_(ChatFormatting.AQUA));
        // 3
        tooltip.add(Component.m_237115_("item.scarlet_maul_lore.desc0").m_130940_(ChatFormatting.DARK_AQUA));

        // 4
        tooltip.add(Component.m_237115_("item.scarlet_maul_lore.desc1").m_130940_(ChatFormatting.LIGHT_PURPLE));

        // 5
        tooltip.add(Component.m_237110_("item.scarlet_maul_lore.desc2", transPct, cooldownSecT).m_130940_(ChatFormatting.GOLD));
    }
}
