// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.core.particles;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
        this.type = type;
        this.itemStack = itemStack;
    }

    public ItemStack m_123718_() { return this.itemStack; }

    @Override
    public ParticleType<ItemParticleOption> m_6012_() { return this.type; }

    /**
     * Writes nothing in this stub, whereas vanilla writes the item stack to the buffer.
     */
    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
    }

    @Override
    public String m_5942_() { return String.valueOf(this.type); }
}
