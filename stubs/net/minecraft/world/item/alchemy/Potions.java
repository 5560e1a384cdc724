// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla potions the mod names, with their effects. */
public class Potions {
    public static final Potion f_43598_ = register("empty", new Potion());
    public static final Potion f_43600_ = register("mundane", new Potion());
    public static final Potion f_43601_ = register("thick", new Potion());
    public static final Potion f_43602_ = register("awkward", new Potion());
    public static final Potion f_43610_ = register("fire_resistance", new Potion(new MobEffectInstance(MobEffects.f_19607_, 3600)));
    /**
     * Minecraft builds the long and strong potions with the base name of the plain one
     * ("fire_resistance" here); this stub passes none, so every name stays null.
     */
    public static final Potion f_43611_ = register("long_fire_resistance", new Potion(new MobEffectInstance(MobEffects.f_19607_, 9600)));
    public static final Potion f_43587_ = register("regeneration", new Potion(new MobEffectInstance(MobEffects.f_19605_, 900)));
    public static final Potion f_43588_ = register("long_regeneration", new Potion(new MobEffectInstance(MobEffects.f_19605_, 1800)));
    public static final Potion f_43589_ = register("strong_regeneration", new Potion(new MobEffectInstance(MobEffects.f_19605_, 450, 1)));
    public static final Potion f_43593_ = register("weakness", new Potion(new MobEffectInstance(MobEffects.f_19613_, 1800)));
    public static final Potion f_43594_ = register("long_weakness", new Potion(new MobEffectInstance(MobEffects.f_19613_, 4800)));

    private static Potion register(String name, Potion potion) {
        ForgeRegistries.POTIONS.register(new ResourceLocation(name), potion);
        return potion;
    }
}
