// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Reads return fixed values and consume nothing, unlike Brigadier's StringReader.
 */
public class StringReader {
    public void expect(char c) throws CommandSyntaxException {
    }

    public int readInt() throws CommandSyntaxException {
        return 0;
    }

    public float readFloat() throws CommandSyntaxException {
        return 0.0F;
    }

    public boolean readBoolean() throws CommandSyntaxException {
        return false;
    }

    public String readString() throws CommandSyntaxException {
        return "";
    }
}
