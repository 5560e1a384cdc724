// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.eventbus;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.LineNumberNode;
import org.objectweb.asm.tree.MethodNode;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = ConcurrentHashMap.newKeySet();

    /** A Class registers its static @SubscribeEvent methods, an instance its non-static ones; a target registered before is left as it is. */
    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
            Object owner = isClass ? null : target;
            m.setAccessible(true);
            add(new Listener(params[0], sub.priority(), sub.receiveCanceled(), event -> invoke(m, owner, event)));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge resolves this listener's event type from the lambda at run time. This stub instead
        // reads the caller's class file and takes the Consumer-making invokedynamic on the line
        // the calling frame reports, so the class bytes must be readable through the caller's
        // loader.
        add(new Listener(lambdaEventType(), EventPriority.NORMAL, false, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, priority, receiveCanceled, (Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (l.type.isInstance(event) && (l.receiveCanceled || !event.isCanceled())) l.call.accept(event);
        }
        return event.isCanceled();
    }

    private synchronized void add(Listener listener) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= listener.priority.ordinal()) i++;
        listeners.add(i, listener);
    }

    private static void invoke(Method m, Object owner, Event event) {
        try {
            m.invoke(owner, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        }
    }

    /** The event type of a lambda or method reference handed to addListener, read from the caller's bytecode. */
    private static Class<?> lambdaEventType() {
        StackWalker.StackFrame frame = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(s -> s.filter(f -> f.getDeclaringClass() != EventBus.class).findFirst()).orElseThrow();
        Class<?> caller = frame.getDeclaringClass();
        ClassLoader loader = caller.getClassLoader() != null ? caller.getClassLoader() : ClassLoader.getSystemClassLoader();
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(caller.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, 0);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read listener type from " + caller.getName(), e);
        }
        Type found = null;
        for (MethodNode mn : node.methods) {
            if (!mn.name.equals(frame.getMethodName()) || !mn.desc.equals(frame.getDescriptor())) continue;
            int line = -1;
            for (AbstractInsnNode insn : mn.instructions) {
                if (insn instanceof LineNumberNode ln) line = ln.line;
                else if (line == frame.getLineNumber() && insn instanceof InvokeDynamicInsnNode indy
                        && indy.desc.endsWith(")Ljava/util/function/Consumer;") && indy.bsmArgs.length > 2)
                    found = ((Type) indy.bsmArgs[2]).getArgumentTypes()[0];
            }
        }
        if (found == null) throw new IllegalArgumentException("Cannot resolve the event type of a listener in " + caller.getName());
        try {
            return Class.forName(found.getClassName(), false, loader);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
