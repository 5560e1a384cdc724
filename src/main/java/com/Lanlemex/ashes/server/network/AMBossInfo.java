/*
 * A server boss bar that also carries an integer render type and mirrors it to clients with
 * MessageBossBar packets keyed by the id from m_18860_. m_6543_ sends the current type to the
 * given player before the inherited call. m_6539_ sends -1 instead. setRenderType broadcasts a
 * changed type to every player.
 */
package com.Lanlemex.ashes.server.network;

import com.Lanlemex.ashes.AshesModLoader;
import com.Lanlemex.ashes.server.message.MessageBossBar;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

public class AMBossInfo extends ServerBossEvent {
    /**
     * Any int is accepted. -1 is also the value m_6539_ sends for this bar.
     */
    private int renderType;

    public AMBossInfo(Component title, BossEvent.BossBarColor pColor, boolean createWorldFog, int renderType) {
        super(title, pColor, BossEvent.BossBarOverlay.PROGRESS);
        this.m_7003_(createWorldFog);
        this.renderType = renderType;
    }
    public AMBossInfo(Component title, BossEvent.BossBarColor pColor, boolean createWorldFog, int renderType, BossEvent.BossBarOverlay overlay) {
        super(title, pColor, overlay);
        this.m_7003_(createWorldFog);
        this.renderType = renderType;
    }

    /**
     * Only a real change is sent, so setting the same value again sends nothing. sendMSGToAll
     * reaches all players, not only those on this bar.
     */
    public void setRenderType(int renderType) {
        if (renderType != this.renderType) {
            this.renderType = renderType;
            AshesModLoader.sendMSGToAll(new MessageBossBar(this.m_18860_(), renderType));
        }

    }

    public  int getRenderType() {
        return this.renderType;
    }

    @Override
    public void m_6543_(ServerPlayer pPlayer) {
        AshesModLoader.sendNonLocal(new MessageBossBar(this.m_18860_(), this.renderType), pPlayer);
        super.m_6543_(pPlayer);
    }

    @Override
    public void m_6539_(ServerPlayer pPlayer) {
        // -1 is sent in place of the stored type, which stays unchanged.
        AshesModLoader.sendNonLocal(new MessageBossBar(this.m_18860_(), -1), pPlayer);
        super.m_6539_(pPlayer);
    }
}
