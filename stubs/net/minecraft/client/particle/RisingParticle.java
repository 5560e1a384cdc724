// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class RisingParticle extends TextureSheetParticle {
    protected RisingParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.f_172258_ = 0.96F;
        this.f_107215_ = this.f_107215_ * 0.01D + xSpeed;
        this.f_107216_ = this.f_107216_ * 0.01D + ySpeed;
        this.f_107217_ = this.f_107217_ * 0.01D + zSpeed;
        // Fixed here; Minecraft randomizes the lifetime and jitters the position.
        this.f_107225_ = 8;
    }
}
