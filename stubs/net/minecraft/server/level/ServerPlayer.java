// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.level;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.MenuProvider;
import java.util.OptionalInt;
import net.minecraft.network.Connection;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    private final PlayerAdvancements advancements;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    private int containerCounter;
    /** As the container packets: the joined client's open menu of the same container id takes each slot and data change. */
    private final ContainerSynchronizer containerSynchronizer = new ContainerSynchronizer() {
        @Override
        public void m_142074_(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu open = ServerPlayer.this.clientMenu(menu);
            if (open != null) open.m_182406_(slot, 0, stack);
        }

        @Override
        public void m_142145_(AbstractContainerMenu menu, int id, int value) {
            AbstractContainerMenu open = ServerPlayer.this.clientMenu(menu);
            if (open != null) open.m_7511_(id, value);
        }
    };

    /** The player comes with a plain connection and, on a level of a server, the advancements of that server, as if it had joined. */
    public ServerPlayer(ServerLevel p_254435_) {
        super(p_254435_);
        this.f_8906_ = new ServerGamePacketListenerImpl(new Connection());
        this.advancements = new PlayerAdvancements(p_254435_.m_7654_() == null ? null : p_254435_.m_7654_().m_129889_());
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_7500_() {
        return false;
    }

    /** A kill credited to the player counts for its advancements. */
    @Override
    public void m_5993_(Entity p_9050_, int p_9051_, DamageSource p_9052_) {
        CriteriaTriggers.f_10568_.m_48104_(this, p_9050_, p_9052_);
    }

    /** The provider's menu under the next container id becomes the open one; a client joined as this player is told, as by the open-screen packet, and shows the menu type's screen; then the menu's contents go to that client's menu. */
    @Override
    public OptionalInt m_5893_(MenuProvider p_9033_) {
        if (p_9033_ == null) {
            return OptionalInt.empty();
        }
        this.containerCounter = this.containerCounter % 100 + 1;
        AbstractContainerMenu menu = p_9033_.m_7208_(this.containerCounter, this.m_150109_(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        this.f_36096_ = menu;
        if (this.joined() != null)
            MenuScreens.m_96201_(menu.m_6772_(), Minecraft.m_91087_(), this.containerCounter, p_9033_.m_5446_());
        menu.m_150416_(this.containerSynchronizer);
        return OptionalInt.of(this.containerCounter);
    }

    /** The player's tick, then the open menu sends its changes (broadcastChanges, as each tick of a server player does). */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_36096_ != null) this.f_36096_.m_38946_();
    }

    /** As /tp: the player moves there, and a client joined as this player is told (the player-position packet) and moves its player there. */
    public void m_6021_(double x, double y, double z) {
        this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
        LocalPlayer local = this.joined();
        if (local != null) local.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
    }

    /** The client's player, when a client runs joined as this player. */
    LocalPlayer joined() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft != null && minecraft.f_91074_ != null && minecraft.f_91074_.m_20148_().equals(this.m_20148_()) ? minecraft.f_91074_ : null;
    }

    /** The joined client's open menu, when it is the one of the menu's container id. */
    private AbstractContainerMenu clientMenu(AbstractContainerMenu menu) {
        LocalPlayer local = this.joined();
        return local != null && local.f_36096_ != null && local.f_36096_.f_38840_ == menu.f_38840_ ? local.f_36096_ : null;
    }

    public PlayerAdvancements m_8960_() {
        return this.advancements;
    }
}
