/*
 * A client-only particle textured with a small piece of an item's particle icon. The main
 * constructor looks up the icon from the ItemStack's model and picks random offsets uo and vo. The
 * four UV overrides turn those offsets into a window a quarter of the texture wide and tall. A
 * second constructor also adds caller-given speeds. Provider takes the stack from an
 * ItemParticleOption, while the two ingot providers use a fixed mod item and add no speeds.
 */
package com.Lanlemex.ashes.client.particle;

import com.Lanlemex.ashes.server.commons.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.model.data.ModelData;

@OnlyIn(Dist.CLIENT)
public class ModBreakingItemParticle extends TextureSheetParticle {
    private final float uo;
    private final float vo;

    ModBreakingItemParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, ItemStack pStack) {
        this(pLevel, pX, pY, pZ, pStack);
        // Whatever the superclass constructor left in f_107215_ to f_107217_ (zero speeds were
        // passed to it) is cut to a tenth before the requested speeds are added.
        this.f_107215_ *= (double)0.1F;
        this.f_107216_ *= (double)0.1F;
        this.f_107217_ *= (double)0.1F;
        this.f_107215_ += pXSpeed;
        this.f_107216_ += pYSpeed;
        this.f_107217_ += pZSpeed;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107429_;
    }

    protected ModBreakingItemParticle(ClientLevel pLevel, double pX, double pY, double pZ, ItemStack pStack) {
        super(pLevel, pX, pY, pZ, 0.0D, 0.0D, 0.0D);
        // Gets the model from the client's item renderer for this stack and level, with a null
        // entity and seed 0. It then resolves the model's overrides with the same arguments before
        // taking the particle icon with empty model data.
        BakedModel model = Minecraft.m_91087_().m_91291_().m_174264_(pStack, pLevel, null, 0);
        this.m_108337_(model.m_7343_().m_173464_(model, pStack, pLevel, null, 0).getParticleIcon(ModelData.EMPTY));
        this.f_107226_ = 1.0F;
        this.f_107663_ /= 2.0F;
        // uo and vo each fall in [0, 3), so a window of width 1 starting there stays within 0 to
        // 4.
        this.uo = this.f_107223_.m_188501_() * 3.0F;
        this.vo = this.f_107223_.m_188501_() * 3.0F;
    }

    @Override
    protected float m_5970_() {
        // Dividing by 4 and multiplying by 16 maps the 0 to 4 range onto 0 to 16. For example, uo
        // = 2.0 gives 12 here and 8 in m_5952_, a span of 4.
        return this.f_108321_.m_118367_((this.uo + 1.0F) / 4.0F * 16.0F);
    }

    @Override
    protected float m_5952_() {
        return this.f_108321_.m_118367_(this.uo / 4.0F * 16.0F);
    }

    @Override
    protected float m_5951_() {
        return this.f_108321_.m_118393_(this.vo / 4.0F * 16.0F);
    }

    @Override
    protected float m_5950_() {
        return this.f_108321_.m_118393_((this.vo + 1.0F) / 4.0F * 16.0F);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<ItemParticleOption> {
        public Particle m_6966_(ItemParticleOption pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            // Uses the stack carried by the option, and the speeds as given.
            return new ModBreakingItemParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, pType.m_123718_());
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class AshesiteIngotProvider implements ParticleProvider<SimpleParticleType> {
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            // The speeds are ignored, because the five-argument constructor adds none.
            return new ModBreakingItemParticle(pLevel, pX, pY, pZ, new ItemStack(ModItems.ASHESITE_INGOT.get()));
        }
    }
    @OnlyIn(Dist.CLIENT)
    public static class CinderIronIngotProvider implements ParticleProvider<SimpleParticleType> {
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            return new ModBreakingItemParticle(pLevel, pX, pY, pZ, new ItemStack(ModItems.CINDER_IRON_INGOT.get()));
        }
    }
}
