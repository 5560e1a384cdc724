// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.client;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Options f_91066_ = new Options();
    public GameRenderer f_91063_ = new GameRenderer(this);
    public final Gui f_91065_ = new Gui(this);
    public Font f_91062_ = new Font();
    public Screen f_91080_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this.entityModels);
    private BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final Map<List<ResourceLocation>, TextureAtlasSprite> sprites = new HashMap<>();

    /** The game sets itself as the one instance when it starts. */
    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Joins the level: the client and its particle engine use it. */
    public void m_91156_(ClientLevel level) {
        this.f_91073_ = level;
        this.f_91061_.m_107342_(level);
    }

    /** One client tick: the open screen, the level's entities, the playing sounds (never paused here), then the particles. */
    public void m_91398_() {
        if (this.f_91080_ != null) this.f_91080_.m_86600_();
        if (this.f_91073_ != null) this.f_91073_.m_104804_();
        this.soundManager.m_120389_(false);
        if (this.f_91073_ != null) this.f_91061_.m_107388_();
    }

    /** Shows the screen, which initialises itself at the GUI size of the default window (854 by 480 at scale 2). */
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    /** The atlas's sprite of each name, one sprite a name. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return name -> this.sprites.computeIfAbsent(List.of(atlas, name), key -> new TextureAtlasSprite(0.0F, 1.0F, 0.0F, 1.0F) {});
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

    public EntityRenderDispatcher m_91290_() {
        return this.entityRenderDispatcher;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return this.blockEntityRenderDispatcher;
    }
}
