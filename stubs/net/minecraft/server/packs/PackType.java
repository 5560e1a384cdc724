// Stand-in for Minecraft: the two kinds of pack the stand-in's resource loads read, with plain bodies.
package net.minecraft.server.packs;

/** What a pack serves: the client's assets or the server's data, each the pack's folder of that name. */
public enum PackType {
    CLIENT_RESOURCES("assets"),
    SERVER_DATA("data");

    private final String directory;

    PackType(String directory) {
        this.directory = directory;
    }

    public String m_10305_() {
        return this.directory;
    }
}
