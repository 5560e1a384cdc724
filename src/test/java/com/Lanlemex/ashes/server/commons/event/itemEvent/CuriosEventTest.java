package com.Lanlemex.ashes.server.commons.event.itemEvent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.Lanlemex.ashes.server.commons.init.ModEffects;
import com.Lanlemex.ashes.server.commons.init.ModItems;
import com.Lanlemex.ashes.server.commons.init.TestRegistries;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.Curios;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class CuriosEventTest {

    @Test
    void withCuriosTheNineSlotsAreRequestedAndTheWornErosionBrandActsOnHits() {
        TestRegistries.fill();
        assertEquals(List.of("belt", "body", "back", "charm", "head", "necklace", "hands", "ring", "curio"), Curios.getSlotTypes());

        ServerLevel level = new ServerLevel(null);
        ServerPlayer wearer = new ServerPlayer(level);
        ServerPlayer other = new ServerPlayer(level);
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(wearer).orElse(null);
        curios.setEquippedCurio("curio", 0, new ItemStack(ModItems.EROSION_BRAND.get()));
        // Putting it on costs 20% of the wearer's 20 health.
        assertEquals(16.0F, wearer.m_21223_(), 1e-4F);

        // Hits taken from a non-Ashes attacker are cut by 10% (ten ticks on, past the invulnerability
        // window that the cost opened).
        for (int i = 0; i < 10; i++) wearer.m_8119_();
        wearer.m_6469_(level.m_269111_().m_269333_(other), 10.0F);
        assertEquals(7.0F, wearer.m_21223_(), 1e-4F);
        // A hit dealt to a non-Ashes target sets it burning for 40 ticks and is raised by 25%, on
        // top of the 10% that the new burning adds to the same hit: at least 4 * 1.1 * 1.25 = 5.5
        // (more where the wearer has the all-damage bonus that the brand's modifiers raise).
        other.m_6469_(level.m_269111_().m_269333_(wearer), 4.0F);
        assertTrue(other.m_21223_() <= 14.5F + 1e-4F, () -> "health " + other.m_21223_());
        assertNotNull(other.m_21124_(ModEffects.EFFECT_ASH_BURNING.get()));
        assertEquals(40, other.m_21124_(ModEffects.EFFECT_ASH_BURNING.get()).m_19557_());
    }
}
