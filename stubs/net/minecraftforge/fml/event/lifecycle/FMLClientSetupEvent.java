// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
