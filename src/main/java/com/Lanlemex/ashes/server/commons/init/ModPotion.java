/*
 * Registers the mod's potions under the "ashes" namespace through one deferred register: three
 * tiers each of ash erosion, ashen blood regeneration and ash burning, plus a glinting failed brew
 * whose effect list is built on demand. Each potion is made by a supplier, so the ModEffects
 * lookups inside it run only when the registry creates the potion, not when the class loads.
 * register must be handed the mod event bus, and registration must run, before any RegistryObject
 * here is read. The failed brew mixes fixed ashes and vanilla entries with every harmful effect
 * found in the effect registry outside the minecraft namespace.
 */
package com.Lanlemex.ashes.server.commons.init;

import com.Lanlemex.ashes.server.config.AMConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModPotion {

    /**
     * Every name registered below becomes an id of the form "ashes:<name>", for example
     * "ashes:long_ash_burning", so renaming an entry changes its id.
     */
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS,
            "ashes");

    // 普通灰烬蚀刻药水（1级效果，1分半钟）
    // 长效灰烬蚀刻药水（1级效果，3分钟）
    // 强效灰烬蚀刻药水（3级效果，1分钟）
    public static final RegistryObject<Potion> ASH_EROSION = POTIONS.register("ash_erosion",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 1800, 0))); // 90 seconds
    /**
     * Same effect and amplifier as the base tier; only the duration doubles, from 1800 to 3600
     * ticks.
     */
    public static final RegistryObject<Potion> LONG_ASH_EROSION = POTIONS.register("long_ash_erosion",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 3600, 0))); // 180 seconds
    /**
     * Amplifiers are zero-based, so 2 gives the level 3 named in the comment, while 0 in the other
     * tiers is level 1.
     */
    public static final RegistryObject<Potion> STRONG_ASH_EROSION = POTIONS.register("strong_ash_erosion",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(), 1200, 2))); // 60 seconds


    // 普通灰血再生药水（1级效果，1分半钟）
    // 长效灰血再生药水（1级效果，3分钟）
    // 强效灰血再生药水（3级效果，1分钟）
    public static final RegistryObject<Potion> ASHEN_BLOOD_REGENERATION = POTIONS.register("ashen_blood_regeneration",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 1800, 0)));// 90 seconds
    public static final RegistryObject<Potion> LONG_ASHEN_BLOOD_REGENERATION = POTIONS.register("long_ashen_blood_regeneration",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 3600, 0)));// 180 seconds
    /**
     * Follows the erosion pattern exactly: 1200 ticks at amplifier 2.
     */
    public static final RegistryObject<Potion> STRONG_ASHEN_BLOOD_REGENERATION = POTIONS.register("strong_ashen_blood_regeneration",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASHEN_BLOOD_REGENERATION.get(), 1200, 2)));// 60 seconds


    // 普通灰烬燃烧药水（1级效果，3分钟）
    // 长效灰烬燃烧药水（1级效果，8分钟）
    // 强效灰烬燃烧药水（3级效果，2分钟）
    public static final RegistryObject<Potion> ASH_BURNING = POTIONS.register("ash_burning",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASH_BURNING.get(), 3600, 0))); // 180 seconds
    /**
     * Burning uses longer durations than the other two families: 3600 ticks base, 9600 long and
     * 2400 strong.
     */
    public static final RegistryObject<Potion> LONG_ASH_BURNING = POTIONS.register("long_ash_burning",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASH_BURNING.get(), 9600, 0))); // 480 seconds
    public static final RegistryObject<Potion> STRONG_ASH_BURNING = POTIONS.register("strong_ash_burning",
            () -> new Potion(new MobEffectInstance(ModEffects.EFFECT_ASH_BURNING.get(), 2400, 2))); // 120 seconds


    /** 失败的酿造：叠加大量负面效果，并附带所有模组的有害效果 */
    public static final RegistryObject<Potion> THE_BREW_OF_ULTIMATE_EXPERIENCE = POTIONS.register(
            "ultimate_experience",

            () -> new Potion() {
                // The no-argument Potion constructor leaves the base effect list empty, so
                // anything reading effects through m_43488_ gets only what ultimateEffects builds.
                public List<MobEffectInstance> m_43488_() {
                    return ultimateEffects();
                }

                // Returns true for every stack, whatever it holds, so this potion always shows the
                // foil.
                public boolean isFoil(ItemStack stack) {
                    return true;
                }
            }
    );

    /**
     * Built each time the brew's effects are asked for, so it reads AMConfig as loaded by then and
     * the loop below sees every effect registered by then.
     */
    private static List<MobEffectInstance> ultimateEffects() {
        // harmTick is the shared duration for most entries; modEffectLv is the amplifier given to
        // other mods' harmful effects.
        int harmTick = AMConfig.FailureBrewDurationTick;
        int modEffectLv = AMConfig.FailureBrewDeBuffLevel;
        // One above the configured amplifier, clamped at 255: a config value of 3 gives 4, while
        // 255 stays 255 instead of becoming 256.
        int varLv = Math.min(modEffectLv + 1, 255);
        List<MobEffectInstance> allEffects = new ArrayList<>();

        // 燃烧层数
        allEffects.add(new MobEffectInstance(ModEffects.EFFECT_ASH_BURNING.get(),
                harmTick, 255));

        // 蚀刻层数
        allEffects.add(new MobEffectInstance(ModEffects.EFFECT_ASH_EROSION.get(),
                harmTick, varLv));

        //眩晕
        allEffects.add(new MobEffectInstance(ModEffects.EFFECT_STUN.get(),
                harmTick, 255));

        // MC原版debuff
        allEffects.add(new MobEffectInstance(MobEffects.f_19613_, harmTick, 255));
        // This and the next entry are fixed at amplifier 2 and ignore the configured level.
        allEffects.add(new MobEffectInstance(MobEffects.f_19614_, harmTick, 2));
        allEffects.add(new MobEffectInstance(MobEffects.f_19615_, harmTick, 2));
        // Entries built with varLv scale with FailureBrewDeBuffLevel; the rest keep fixed
        // amplifiers.
        allEffects.add(new MobEffectInstance(MobEffects.f_19610_, harmTick, varLv));
        allEffects.add(new MobEffectInstance(MobEffects.f_19612_, harmTick, varLv));
        // Uses -1 instead of harmTick for the duration and passes false for the ambient, visible
        // and show-icon flags.
        allEffects.add(new MobEffectInstance(MobEffects.f_19590_, -1, 255, false, false, false));
        allEffects.add(new MobEffectInstance(MobEffects.f_19604_, harmTick, varLv));
        allEffects.add(new MobEffectInstance(MobEffects.f_216964_, harmTick, varLv));
        allEffects.add(new MobEffectInstance(MobEffects.f_19599_, harmTick, varLv));
        allEffects.add(new MobEffectInstance(MobEffects.f_19597_, harmTick, varLv));

        // Only 10 ticks, half a second at amplifier 0, so this entry ends almost at once while the
        // others last harmTick.
        allEffects.add(new MobEffectInstance(MobEffects.f_19620_, 10, 0));
        // Like the earlier -1 entry it has all three display flags false, but its amplifier
        // follows varLv.
        allEffects.add(new MobEffectInstance(MobEffects.f_19594_, -1, varLv, false, false, false));

        //遍历MODDED反向BUFF
        for (MobEffect effect : ForgeRegistries.MOB_EFFECTS) {
            // A null key fails the namespace test, so such an effect is not skipped there and
            // still reaches the category check.
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect);

            // 跳过原版, 或即将装载的ASHES
            if ((key != null && key.m_135827_().equals("minecraft"))
                    || effect == ModEffects.EFFECT_ASH_BURNING.get()
                    || effect == ModEffects.EFFECT_ASH_EROSION.get()
                    || effect == ModEffects.EFFECT_STUN.get()) continue;

            // 选中模组debuff
            if (effect.m_19483_() == MobEffectCategory.HARMFUL) {
                // Other mods' harmful effects get modEffectLv, one below varLv; the three ashes
                // effects were skipped above because they were already added at their own
                // amplifiers, so each appears once.
                allEffects.add(new MobEffectInstance(effect, harmTick, modEffectLv));
            }
        }
        // Fixed entries come first, then modded ones in registry order; the list is new on each
        // call, so changing it does not affect later calls.
        return allEffects;
    }

    /**
     * Until this attaches the deferred register to the mod event bus, none of the potions above
     * are registered.
     */
    public static void register(IEventBus modEventBus) {
        POTIONS.register(modEventBus);
    }

}
