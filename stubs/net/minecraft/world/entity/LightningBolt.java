// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private float damage = 5.0F;
    private int life = 2;
    private boolean struck;

    public LightningBolt(EntityType<? extends LightningBolt> p_20865_, Level p_20866_) {
        super(p_20865_, p_20866_);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return this.damage;
    }

    /** On its first tick it strikes the entities within three blocks of it; a few ticks later it is gone. */
    public void m_8119_() {
        super.m_8119_();
        if (!this.struck && this.m_9236_() instanceof ServerLevel level) {
            this.struck = true;
            for (Entity entity : level.m_6249_(this, this.m_20191_().m_82377_(3.0D, 3.0D, 3.0D), Entity::m_6084_)) {
                entity.m_8038_(level, this);
            }
        }
        if (--this.life < 0) {
            this.m_146870_();
        }
    }
}
