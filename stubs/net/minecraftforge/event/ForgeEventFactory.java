// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.event;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHealEvent;

public class ForgeEventFactory {
    /**
     * Always false here, with no event posted; Forge returns the level's mobGriefing rule unless a
     * listener overrides it.
     */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        return false;
    }

    public static boolean onEntityDestroyBlock(LivingEntity entity, BlockPos pos, BlockState state) {
        return false;
    }

    public static boolean onProjectileImpact(Projectile projectile, HitResult ray) {
        return false;
    }

    public static boolean onAnimalTame(Animal animal, Player tamer) {
        return false;
    }

    /**
     * No event is posted, so charge comes back unchanged and never as Forge's -1 on cancel.
     */
    public static int onArrowLoose(ItemStack stack, Level level, Player player, int charge, boolean hasAmmo) {
        return charge;
    }

    public static float onLivingHeal(LivingEntity entity, float amount) {
        LivingHealEvent event = new LivingHealEvent(entity, amount);
        return MinecraftForge.EVENT_BUS.post(event) ? 0 : event.getAmount();
    }

    /** Posts AddReloadListenerEvent and hands back the listeners the mods added. */
    public static List<PreparableReloadListener> onResourceReload() {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        return event.getListeners();
    }
}
