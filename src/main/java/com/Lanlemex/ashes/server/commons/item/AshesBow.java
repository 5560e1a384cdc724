/*
 * Implements a bow with smithing-level upgrades kept in the stack's tag under "SmithingLevel" and
 * "MaxSmithingLevel". Each inventory tick adds enchantment f_44988_ once the level reaches 1. On
 * release, m_5551_ turns draw time into power through m_40661_. On the server it then spawns one
 * AshArrowEntity per release, or four at max level, scaling each arrow's damage with getBonus, the
 * player's attribute and enchantments. The tooltip reads the same tags and shows the bonus through
 * the same getBonus formula.
 */
package com.Lanlemex.ashes.server.commons.item;

import com.Lanlemex.ashes.server.api.item.ISmithingLevel;
import com.Lanlemex.ashes.server.commons.entity.projectile.AshArrowEntity;
import com.Lanlemex.ashes.server.util.MathUtil;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AshesBow extends BowItem implements ISmithingLevel {
    public static final int MAX_DRAW_DURATION = 20;
    public AshesBow(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Power curve: ticks become ap = ticks/10, then (ap² + 2ap)/3, capped at 1. For example, 5
     * ticks gives 0.5, then (0.25+1)/3 ≈ 0.417. 10 ticks reaches exactly 1, and 20 ticks gives
     * 2.667, which is clamped to 1.
     */
    public static float m_40661_(int bouns)
    {
        float ap = (float)bouns / 10.0F;
        ap = (ap * ap + ap * 2.0F) / 3.0F;
        if (ap > 1.0F)
            ap = 1.0F;
        return ap;
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        CompoundTag tag = stack.m_41784_();
        initSmithingLevel(stack);
        // The absence check means the enchantment is written once, at SmithingLevel+1 (level 2
        // gives 3). Later level changes do not rewrite it while it is present.
        if (tag.m_128451_("SmithingLevel") >= 1 && !stack.getAllEnchantments().containsKey(Enchantments.f_44988_))
        {
            Map<Enchantment,Integer> map = stack.getAllEnchantments();
            try {
                map.put(Enchantments.f_44988_,tag.m_128451_("SmithingLevel")+1);
                EnchantmentHelper.m_44865_(map,stack);
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }
        super.onInventoryTick(stack, level, player, slotIndex, selectedIndex);
    }

    @Override
    public void m_5551_(@NotNull ItemStack itemStack, @NotNull Level level, @NotNull LivingEntity livingEntity, int timeLeft) {
        if (livingEntity instanceof Player player)
        {
            CompoundTag tag = itemStack.m_41784_();
            int smithingLevel = tag.m_128451_("SmithingLevel");
            int maxSmithingLevel = tag.m_128451_("MaxSmithingLevel");
            // Either source of infinity lets an empty ammo stack still fire below.
            boolean infinite = player.m_150110_().f_35937_
                    || EnchantmentHelper.m_44843_(Enchantments.f_44952_, itemStack) > 0;
            ItemStack ammo = player.m_6298_(itemStack);

            //This is where the bow's charge is determined and if there is ammo
            //It also handles if there was no ammo
            int drawTime = this.m_8105_(itemStack) - timeLeft; //Gets the full time the player drew the bow vs how much time was left
            drawTime = ForgeEventFactory.onArrowLoose(itemStack, level, player, drawTime, !ammo.m_41619_() || infinite); //Fires the onArrowLoose event for mods.
            if (drawTime < 0) {
                return; //Event was canceled
            }
            //Here's where ammo is verified, and what to use if non-existent ammo is used with infinity like the vanilla bow
            if (!ammo.m_41619_() || infinite)
            {
                if (ammo.m_41619_()) {
                    ammo = new ItemStack(Items.f_42412_);
                }
                //Gets the scalar for how much velocity is used, basically how much it is "charged"
                float power = m_40661_(drawTime);

                //Stops too little power from being fired from happening
                if ((double)power < 0.1D)
                {
                    return;
                }

                // This decides only whether ammo is consumed further down. The arrows themselves
                // are always AshArrowEntity, whatever the ammo item.
                boolean ammoFree = player.m_150110_().f_35937_ ||
                        ammo.m_41720_() instanceof ArrowItem && ((ArrowItem)ammo.m_41720_()).isInfinite(ammo, itemStack, player);



                // Arrows spawn only when level.f_46443_ is false. The sound, ammo use and stat
                // below run on both sides.
                if (!level.f_46443_) {
                    int repeat = 1;
                    // Equal tag values, including both being zero, give four shots per release.
                    if (smithingLevel >= maxSmithingLevel) repeat = 4;
                    for (int shotIndex = 0; shotIndex < repeat; shotIndex++) {
                        ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
                        AbstractArrow arrow = new AshArrowEntity(level, player);
                        ((AshArrowEntity)arrow).m_36878_(itemStack);
                        arrow = this.customArrow(arrow);
                        //The actual arrow creation is here
                        arrow.m_37251_(player, player.m_146909_(),
                                player.m_146908_(), 0.0F, power * 3.15F * 1.35f,
                                shotIndex > 1 ? shotIndex * 1.25f : 0f);

                        //Adjustment code
                        arrow.m_36767_((byte) 7); //Sets how many entities the arrow can pierce
                        // Only a full draw of 10 or more ticks sets this flag.
                        if (power >= 1.0F) arrow.m_36762_(true);
                        if (smithingLevel >= 0) {
                            // The multiplier comes first so the flat additions below are not
                            // scaled. Level 0 gives ×1.2 and level 3 gives ×1.8.
                            arrow.m_36781_(arrow.m_36789_() * (1.0F + getBonus(smithingLevel)));
                        }
                        if (smithingLevel >= 3) {
                            // From level 3, half of the shooter's f_22281_ attribute value is
                            // added per arrow.
                            arrow.m_36781_(arrow.m_36789_() + player.m_21133_(Attributes.f_22281_) * 0.5);
                        }
                        int i = EnchantmentHelper.m_44843_(Enchantments.f_44988_, itemStack);
                        if (i > 0) {
                            // With the enchantment set by onInventoryTick, level 3 gives i = 4,
                            // which adds 2.5.
                            arrow.m_36781_(arrow.m_36789_() + (double) i * 0.5D + 0.5D);
                        }

                        int j = EnchantmentHelper.m_44843_(Enchantments.f_44989_, itemStack);
                        if (j > 0) {
                            arrow.m_36735_(j);
                        }

                        if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, itemStack) > 0) {
                            arrow.m_20254_(100);
                        }

                        if (arrow instanceof AshArrowEntity ashArrow) {
                            // Subclass hook, applied after all damage and enchantment adjustments.
                            this.extraAshArrowUpgrade(ashArrow);
                        }

                        // Durability is charged per arrow, so a four-shot release costs 4.
                        itemStack.m_41622_(1, player, (entity) -> entity.m_21190_(player.m_7655_()));
                        arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;

                        level.m_7967_(arrow);
                    }
                }

                level.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F,
                                1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
                // Ammo drops by one per release, not per arrow spawned.
                if (!ammoFree && !player.m_150110_().f_35937_)
                {
                    ammo.m_41774_(1);
                    if (ammo.m_41619_())
                    {
                        // An emptied stack is passed to the inventory method m_36057_.
                        player.m_150109_().m_36057_(ammo);
                    }
                }

                player.m_36246_(Stats.f_12982_.m_12902_(this));
            }
        }
    }

    protected void extraAshArrowUpgrade(AshArrowEntity ashArrowEntity)
    {

    }

    /**
     * Linear bonus of 0.2 per level plus a 0.2 base: level 0 gives 0.2, level 3 gives 0.8 and
     * level 5 gives 1.2.
     */
    protected float getBonus(int amount)
    {
        return (float) amount *0.2f + 0.2f;
    }

    @Override
    public int m_6473_() {
        return 15;
    }

    @Override
    public int m_6615_() {
        return 32;
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level pLevel, List<Component> tooltip, TooltipFlag pIsAdvanced) {
        super.m_7373_(stack, pLevel, tooltip, pIsAdvanced);
        CompoundTag tag = stack.m_41784_();
        int smithingLevel = tag.m_128451_("SmithingLevel");
        showCurrentSmithingLevel(stack,tooltip);
        tooltip.add(Component.m_237115_("item.ashes.ashes_bow.desc").m_130940_(ChatFormatting.DARK_GRAY));
        // When Screen.m_96638_ is false, only the hold-shift hint line is added instead of the
        // detailed lines.
        if (Screen.m_96638_())
        {
            shiftDownText(tooltip,smithingLevel,tag.m_128451_("MaxSmithingLevel"));
        }
        else
        {
            tooltip.add(Component.m_237115_("item.hold_shift_show.desc").m_130940_(ChatFormatting.GRAY));
        }
    }

    @Override
    public boolean ashesWeapon() {
        return true;
    }

    @Override
    public void shiftDownText(@NotNull List<Component> tooltip, int smithingLevel, int maxSmithingLevel) {
        if (smithingLevel >= 0)
        {
            // The shown value is the same getBonus used for arrow damage, in percent, so level 2
            // shows "60.0".
            tooltip.add(Component.m_237110_("item.ashes_bow_lore0.desc", MathUtil.numFormat("%.1f",getBonus(smithingLevel) * 100)
            ).m_130940_(ChatFormatting.AQUA));

            // This mirrors the level-3 attribute bonus in m_5551_. The gold line is nested, so it
            // appears only when the level is also at least 3.
            if (smithingLevel >= 3)
            {
                tooltip.add(Component.m_237115_("item.ashes_bow_lore1.desc").m_130940_(ChatFormatting.LIGHT_PURPLE));
                if (smithingLevel >= maxSmithingLevel)
                {
                    tooltip.add(Component.m_237115_("item.ashes_bow_lore2.desc").m_130940_(ChatFormatting.GOLD));
                }
            }
        }
    }
}
