// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class InterModComms {
    private static final Map<String, ConcurrentLinkedQueue<IMCMessage>> CONTAINER_QUEUES = new ConcurrentHashMap<>();

    /** One message to a mod; the receiver calls the supplier when it reads it. */
    public record IMCMessage(String modId, String method, Supplier<?> messageSupplier) {
    }

    public static boolean sendTo(String modId, String method, Supplier<?> thing) {
        CONTAINER_QUEUES.computeIfAbsent(modId, k -> new ConcurrentLinkedQueue<>()).add(new IMCMessage(modId, method, thing));
        return true;
    }

    /** Takes out of the mod's queue the messages whose method matches. */
    public static Stream<IMCMessage> getMessages(String modId, Predicate<String> methodMatcher) {
        ConcurrentLinkedQueue<IMCMessage> queue = CONTAINER_QUEUES.get(modId);
        if (queue == null) return Stream.empty();
        List<IMCMessage> taken = new ArrayList<>();
        queue.removeIf(msg -> methodMatcher.test(msg.method()) && taken.add(msg));
        return taken.stream();
    }
}
