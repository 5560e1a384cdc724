/*
 * Builds the typed, range-checked entries of a Forge config spec for the mod's effects, arrows,
 * bosses and mobs. The constructor receives a ForgeConfigSpec.Builder and groups the entries into
 * named sections, pairing each push with a pop. Every entry goes through one of three private
 * helpers. Each helper attaches the description text and a translation key, then defines the value
 * with its default and, for numbers, its bounds. The returned handles stay bound to the spec, so
 * get() on them yields whatever Forge has loaded from the config file, and AMConfig copies those
 * values into plain static fields.
 */
package com.Lanlemex.ashes.server.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds one handle per config entry. The fields are final and must each be assigned exactly once
 * in the constructor, so a new entry needs both a field here and a define call below, or the class
 * will not compile.
 */
public class AMCommonConfig {

    public final ForgeConfigSpec.DoubleValue AshesEffectHpDamage;
    public final ForgeConfigSpec.IntValue AshesEffectBaseDamage;
    public final ForgeConfigSpec.DoubleValue AshesArrowDamage;
    public final ForgeConfigSpec.IntValue BossReturnHome;
    public final ForgeConfigSpec.IntValue AshesSkeletonMaxTotemUse;

    public final ForgeConfigSpec.IntValue AshesWitherAttackSpeedMultiplier;
    /**
     * The DamageLimit entries cap the damage a single hit can deal to that mob, per their
     * descriptions. Their ranges run from 0 up to Float.MAX_VALUE.
     */
    public final ForgeConfigSpec.DoubleValue AshesWitherDamageLimit;
    public final ForgeConfigSpec.DoubleValue AshesWitherHealthMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesWitherAttackMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesWitherDefendMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesWitherChargeHpDamage;
    public final ForgeConfigSpec.DoubleValue AshesWitherChargeSkillDamageMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesWitherHealingMultiplier;

    public final ForgeConfigSpec.DoubleValue AshesWitherSkullSkillDamageMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesWitherBlastHpDamage;
    public final ForgeConfigSpec.DoubleValue AshesWitherBlastSkillDamageMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesWitherDivingAttackHpDamage;
    public final ForgeConfigSpec.DoubleValue AshesWitherDivingAttackSkillDamageMultiplier;

    public final ForgeConfigSpec.DoubleValue AshesRoamerNormalAttackDamageMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesRoamerWeaknessNormalAttackDamageMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesRoamerNormalAttackHpDamage;
    public final ForgeConfigSpec.DoubleValue AshesRoamerDamageLimit;

    public final ForgeConfigSpec.DoubleValue AshesRoamerDashingDamageMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesRoamerDashingDamageHpDamage;

    public final ForgeConfigSpec.DoubleValue AshesReaperDamageLimit;
    public final ForgeConfigSpec.DoubleValue AshesReaperChargingDamageMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesReaperChargingDamageHpDamage;
    public final ForgeConfigSpec.DoubleValue AshesReaperNormalAttackDamageMultiplier;
    public final ForgeConfigSpec.DoubleValue AshesReaperNormalAttackDamageHpDamage;

    public final ForgeConfigSpec.IntValue FailureBrewDurationTick;
    public final ForgeConfigSpec.IntValue FailureBrewDeBuffLevel;

    public final ForgeConfigSpec.BooleanValue BossMusic;
    public final ForgeConfigSpec.BooleanValue BossLimitDamageCauseByKillCommand;
    public final ForgeConfigSpec.BooleanValue PlayerProtect;

    public final ForgeConfigSpec.DoubleValue AshesMobsAllyAlertRange;
    public final ForgeConfigSpec.DoubleValue AshesErosionKillLine;

    public final ForgeConfigSpec.DoubleValue ScarletEffectHpDamage;

    /**
     * The push/pop groups below set the layout of the generated file, not the order in which the
     * fields are declared above. For example, FailureBrewDurationTick is the first key written
     * even though it is declared near the end.
     */
    public AMCommonConfig(ForgeConfigSpec.Builder builder) {
        // push opens a section, so every entry up to the matching pop is stored under it;
        // BossReturnHome, for example, ends up at the path Common Settings.BossReturnHome. A
        // missing pop would nest every later section inside the one left open.
        builder.push("Effects");
        // The value is in ticks. At the game's 20 ticks per second, the default 200 is 10 seconds,
        // and the range allows 1 second (20) up to 8 minutes (9600).
        FailureBrewDurationTick = buildInt(builder, "FailureBrewDurationTick", 200, 20, 9600, "The base ticks for Failure Brew's effects");
        FailureBrewDeBuffLevel = buildInt(builder, "FailureBrewDeBuffLevel", 4, 0, 5, "The base level of Failure Brew's effects");
        AshesEffectHpDamage = buildDouble(builder, "AshesEffectHpDamage", 1D, 0.1D, 8D, "Multiplier for max-health-based damage dealt by the 'Ash Burning' effect.");
        ScarletEffectHpDamage = buildDouble(builder, "ScarletEffectHpDamage", 0.5D, 0.1D, 10D, "Multiplier for max-health-based damage dealt by the 'Scarlet Laceration' effect.");
        AshesEffectBaseDamage = buildInt(builder, "AshesEffectBaseDamage", 1, 1, 100000, "Base flat damage dealt by the 'Ash Burning' effect.");
        // The bounds make this a fraction of maximum health, from 0.1 to 1. With the default 0.1,
        // a target with 200 max health passes the threshold once it drops below 20 health, going
        // by the entry's own description.
        AshesErosionKillLine = buildDouble(builder, "AshesErosionKillLine", 0.1D, 0.1D, 1D, "Execution threshold for the 'Ash Erosion' effect (percentage). Targets affected by Erosion will be instantly killed if their current health falls below this proportion of their maximum health.");
        builder.pop();

        builder.push("Entity Damage");
        AshesArrowDamage = buildDouble(builder, "AshesArrowDamage", 4D, 1D, 100000D, "Base damage value of the Ashes Arrow.");
        builder.pop();

        builder.push("Common Settings");
        // Measured in seconds per its description. 0 switches the behaviour off, and the upper
        // bound keeps the wait at no more than 100 seconds.
        BossReturnHome = buildInt(builder, "BossReturnHome", 40, 0, 100, "The time (in seconds) the boss waits before returning to its summoning location after losing its target. Set to 0 to disable this behavior.");
        BossMusic = buildBoolean(builder, "BossMusic", false, "If enabled, exclusive boss battle music will play during the fight.");
        BossLimitDamageCauseByKillCommand = buildBoolean(builder, "BossLimitDamageCauseByKillCommand", false, "If enabled, bosses will not be instantly killed by the /kill command; instead, they will take damage equal to their configured damage limit.");
        PlayerProtect = buildBoolean(builder, "PlayerProtect", true, "Player protection mode [Default: ON]. When enabled, certain boss and mob AIs and damage are restrained for a fairer experience. When disabled, they will fight with their full, unrestrained lethality. \nAshes Shrieker Block's warning levels increase faster, and ignores the 'doWardenSpawning' gamerule. Extremely dangerous!");
        builder.pop();

        builder.push("Mobs");
        AshesMobsAllyAlertRange = buildDouble(builder, "AshesMobsAllyAlertRange", 32D, 16D, 128D, "The range (in blocks) within which nearby Ashes mobs will rally to attack an aggressor when one of their kind is hurt or killed.");
        builder.pop();

        builder.push("Ashes Roamer");
        AshesRoamerNormalAttackDamageMultiplier = buildDouble(builder, "AshesRoamerNormalAttackDamageMultiplier", 1.4D, 0.1D, 100000D, "Multiplier for the base damage of the Ashes Roamer's normal attack.");
        AshesRoamerWeaknessNormalAttackDamageMultiplier = buildDouble(builder, "AshesRoamerWeaknessNormalAttackDamageMultiplier", 1.2D, 0.1D, 100000D, "Multiplier for the base damage of the Ashes Roamer's weakness normal attack.");
        AshesRoamerNormalAttackHpDamage = buildDouble(builder, "AshesRoamerNormalAttackHpDamage", 3D, 0.01D, 100000D, "Percentage of the target's max health dealt as bonus damage by the Ashes Roamer's normal attack.");
        AshesRoamerDashingDamageMultiplier = buildDouble(builder, "AshesRoamerDashingDamageMultiplier", 3D, 1D, 100000D, "Multiplier for the base damage of the 'Dash' skill. (This skill will use when it is avoiding the target.)");
        AshesRoamerDashingDamageHpDamage = buildDouble(builder, "AshesRoamerDashingDamageHpDamage", 5D, 0.01D, 100000D, "Percentage of the target's max health dealt as bonus damage by the 'Dash' skill");
        // Using Float.MAX_VALUE as the upper bound leaves the cap practically unlimited upward,
        // and Java widens it from float to double for this double entry; 0 is still accepted at
        // the low end.
        AshesRoamerDamageLimit = buildDouble(builder, "AshesRoamerDamageLimit", 15D, 0D, Float.MAX_VALUE, "The maximum damage the Ashes Roamer can take from a single hit. Any damage exceeding this value will be reduced.");
        builder.pop();

        builder.push("Ashes Reaper");
        AshesReaperNormalAttackDamageMultiplier = buildDouble(builder, "AshesReaperNormalAttackDamageMultiplier", 1.95D, 0.1D, 100000D, "Multiplier for the base damage of the Ashes Reaper's normal attack.");
        AshesReaperNormalAttackDamageHpDamage = buildDouble(builder, "AshesReaperNormalAttackDamageHpDamage", 3D, 0.01D, 100000D, "Percentage of the target's max health dealt as bonus damage by the Ashes Reaper's normal attack.");
        AshesReaperChargingDamageMultiplier = buildDouble(builder, "AshesReaperChargingDamageMultiplier", 3.5D, 1D, 100000D, "Multiplier for the base damage of the 'Charge' skill.");
        AshesReaperChargingDamageHpDamage = buildDouble(builder, "AshesReaperChargingDamageHpDamage", 2D, 0.01D, 100000D, "Percentage of the target's max health dealt as bonus damage by the 'Charge' skill");
        AshesReaperDamageLimit = buildDouble(builder, "AshesReaperDamageLimit", 10D, 0D, Float.MAX_VALUE, "The maximum damage the Ashes Reaper can take from a single hit. Any damage exceeding this value will be reduced.");
        builder.pop();

        builder.push("Ashes Skeleton");
        // The minimum equals the default, so the allowed range is 3 to 64. The single-use rule for
        // protection mode in the description is not expressed anywhere in this spec.
        AshesSkeletonMaxTotemUse = buildInt(builder, "AshesSkeletonMaxTotemUse", 3, 3, 64, "Maximum number of times the Totem Of Undying can be used by Ashes Skeleton (if the Player protection mode is enabled, this number of times is constant to 1. [Only For Player])");
        builder.pop();

        builder.push("Ashes Wither");
        // This is an IntValue, not a double, so only whole-number speed multipliers from 1 to 10
        // can be set.
        AshesWitherAttackSpeedMultiplier = buildInt(builder, "AshesWitherAttackSpeedMultiplier", 1, 1, 10, "Multiplier for the Ashes Wither's attack speed. Higher value means faster attacks.");
        AshesWitherDamageLimit = buildDouble(builder, "AshesWitherDamageLimit", 30D, 0D, Float.MAX_VALUE, "The maximum damage the Ashes Wither can take from a single hit. Any damage exceeding this value will be reduced.");
        // A lower bound of 1 here and on AshesWitherDefendMultiplier means these two can only be
        // kept at or raised above normal. The health and attack multipliers, by contrast, may go
        // as low as 0.1.
        AshesWitherHealingMultiplier = buildDouble(builder, "AshesWitherHealingMultiplier", 1D, 1D, 100000D, "Multiplier for the Ashes Wither's health regeneration.");
        AshesWitherHealthMultiplier = buildDouble(builder, "AshesWitherHealthMultiplier", 1D, 0.1D, 100000D, "Multiplier for the Ashes Wither's maximum health.");
        AshesWitherAttackMultiplier = buildDouble(builder, "AshesWitherAttackMultiplier", 1D, 0.1D, 100000D, "Multiplier for the Ashes Wither's base attack damage.");
        AshesWitherDefendMultiplier = buildDouble(builder, "AshesWitherDefendMultiplier", 1D, 1D, 100000D, "Multiplier for the Ashes Wither's armor value.");
        // Unlike the other HpDamage entries, this one is capped at 100 rather than 100000.
        AshesWitherChargeHpDamage = buildDouble(builder, "AshesWitherChargeHpDamage", 1.45D, 0.01D, 100D, "Percentage of the target's max health dealt as bonus damage by the 'Charge' skill.");
        AshesWitherChargeSkillDamageMultiplier = buildDouble(builder, "AshesWitherChargeSkillDamageMultiplier", 2D, 1D, 100000D, "Multiplier for the base damage of the 'Charge' skill.");
        AshesWitherDivingAttackSkillDamageMultiplier = buildDouble(builder, "AshesWitherDivingAttackSkillDamageMultiplier", 2.5D, 1D, 100000D, "Multiplier for the base damage of the 'Diving Attack' skill.");
        AshesWitherDivingAttackHpDamage = buildDouble(builder, "AshesWitherDivingAttackHpDamage", 1.3D, 0.01D, 100000D, "Percentage of the target's max health dealt as bonus damage by the 'Diving Attack' skill.");
        AshesWitherSkullSkillDamageMultiplier = buildDouble(builder, "AshesWitherSkullSkillDamageMultiplier", 1.0D, 1.0D, 100000D, "Multiplier for the base damage of the 'Wither Skull' projectiles.");
        AshesWitherBlastHpDamage = buildDouble(builder, "AshesWitherBlastHpDamage", 1.0D, 0.01D, 100000D, "Percentage of the target's max health dealt as bonus damage by the 'Ashes Blast' laser.");
        AshesWitherBlastSkillDamageMultiplier = buildDouble(builder, "AshesWitherBlastSkillDamageMultiplier", 0.25D, 0.1D, 100000D, "Multiplier for the base damage of the 'Ashes Blast' laser.");
        // Closes the last section, so with every push matched the builder is back at the root when
        // the caller turns it into a spec.
        builder.pop();
    }

    /**
     * Wraps the comment, translation and define chain used by the boolean entries. The entry name
     * doubles as its translation key, so any localized label has to be keyed by that raw name.
     */
    private static ForgeConfigSpec.BooleanValue buildBoolean(ForgeConfigSpec.Builder builder, String name, boolean defaultValue, String comment) {
        return builder.comment(comment)
                .translation(name)
                .define(name, defaultValue);
    }

    /**
     * Same chain as buildBoolean, but defineInRange records min and max alongside the default so
     * Forge can check loaded values against those bounds.
     */
    private static ForgeConfigSpec.IntValue buildInt(ForgeConfigSpec.Builder builder, String name, int defaultValue, int min, int max, String comment) {
        return builder.comment(comment)
                .translation(name)
                .defineInRange(name, defaultValue, min, max);
    }

    /**
     * Double counterpart of buildInt. Callers may pass float constants such as Float.MAX_VALUE,
     * which Java widens to double at the call.
     */
    private static ForgeConfigSpec.DoubleValue buildDouble(ForgeConfigSpec.Builder builder, String name, double defaultValue, double min, double max, String comment) {
        return builder.comment(comment)
                .translation(name)
                .defineInRange(name, defaultValue, min, max);
    }
}
