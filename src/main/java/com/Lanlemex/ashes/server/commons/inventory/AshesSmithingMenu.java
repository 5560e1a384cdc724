/*
 * Runs a smithing menu for the mod's own table, combining a template, a base and an addition into
 * one result. Some recipes are gated behind advancements, and smithing levels are stored on the
 * base item. Whenever inputs change, the result computation runs on the server only: it picks the
 * first smithing recipe that fits the slots, checks the advancement gate, fills the result slot,
 * and records the selected recipe and three data slots. The pickup check, the take handler and the
 * criteria triggers then act on that stored recipe. Taking the result removes one of each input,
 * but the template is kept for some recipe kinds.
 */
package com.Lanlemex.ashes.server.commons.inventory;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.recipe.TraitRecipe;
import com.Lanlemex.ashes.custom.recipe.UpgradeRecipe;
import com.Lanlemex.ashes.server.commons.advancements.ModCriteriaTriggers;
import com.Lanlemex.ashes.server.commons.init.ModBlocks;
import com.Lanlemex.ashes.server.commons.init.ModMenuTypes;
import com.Lanlemex.ashes.server.commons.init.ModTags;
import com.Lanlemex.ashes.server.commons.recipe.AshesSmithingTransform;
import com.Lanlemex.ashes.server.commons.recipe.NbtSmithingTransform;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.item.crafting.SmithingTrimRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class AshesSmithingMenu extends ItemCombinerMenu {
    public static final int TEMPLATE_SLOT = 0;
    public static final int BASE_SLOT = 1;
    public static final int ADDITIONAL_SLOT = 2;
    public static final int RESULT_SLOT = 3;
    private static final int TEMPLATE_X = 26;
    private static final int TEMPLATE_Y = 11;
    private static final int BASE_X = 68;
    private static final int BASE_Y = 30;
    private static final int ADDITIONAL_X = 26;
    private static final int ADDITIONAL_Y = 50;
    private static final int RESULT_X = 137;
    private static final int RESULT_Y = 30;
    private final Level level;
    @Nullable
    private SmithingRecipe selectedRecipe;
    /**
     * All smithing recipes, fetched once in the constructor. Matching and quick-move take the
     * first fit in this list's order.
     */
    private final List<SmithingRecipe> recipes;
    /**
     * Registered in the constructor so their values reach the client menu. DATASLOT is 1 when a
     * result passed the advancement gate. recipeValid is 1 when any recipe matched the inputs.
     * isMaxLevel is 1 when a result is shown only because the gate failed on a capped base.
     */
    private final DataSlot DATASLOT = DataSlot.m_39401_();
    private final DataSlot recipeValid = DataSlot.m_39401_();
    private final DataSlot isMaxLevel = DataSlot.m_39401_();
    /**
     * Advancements a player must have completed, all of them, before inputs tagged IS_ASHES can be
     * smithed; see canSmithing.
     */
    private static final ResourceLocation[] Conditions = new ResourceLocation[]{AshesModLoader.res("root"), new ResourceLocation("minecraft", "end/respawn_dragon")};

    public AshesSmithingMenu(int pContainerId, Inventory pPlayerInventory) {
        this(pContainerId, pPlayerInventory, ContainerLevelAccess.f_39287_);
    }

    public AshesSmithingMenu(int pContainerId, Inventory pPlayerInventory, ContainerLevelAccess pAccess) {
        super(ModMenuTypes.ASHES_SMITHING.get(), pContainerId, pPlayerInventory, pAccess);
        this.level = pPlayerInventory.f_35978_.m_9236_();
        this.recipes = this.level.m_7465_().m_44013_(RecipeType.f_44113_);
        this.m_38895_(DATASLOT);
        this.m_38895_(recipeValid);
        this.m_38895_(isMaxLevel);
    }

    public int getRecipeIsValid() {
        return this.recipeValid.m_6501_();
    }
    public int getIsMaxLevel() { return this.isMaxLevel.m_6501_(); }
    public int getCondition() {
        return this.DATASLOT.m_6501_();
    }
    protected ItemCombinerMenuSlotDefinition m_266183_() {
        // The template slot accepts any stack. The base and addition slots accept a stack only if
        // at least one recipe takes it in that role. The result slot has no filter.
        return ItemCombinerMenuSlotDefinition.m_266303_().m_266197_(TEMPLATE_SLOT, TEMPLATE_X, TEMPLATE_Y, stack -> true).m_266197_(BASE_SLOT, BASE_X, BASE_Y, stack -> this.recipes.stream().anyMatch(recipe -> recipe.m_266343_(stack))).m_266197_(ADDITIONAL_SLOT, ADDITIONAL_X, ADDITIONAL_Y, stack -> this.recipes.stream().anyMatch(recipe -> recipe.m_266253_(stack))).m_266198_(RESULT_SLOT, RESULT_X, RESULT_Y).m_266441_();
    }

    protected boolean m_8039_(BlockState pState) {
        return pState.m_60713_(ModBlocks.ASHES_SMITHING_TABLE.get());
    }

    /**
     * With no selected recipe, or with a result shown only because the base is at its cap while the
     * gate fails (isMaxLevel), nothing can be taken. The instanceof chain is first-match, so a
     * class that also extends an earlier-checked type takes that earlier branch.
     */
    protected boolean m_6560_(Player pPlayer, boolean pHasStack) {
        if (this.selectedRecipe == null || this.isMaxLevel.m_6501_() == 1) {
            return false;
        } else if (this.selectedRecipe instanceof SmithingTrimRecipe) {
            return !this.f_39769_.m_8020_(TEMPLATE_SLOT).m_41619_();
        } else if (this.selectedRecipe instanceof AshesSmithingTransform) {
            return !this.f_39769_.m_8020_(TEMPLATE_SLOT).m_41619_();
        } else if (this.selectedRecipe instanceof SmithingTransformRecipe) {
            ItemStack addition = this.f_39769_.m_8020_(ADDITIONAL_SLOT);
            if (addition.m_204117_(ModTags.ItemTags.NEED_TEMPLATE_UPGRADE)) {
                return !this.f_39769_.m_8020_(TEMPLATE_SLOT).m_41619_();
            }
            return true;

        } else if (this.selectedRecipe instanceof UpgradeRecipe) {
            ItemStack addition = this.f_39769_.m_8020_(ADDITIONAL_SLOT);
            if (addition.m_204117_(ModTags.ItemTags.NEED_TEMPLATE_UPGRADE)) {
                return !this.f_39769_.m_8020_(TEMPLATE_SLOT).m_41619_();
            }
            return true;
        } else if (this.selectedRecipe instanceof TraitRecipe) {
            ItemStack addition = this.f_39769_.m_8020_(ADDITIONAL_SLOT);
            if (addition.m_204117_(ModTags.ItemTags.NEED_TEMPLATE_UPGRADE)) {
                return !this.f_39769_.m_8020_(TEMPLATE_SLOT).m_41619_();
            }
            return true;
        } else if (this.selectedRecipe instanceof NbtSmithingTransform) {
            return !this.f_39769_.m_8020_(TEMPLATE_SLOT).m_41619_();
        }

        return false;
    }

    /**
     * Returns true on the client without checking. On the server the gate applies only when the
     * template or addition carries IS_ASHES. Then it needs a ServerPlayer, a running server, and
     * every advancement in Conditions to exist and be done; any missing piece returns false.
     * Example: a player who finished root but not end/respawn_dragon gets false.
     */
    private boolean canSmithing(Player player, ItemStack template, ItemStack addition) {
        if (player.m_9236_().f_46443_) return true;
        if (template.m_204117_(ModTags.ItemTags.IS_ASHES) || addition.m_204117_(ModTags.ItemTags.IS_ASHES)) {
            if (player instanceof ServerPlayer serverPlayer){
                MinecraftServer server = player.m_20194_();
                if (server != null) {
                    for (ResourceLocation adv : Conditions){
                        Advancement advancement1 = server.m_129889_().m_136041_(adv);
                        if (advancement1 == null) return false;
                        AdvancementProgress advancementProgress = serverPlayer.m_8960_().m_135996_(advancement1);
                        if (!advancementProgress.m_8193_()) return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True only when the base has a SmithingLevel entry at or above MaxSmithingLevel. A missing
     * MaxSmithingLevel reads as 0, so a level of 0 or more then counts as capped. Example: level 3
     * with max 3 gives true; level 2 with max 3 gives false; no tag gives false.
     */
    private boolean smithingLevelTest(ItemStack base) {
        CompoundTag tag = base.m_41783_();
        if (tag != null && tag.m_128441_("SmithingLevel")) {
            int level = tag.m_128451_("SmithingLevel");
            int maxLevel = tag.m_128451_("MaxSmithingLevel");
            return level >= maxLevel;
        }
        return false;
    }
    public void m_6640_() {
        // The result is computed on the server only; the client sees the outcome through the
        // synced result slot and data slots.
        if (this.level.f_46443_) return;
        ItemStack template = this.f_39769_.m_8020_(TEMPLATE_SLOT);
        ItemStack base = this.f_39769_.m_8020_(BASE_SLOT);
        ItemStack addition = this.f_39769_.m_8020_(ADDITIONAL_SLOT);
        // Everything is reset before matching, so any path that places no result leaves an empty
        // output, a null recipe and all three flags at 0.
        this.selectedRecipe = null;
        this.f_39768_.m_6836_(0, ItemStack.f_41583_);
        DATASLOT.m_6422_(0);
        recipeValid.m_6422_(0);
        isMaxLevel.m_6422_(0);

        boolean canSmith = canSmithing(f_39771_, template, addition);
        boolean maxLevel = smithingLevelTest(base);
        SmithingRecipe matchedRecipe = null;
        // Each recipe kind has its own test, and the loop stops at the first match, so list order
        // decides ties. A recipe that is also an earlier-checked type takes that earlier test.
        for (SmithingRecipe recipe : this.recipes) {
            boolean matches = false;
            if (recipe instanceof SmithingTrimRecipe trimRecipe) {
                matches = !template.m_41619_()
                        && trimRecipe.m_266166_(template)
                        && trimRecipe.m_266343_(base)
                        && trimRecipe.m_266253_(addition);
            }else if (recipe instanceof AshesSmithingTransform equSmithing) {
                matches = !template.m_41619_()
                        && equSmithing.m_266166_(template)
                        && equSmithing.m_266343_(base)
                        && equSmithing.m_266253_(addition);
            } else if (recipe instanceof SmithingTransformRecipe transformRecipe) {
                boolean isBaseValid = transformRecipe.m_266343_(base);
                boolean isAdditionValid = transformRecipe.m_266253_(addition);
                // A plain transform needs a valid base and addition. The template is then required
                // only when the addition is tagged NEED_TEMPLATE_UPGRADE or IS_ASHES; otherwise an
                // empty or unrelated template still matches.
                if (!isBaseValid || !isAdditionValid) continue;
                if (addition.m_204117_(ModTags.ItemTags.NEED_TEMPLATE_UPGRADE) || addition.m_204117_(ModTags.ItemTags.IS_ASHES)) {
                    matches = !template.m_41619_() && transformRecipe.m_266166_(template);
                } else {
                    matches = true;
                }
            } else if (recipe instanceof NbtSmithingTransform nbtTransform) {
                // Besides the slot tests, the base must pass the recipe's NBT check and sit below
                // its cap. If neither level key is present, both read 0 and 0 < 0 fails, so such a
                // base never matches here.
                matches = !template.m_41619_()
                        && nbtTransform.m_266166_(template)
                        && nbtTransform.m_266343_(base)
                        && nbtTransform.m_266253_(addition)
                        && nbtTransform.isBaseNbtMatching(base)
                        && base.m_41784_().m_128451_("SmithingLevel") < base.m_41784_().m_128451_("MaxSmithingLevel");
            }
            else if (recipe instanceof UpgradeRecipe upgradeRecipe) {
                // Upgrade and trait recipes test the whole input container through their own match
                // method and claim the match at once.
                if (upgradeRecipe.m_5818_(this.f_39769_, this.level)) {
                    matchedRecipe = upgradeRecipe;
                    break;
                }
            }else if (recipe instanceof TraitRecipe traitRecipe) {
                if (traitRecipe.m_5818_(this.f_39769_, this.level)) {
                    matchedRecipe = traitRecipe;
                    break;
                }
            }
            if (matches) {
                matchedRecipe = recipe;
                break;

            }
        }
        // recipeValid turns 1 for any match, even when no result follows. If the gate passed, a
        // non-empty assembled result is placed and DATASLOT is set. If the gate failed, a result
        // is still shown, but only for a capped base, and it is flagged by isMaxLevel so pickup
        // refuses it. Example: a matched recipe with an IS_ASHES addition, unfinished advancements
        // and a base at level 5 of 5 gives recipeValid 1, isMaxLevel 1, DATASLOT 0.
        if (matchedRecipe != null) {
            recipeValid.m_6422_(1);
            if (canSmith) {
                ItemStack result = matchedRecipe.m_5874_(this.f_39769_, this.level.m_9598_());
                if (!result.m_41619_()) {
                    DATASLOT.m_6422_(1);
                    this.selectedRecipe = matchedRecipe;
                    this.f_39768_.m_6029_(matchedRecipe);
                    this.f_39768_.m_6836_(0, result);
                    return;
                }
            }
            else {
                if (maxLevel) {
                    ItemStack result = matchedRecipe.m_5874_(this.f_39769_, this.level.m_9598_());
                    if (!result.m_41619_()) {
                        isMaxLevel.m_6422_(1);
                        this.selectedRecipe = matchedRecipe;
                        this.f_39768_.m_6029_(matchedRecipe);
                        this.f_39768_.m_6836_(0, result);
                        return;
                    }
                }
            }
        }
    }

    protected void m_142365_(Player pPlayer, ItemStack pStack) {
        pStack.m_41678_(pPlayer.m_9236_(), pPlayer, pStack.m_41613_());
        // The gate and the template decision below are read before any slot shrinks, so they see
        // the inputs that produced this result.
        ItemStack template = this.f_39769_.m_8020_(TEMPLATE_SLOT);
        ItemStack addition = this.f_39769_.m_8020_(ADDITIONAL_SLOT);
        ItemStack base = this.f_39769_.m_8020_(BASE_SLOT);
        this.f_39768_.m_58395_(pPlayer, this.getInputItems());
        boolean canSmith = canSmithing(this.f_39771_, template, addition);
        boolean consumeTemplate = false;

        // The template is kept for a plain transform whose addition lacks NEED_TEMPLATE_UPGRADE.
        // It is also kept when no recipe is selected. Upgrade, trait, trim and the mod's own
        // transform always consume one.
        if (this.selectedRecipe instanceof SmithingTrimRecipe) {
            consumeTemplate = true;
        } else if (this.selectedRecipe instanceof AshesSmithingTransform) {
            consumeTemplate = true;
        } else if (this.selectedRecipe instanceof NbtSmithingTransform) {
            // 只有在未满级时才消耗模板
            consumeTemplate = base.m_41784_().m_128451_("SmithingLevel") < base.m_41784_().m_128451_("MaxSmithingLevel");
        } else if (this.selectedRecipe instanceof SmithingTransformRecipe) {
            consumeTemplate = addition.m_204117_(ModTags.ItemTags.NEED_TEMPLATE_UPGRADE);
        } else if (this.selectedRecipe instanceof UpgradeRecipe){
            consumeTemplate = true;
        } else if (this.selectedRecipe instanceof TraitRecipe) {
            consumeTemplate = true;
        }

        if (consumeTemplate) {
            this.shrinkSlot(TEMPLATE_SLOT);
        }

        // Base and addition always lose one item each; shrinkSlot skips empty slots.
        this.shrinkSlot(BASE_SLOT);
        this.shrinkSlot(ADDITIONAL_SLOT);
        this.f_39770_.m_39292_((level, pos) -> {
            level.m_46796_(1044, pos, 0);
        });
        // Criteria fire only when the gate passes for a server player, and only for upgrade, trait
        // and NBT recipes. Trims and other transforms award nothing.
        if (canSmith && pPlayer instanceof ServerPlayer serverPlayer) {
            if (this.selectedRecipe instanceof UpgradeRecipe) {
                ModCriteriaTriggers.SMITHING.trigger(serverPlayer, "upgrade");
            }else if (this.selectedRecipe instanceof TraitRecipe) {
                ModCriteriaTriggers.SMITHING.trigger(serverPlayer, "trait");
            }else if (this.selectedRecipe instanceof  NbtSmithingTransform) {
                ModCriteriaTriggers.SMITHING.trigger(serverPlayer, "nbt_smithing");
            }
        }
    }

    private List<ItemStack> getInputItems() {
        return List.of(this.f_39769_.m_8020_(TEMPLATE_SLOT), this.f_39769_.m_8020_(BASE_SLOT), this.f_39769_.m_8020_(ADDITIONAL_SLOT));
    }

    /**
     * Removes exactly one item whatever the recipe asks for, and leaves empty slots untouched.
     */
    private void shrinkSlot(int slot) {
        ItemStack stack = this.f_39769_.m_8020_(slot);
        if (!stack.m_41619_()) {
            stack.m_41774_(1);
        }
    }

    /**
     * Takes the quick-move target from the first recipe, in list order, that accepts the stack in
     * any role; a stack no recipe accepts goes to slot 1, the base. Example: an item that is only
     * a base for the first such recipe goes to slot 1, even if a later recipe uses it as a
     * template.
     */
    public int m_266159_(ItemStack stack) {
        return this.recipes.stream().map((recipe) -> {
            return findMatchingSlot(recipe, stack);
        }).filter(Optional::isPresent).findFirst().orElse(Optional.of(1)).get();
    }

    private Optional<Integer> findMatchingSlot(SmithingRecipe recipe, ItemStack stack) {
        // Within one recipe the template role wins over base, and base wins over addition.
        if (recipe.m_266166_(stack)) return Optional.of(0);
        if (recipe.m_266343_(stack)) return Optional.of(1);
        if (recipe.m_266253_(stack)) return Optional.of(2);
        return Optional.empty();
    }

    public boolean m_5882_(ItemStack pStack, Slot pSlot) {
        // Slots of the result container are excluded, so collecting matching items never pulls
        // from the output.
        return pSlot.f_40218_ != this.f_39768_ && super.m_5882_(pStack, pSlot);
    }

    public boolean m_5861_(ItemStack stack) {
        return this.recipes.stream().anyMatch((recipe) -> {
            return findMatchingSlot(recipe, stack).isPresent();
        });
    }
}
