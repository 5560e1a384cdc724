// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super((float) attackDamage, attackSpeed, tier, null, properties);
    }
}
