// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class ColorableAgeableListModel<E extends Entity> extends AgeableListModel<E> {
    private float r = 1.0F;
    private float g = 1.0F;
    private float b = 1.0F;

    public void m_102419_(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }
}
