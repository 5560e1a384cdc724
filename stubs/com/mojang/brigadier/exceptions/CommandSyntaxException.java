// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
}
