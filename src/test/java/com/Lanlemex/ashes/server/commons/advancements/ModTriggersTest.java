package com.Lanlemex.ashes.server.commons.advancements;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.commons.entity.boss.AshesWitherBoss.AshesWitherBoss;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesAllay;
import com.Lanlemex.ashes.server.commons.entity.mob.hostile.AshesCreeper;
import com.Lanlemex.ashes.server.commons.entity.projectile.ThrownMaul;
import com.Lanlemex.ashes.server.commons.init.ModEntities;
import com.Lanlemex.ashes.server.commons.init.ModMaulItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModTriggersTest {
    private final ServerLevel level = new ServerLevel(null);
    private final ServerPlayer player = new ServerPlayer(this.level);

    @BeforeAll
    static void start() {
        TestRegistries.fill();
        // The mod's entity tag data puts its wither among the bosses.
        ModEntities.ASHES_WITHER.get().m_204041_().m_205769_(List.of(Tags.EntityTypes.BOSSES));
    }

    /** An advancement of one criterion, listened for by the player as the server does on login. */
    private <T extends AbstractCriterionTriggerInstance> Advancement listen(CriterionTrigger<T> trigger, T instance) {
        Advancement advancement = Advancement.Builder.m_138353_().m_138386_("done", instance).m_138389_(a -> { }, "ashes:test");
        trigger.m_6467_(this.player.m_8960_(), new CriterionTrigger.Listener<>(instance, advancement, "done"));
        return advancement;
    }

    private <T extends Entity> T add(T entity, double x) {
        entity.m_6034_(x, 0, 0);
        this.level.m_7967_(entity);
        return entity;
    }

    @Test
    void bossKilledByAnAshesCreeperCountsForNearbyPlayers() {
        Advancement advancement = this.listen(ModCriteriaTriggers.ENTITY_KILLED_BY_ANOTHER, EntityKilledByAnotherEntityTrigger.TriggerInstance.builder().build());
        this.add(this.player, 4);
        AshesCreeper creeper = this.add(ModEntities.ASHES_CREEPER.get().m_20615_(this.level), 0);
        AshesWitherBoss wither = this.add(ModEntities.ASHES_WITHER.get().m_20615_(this.level), 1);
        AshesAllay allay = this.add(ModEntities.ASHES_ALLAY.get().m_20615_(this.level), 2);

        allay.m_6667_(this.level.m_269111_().m_269333_(creeper));
        assertFalse(this.player.m_8960_().m_135996_(advancement).m_8193_());
        wither.m_6667_(this.level.m_269111_().m_269333_(creeper));
        assertTrue(this.player.m_8960_().m_135996_(advancement).m_8193_());
    }

    @Test
    void thrownMaulKillingThreeMobsFiresTheMultiKillTrigger() {
        Advancement advancement = this.listen(ModCriteriaTriggers.MAUL_MULTI_KILL_TRIGGER, MaulMultiKillTrigger.TriggerInstance.multiKill(3));
        this.add(this.player, 0);
        for (double x = 5; x < 6.5; x += 0.4) {
            this.add(ModEntities.ASHES_ALLAY.get().m_20615_(this.level), x).m_21153_(1.0F);
        }
        ThrownMaul maul = new ThrownMaul(this.level, this.player, new ItemStack(ModMaulItems.IRON_MAUL.get()));
        this.add(maul, 0).m_20256_(new Vec3(1.5, 0, 0));
        for (int i = 0; i < 10; i++) {
            maul.m_8119_();
        }
        assertTrue(this.player.m_8960_().m_135996_(advancement).m_8193_());
    }
}
