/*
 * Keeps an item's smithing level and its cap in the stack tag under two keys, with helpers to set
 * them up, read the level and add a gray tooltip line showing it. getCurrentSmithingLevel and
 * showCurrentSmithingLevel read the stored value as is, so initSmithingLevel is what brings the
 * stored value within the cap.
 */
package com.Lanlemex.ashes.server.api.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public interface ISmithingLevel {
    //锻造等级的NBT
    String SMITHING_LEVEL = "SmithingLevel";
    //最大锻造等级的NBT
    String MAX_SMITHING_LEVEL = "MaxSmithingLevel";
    /**
     * Cap written into every initialised stack.
     */
    int MAX = 4;


    /**
     * 初始化NBT与当前等级
     *
     * @param stack 被初始化的物品
     */
    default void initSmithingLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(MAX_SMITHING_LEVEL))
            tag.m_128405_(MAX_SMITHING_LEVEL, MAX);
        // Any other stored cap, e.g. 6, is reset to 4, so changing MAX re-caps old stacks the next
        // time they are initialised.
        if (tag.m_128451_(MAX_SMITHING_LEVEL) != MAX)
            tag.m_128405_(MAX_SMITHING_LEVEL, MAX);
        if (!tag.m_128441_(SMITHING_LEVEL))
            tag.m_128405_(SMITHING_LEVEL, 0);
        // Levels above the cap are lowered to it, e.g. 7 becomes 4; negative levels are left
        // unchanged.
        if(tag.m_128451_(SMITHING_LEVEL) > tag.m_128451_(MAX_SMITHING_LEVEL)) tag.m_128405_(SMITHING_LEVEL,tag.m_128451_(MAX_SMITHING_LEVEL));
    }

    /**
     * @param stack 需要获取的物品
     * @return 获取当前锻造等级
     */
    default int getCurrentSmithingLevel(ItemStack stack) {
        return stack.m_41784_().m_128451_(SMITHING_LEVEL);
    }

    /**
     * @return 该物品是不是Ashes武器
     */
    boolean ashesWeapon();


    /**
     * 将物品描述的所制作的部分下移
     *
     * @param toolTips       文本总表
     * @param originalAffect 原始词条
     * @param affectCount    词条数量
     */
    void shiftDownText(@NotNull List<Component> toolTips, int originalAffect, int affectCount);

    /**
     * 词条-设备等级显示
     *
     * @param stack    需要添加显示的物品
     * @param toolTips 文本总表
     */
    default void showCurrentSmithingLevel(ItemStack stack, List<Component> toolTips) {
        CompoundTag tag = stack.m_41784_();
        int smithingLevel = tag.m_128451_(SMITHING_LEVEL);
        // The level is passed as the argument of the translation key item.equipment_level.desc.
        toolTips.add(Component.m_237110_("item.equipment_level.desc", smithingLevel).m_130940_(ChatFormatting.GRAY));
    }
}
