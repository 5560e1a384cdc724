// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    /**
     * Characters are not checked here; the game throws ResourceLocationException for a namespace
     * or path with characters outside its allowed set, such as upper case.
     */
    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace.isEmpty() ? "minecraft" : namespace;
        this.path = path;
    }

    public ResourceLocation(String location) {
        this(split(location)[0], split(location)[1]);
    }

    private static String[] split(String location) {
        int i = location.indexOf(':');
        return i >= 0 ? new String[] {location.substring(0, i), location.substring(i + 1)} : new String[] {"minecraft", location};
    }

    public static ResourceLocation m_135820_(String location) {
        return location == null ? null : new ResourceLocation(location);
    }

    public String m_135815_() { return this.path; }

    public String m_135827_() { return this.namespace; }

    public ResourceLocation m_246208_(String prefix) { return new ResourceLocation(this.namespace, prefix + this.path); }

    @Override
    public String toString() { return this.namespace + ":" + this.path; }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * this.namespace.hashCode() + this.path.hashCode(); }

    @Override
    public int compareTo(ResourceLocation o) {
        int i = this.path.compareTo(o.path);
        return i != 0 ? i : this.namespace.compareTo(o.namespace);
    }
}
