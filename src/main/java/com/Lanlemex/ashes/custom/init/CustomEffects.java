/*
 * Keeps a static lookup from resource ids to shared effect instances, which init fills with one
 * instance per id under the mod's namespace built by AshesModLoader.res. Callers fetch an effect
 * by id through get, so init has to run before any lookup expects a result; until then get returns
 * null. The nested Tags enum pairs each constant with a fixed string name.
 */
package com.Lanlemex.ashes.custom.init;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.custom.api.CustomEffect;
import com.Lanlemex.ashes.custom.applyEffects.ExpBoostEffect;
import com.Lanlemex.ashes.custom.applyEffects.FireResistanceEffect;
import com.Lanlemex.ashes.custom.applyEffects.armorOnly.DamageLimitEffect;
import com.Lanlemex.ashes.custom.applyEffects.armorOnly.DamageReduceEffect;
import com.Lanlemex.ashes.custom.applyEffects.armorOnly.DamageReflectEffect;
import com.Lanlemex.ashes.custom.applyEffects.meleeOnly.BypassesAdaptation;
import com.Lanlemex.ashes.custom.applyEffects.meleeOnly.BypassesArmor;
import com.Lanlemex.ashes.custom.applyEffects.meleeOnly.DamageBonusEffect;
import com.Lanlemex.ashes.custom.applyEffects.meleeOnly.DamageExecEffect;
import com.Lanlemex.ashes.custom.applyEffects.meleeOnly.FireResistanceWhileHoldingEffect;
import com.Lanlemex.ashes.custom.applyEffects.meleeOnly.MagicDamageApply;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class CustomEffects {
    /**
     * Plain HashMap with no synchronization; the one instance stored per id is shared by every
     * caller that looks it up.
     */
    private static final Map<ResourceLocation, CustomEffect> REGISTRY = new HashMap<>();

    public static void register(ResourceLocation id, CustomEffect effect) {
        // A second registration under the same id replaces the earlier effect, since put
        // overwrites.
        REGISTRY.put(id, effect);
    }

    public static CustomEffect get(ResourceLocation id) {
        // Returns null for any id never registered, so callers must handle a missing effect.
        return REGISTRY.get(id);
    }

    /**
     * Registers eleven effects; the ids built here are the ones get must be called with.
     */
    public static void init() {
       register(AshesModLoader.res("fire_resistance_while_holding"), new FireResistanceWhileHoldingEffect());

       register(AshesModLoader.res("damage_limit"), new DamageLimitEffect());
       register(AshesModLoader.res("damage_bonus"), new DamageBonusEffect());
       register(AshesModLoader.res("damage_reduce"), new DamageReduceEffect());
       register(AshesModLoader.res("damage_exec"), new DamageExecEffect());
       register(AshesModLoader.res("magic_damage_apply"), new MagicDamageApply());
       register(AshesModLoader.res("bypasses_armor"), new BypassesArmor());
       register(AshesModLoader.res("bypasses_adaptation"), new BypassesAdaptation());
       register(AshesModLoader.res("exp_boost"), new ExpBoostEffect());

       register(AshesModLoader.res("damage_reflect"), new DamageReflectEffect());

       register(AshesModLoader.res("fire_resistance"), new FireResistanceEffect());
    }

    public enum Tags{
        ATTRIBUTES("ApplyAttributes"),
        APPLY_EFFECTS("ApplyEffects");

        public final String name;

        Tags(String name) {
            this.name = name;
        }

        public String getName(){
            return this.name;
        }
    }
}
