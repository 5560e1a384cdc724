// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml.event.lifecycle;

/** Posted after InterModEnqueueEvent; each mod reads the messages sent to it. */
public class InterModProcessEvent extends ParallelDispatchEvent {
}
