// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component f_18840_;
    protected float f_146638_;
    protected BossEvent.BossBarColor f_18842_;
    protected BossEvent.BossBarOverlay f_18843_;
    protected boolean f_18846_;

    public BossEvent(UUID id, Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        this.id = id;
        this.f_18840_ = name;
        this.f_18842_ = color;
        this.f_18843_ = overlay;
        this.f_146638_ = 1.0F;
    }

    public UUID m_18860_() {
        return this.id;
    }

    public Component m_18861_() {
        return this.f_18840_;
    }

    public float m_142717_() {
        return this.f_146638_;
    }

    public BossEvent.BossBarColor m_18862_() {
        return this.f_18842_;
    }

    public BossEvent.BossBarOverlay m_18863_() {
        return this.f_18843_;
    }

    public void m_6456_(Component name) {
        this.f_18840_ = name;
    }

    public void m_142711_(float progress) {
        this.f_146638_ = progress;
    }

    public BossEvent m_7003_(boolean createWorldFog) {
        this.f_18846_ = createWorldFog;
        return this;
    }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
