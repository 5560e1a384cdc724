// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    // The potion id lives in the stack tag through the potion registry, which this stand-in does not have.
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        return stack;
    }

    public static Potion m_43579_(ItemStack stack) {
        return Potions.f_43598_;
    }
}
