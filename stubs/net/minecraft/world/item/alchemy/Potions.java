// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43598_ = new Potion();
    public static final Potion f_43587_ = new Potion();
    public static final Potion f_43588_ = new Potion();
    public static final Potion f_43589_ = new Potion();
    public static final Potion f_43593_ = new Potion();
    public static final Potion f_43594_ = new Potion();
    public static final Potion f_43600_ = new Potion();
    public static final Potion f_43601_ = new Potion();
    public static final Potion f_43602_ = new Potion();
    public static final Potion f_43610_ = new Potion();
    public static final Potion f_43611_ = new Potion();
}
