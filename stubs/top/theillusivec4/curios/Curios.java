// Stand-in for Curios: only what the mod calls, with plain bodies.
package top.theillusivec4.curios;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotTypeMessage;
import top.theillusivec4.curios.common.capability.CurioInventory;

/** The Curios mod: keeps the slot types that other mods ask for through InterModComms. */
public class Curios {
    private static final Map<String, SlotTypeMessage> SLOT_TYPES = Collections.synchronizedMap(new LinkedHashMap<>());

    public Curios(FMLJavaModLoadingContext context) {
        context.getModEventBus().addListener(this::process);
        MinecraftForge.EVENT_BUS.addListener(this::tick);
    }

    /** Each living tick, the wearer's curios tick. */
    private void tick(LivingEvent.LivingTickEvent evt) {
        if (evt.getEntity() instanceof Player player) {
            CurioInventory.of(player).tick();
        }
    }

    private void process(InterModProcessEvent evt) {
        InterModComms.getMessages(CuriosApi.MODID, "register_type"::equals)
                .map(msg -> msg.messageSupplier().get())
                .filter(SlotTypeMessage.class::isInstance)
                .map(SlotTypeMessage.class::cast)
                .forEach(msg -> SLOT_TYPES.putIfAbsent(msg.getIdentifier(), msg));
    }

    /** The identifiers of the slot types kept, in the order they were asked for. */
    public static List<String> getSlotTypes() {
        synchronized (SLOT_TYPES) {
            return List.copyOf(SLOT_TYPES.keySet());
        }
    }
}
