/*
 * Keeps a plain static copy of every config value, so other code can read settings as ordinary
 * fields without going through Forge's value handles. Each field starts at the same default that
 * its AMCommonConfig entry declares, so reads made before any bake see those defaults. bake
 * refreshes all of them from AMConfigHolder.CONFIG in one pass. A value changed in the file shows
 * up here only after bake runs again.
 */
package com.Lanlemex.ashes.server.config;

import com.Lanlemex.ashes.AshesModLoader;

import net.minecraftforge.fml.config.ModConfig;

public class AMConfig {

    /**
     * These initial values are kept equal to the defaults in AMCommonConfig by hand. If the two
     * drift apart, code that reads a field before the first bake gets a different number than the
     * config file would give.
     */
    public static double AshesEffectHpDamage = 1D;
    public static double ScarletEffectHpDamage = 0.5D;
    public static int AshesEffectBaseDamage = 1;
    public static double AshesArrowDamage = 4D;
    public static int BossReturnHome = 40;
    public static int AshesSkeletonMaxTotemUse = 3;


    /**
     * Field order here has no effect. Only the assignment in bake ties each field to its config
     * entry.
     */
    public static double AshesRoamerDamageLimit = 15D;

    public static int AshesWitherAttackSpeedMultiplier = 1;
    public static double AshesWitherDamageLimit = 30D;
    public static double AshesWitherHealthMultiplier = 1D;
    public static double AshesWitherAttackMultiplier = 1D;
    public static double AshesWitherDefendMultiplier = 1D;
    public static double AshesWitherHealingMultiplier = 1D;
    public static double AshesWitherChargeHpDamage = 1.45D;
    public static double AshesWitherChargeSkillDamageMultiplier = 2D;
    public static double AshesWitherDivingAttackHpDamage = 1.3D;
    public static double AshesWitherDivingAttackSkillDamageMultiplier = 2.5D;
    public static double AshesWitherSkullSkillDamageMultiplier = 1.0D;
    public static double AshesWitherBlastHpDamage = 1.0D;
    public static double AshesWitherBlastSkillDamageMultiplier = 0.25D;

    public static double AshesMobsAllyAlertRange = 32D;
    public static double AshesErosionKillLine = 0.1D;
    public static double AshesRoamerNormalAttackDamageMultiplier = 1.4d;
    public static double AshesRoamerWeaknessNormalAttackDamageMultiplier = 1.2D;
    public static double AshesRoamerNormalAttackHpDamage = 3D;
    public static double AshesRoamerDashingDamageMultiplier = 3D;
    public static double AshesRoamerDashingDamageHpDamage = 5D;

    public static double AshesReaperNormalAttackDamageMultiplier = 1.95D;
    public static double AshesReaperNormalAttackDamageHpDamage = 3D;
    public static double AshesReaperChargingDamageMultiplier = 3.5D;
    public static double AshesReaperChargingDamageHpDamage = 2D;
    public static double AshesReaperDamageLimit = 10D;

    public static int FailureBrewDurationTick = 200;
    public static int FailureBrewDeBuffLevel = 4;

    public static boolean BossMusic = false;
    public static boolean BossLimitDamageCauseByKillCommand = false;
    public static boolean PlayerProtect = true;

    /**
     * Copies each spec value into its static field by calling get() on the handle, and Java
     * unboxes the Integer, Double or Boolean result. Each assignment depends only on its own
     * entry, so their order does not matter.
     */
    public static void bake(ModConfig config) {
        // If any get() throws, the catch logs a warning and the method returns normally. Fields
        // assigned before the failing line already hold their new values, while the rest keep what
        // they held before, so the set can end up partly updated.
        try {
            AshesEffectHpDamage = AMConfigHolder.CONFIG.AshesEffectHpDamage.get();
            AshesEffectBaseDamage = AMConfigHolder.CONFIG.AshesEffectBaseDamage.get();
            AshesErosionKillLine = AMConfigHolder.CONFIG.AshesErosionKillLine.get();
            AshesArrowDamage = AMConfigHolder.CONFIG.AshesArrowDamage.get();
            AshesMobsAllyAlertRange = AMConfigHolder.CONFIG.AshesMobsAllyAlertRange.get();
            AshesSkeletonMaxTotemUse = AMConfigHolder.CONFIG.AshesSkeletonMaxTotemUse.get();

            AshesRoamerDamageLimit = AMConfigHolder.CONFIG.AshesRoamerDamageLimit.get();
            AshesRoamerNormalAttackDamageMultiplier = AMConfigHolder.CONFIG.AshesRoamerNormalAttackDamageMultiplier.get();
            AshesRoamerWeaknessNormalAttackDamageMultiplier = AMConfigHolder.CONFIG.AshesRoamerWeaknessNormalAttackDamageMultiplier.get();
            AshesRoamerNormalAttackHpDamage = AMConfigHolder.CONFIG.AshesRoamerNormalAttackHpDamage.get();
            AshesRoamerDashingDamageMultiplier = AMConfigHolder.CONFIG.AshesRoamerDashingDamageMultiplier.get();
            AshesRoamerDashingDamageHpDamage = AMConfigHolder.CONFIG.AshesRoamerDashingDamageHpDamage.get();

            AshesReaperDamageLimit = AMConfigHolder.CONFIG.AshesReaperDamageLimit.get();
            AshesReaperChargingDamageHpDamage = AMConfigHolder.CONFIG.AshesReaperChargingDamageHpDamage.get();
            AshesReaperChargingDamageMultiplier = AMConfigHolder.CONFIG.AshesReaperChargingDamageMultiplier.get();
            AshesReaperNormalAttackDamageHpDamage = AMConfigHolder.CONFIG.AshesReaperNormalAttackDamageHpDamage.get();
            AshesReaperNormalAttackDamageMultiplier = AMConfigHolder.CONFIG.AshesReaperNormalAttackDamageMultiplier.get();

            AshesWitherAttackSpeedMultiplier = AMConfigHolder.CONFIG.AshesWitherAttackSpeedMultiplier.get();
            AshesWitherSkullSkillDamageMultiplier = AMConfigHolder.CONFIG.AshesWitherSkullSkillDamageMultiplier.get();
            AshesWitherDamageLimit = AMConfigHolder.CONFIG.AshesWitherDamageLimit.get();
            AshesWitherHealthMultiplier = AMConfigHolder.CONFIG.AshesWitherHealthMultiplier.get();
            AshesWitherHealingMultiplier = AMConfigHolder.CONFIG.AshesWitherHealingMultiplier.get();
            AshesWitherAttackMultiplier = AMConfigHolder.CONFIG.AshesWitherAttackMultiplier.get();
            AshesWitherDefendMultiplier = AMConfigHolder.CONFIG.AshesWitherDefendMultiplier.get();
            AshesWitherChargeHpDamage = AMConfigHolder.CONFIG.AshesWitherChargeHpDamage.get();
            AshesWitherChargeSkillDamageMultiplier = AMConfigHolder.CONFIG.AshesWitherChargeSkillDamageMultiplier.get();
            AshesWitherBlastHpDamage = AMConfigHolder.CONFIG.AshesWitherBlastHpDamage.get();
            AshesWitherBlastSkillDamageMultiplier = AMConfigHolder.CONFIG.AshesWitherBlastSkillDamageMultiplier.get();
            AshesWitherDivingAttackSkillDamageMultiplier = AMConfigHolder.CONFIG.AshesWitherDivingAttackSkillDamageMultiplier.get();
            AshesWitherDivingAttackHpDamage = AMConfigHolder.CONFIG.AshesWitherDivingAttackHpDamage.get();

            // Entries from every section are read here, including Effects values such as
            // FailureBrewDurationTick and ScarletEffectHpDamage. An entry added to AMCommonConfig
            // without a matching line here leaves its static field stuck at its initial default.
            BossReturnHome = AMConfigHolder.CONFIG.BossReturnHome.get();
            PlayerProtect = AMConfigHolder.CONFIG.PlayerProtect.get();
            BossMusic = AMConfigHolder.CONFIG.BossMusic.get();
            BossLimitDamageCauseByKillCommand = AMConfigHolder.CONFIG.BossLimitDamageCauseByKillCommand.get();
            FailureBrewDurationTick = AMConfigHolder.CONFIG.FailureBrewDurationTick.get();
            FailureBrewDeBuffLevel = AMConfigHolder.CONFIG.FailureBrewDeBuffLevel.get();
            ScarletEffectHpDamage = AMConfigHolder.CONFIG.ScarletEffectHpDamage.get();
        } catch (Exception e) {
            AshesModLoader.LOGGER.warn("An exception was caused trying to load the config for AshesModLoader.");
            e.fillInStackTrace();
        }
    }
}
