// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
