// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Options f_91066_;
    public GameRenderer f_91063_;
    public Font f_91062_;
    private SoundManager soundManager;
    private MusicManager musicManager;
    private ItemRenderer itemRenderer;
    private EntityModelSet entityModels;
    private BlockEntityRenderDispatcher blockEntityRenderDispatcher;

    public static Minecraft m_91087_() {
        return instance;
    }

    public SoundManager m_91106_() {
        return this.soundManager;
    }

    public MusicManager m_91397_() {
        return this.musicManager;
    }

    public ItemRenderer m_91291_() {
        return this.itemRenderer;
    }

    public EntityModelSet m_167973_() {
        return this.entityModels;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return this.blockEntityRenderDispatcher;
    }
}
