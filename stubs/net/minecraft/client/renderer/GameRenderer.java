// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private final Minecraft minecraft;
    private final LightTexture lightTexture = new LightTexture();
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public LightTexture m_109154_() {
        return this.lightTexture;
    }

    public static ShaderInstance m_172679_() {
        return null;
    }

    public Camera m_109153_() {
        return this.mainCamera;
    }

    /** A frame: the level (when asked and joined), then the GUI over it; nothing is drawn. */
    public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
        if (renderLevel && this.minecraft.f_91073_ != null) this.m_109089_(partialTick, nanoTime, new PoseStack());
        this.minecraft.f_91065_.m_280421_(new GuiGraphics(), partialTick);
    }

    /** The level's frame up to its camera: the camera takes the player's view, then the angles that ViewportEvent.ComputeCameraAngles gives (the roll turns the pose). */
    public void m_109089_(float partialTick, long finishTimeNano, PoseStack poseStack) {
        this.mainCamera.m_90575_(this.minecraft.f_91073_, this.minecraft.f_91074_, false, false, partialTick);
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(partialTick, this.mainCamera.m_90590_(), this.mainCamera.m_90589_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        this.mainCamera.setAnglesInternal(angles.getYaw(), angles.getPitch());
        poseStack.m_252781_(Axis.f_252403_.m_252977_(angles.getRoll()));
    }
}
