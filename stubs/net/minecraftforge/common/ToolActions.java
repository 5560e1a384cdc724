// Stand-in for Forge: only what the mod calls, with plain bodies.
package net.minecraftforge.common;

import java.util.Set;

public class ToolActions {
    public static final Set<ToolAction> DEFAULT_SWORD_ACTIONS = Set.of(ToolAction.get("sword_dig"), ToolAction.get("sword_sweep"));
}
