// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private float damageModifier;
    private final boolean vanillaCritical;

    public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player);
        this.target = target;
        this.damageModifier = damageModifier;
        this.vanillaCritical = vanillaCritical;
    }

    public float getDamageModifier() { return damageModifier; }

    public boolean isVanillaCritical() { return vanillaCritical; }

    public Entity getTarget() { return target; }

    public void setDamageModifier(float mod) { damageModifier = mod; }
}
