// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/**
 * The server data (or, for the client, the assets) of a list of packs, each a folder holding data/<namespace>/...
 * (assets/<namespace>/...); a later pack's file overrides an earlier pack's file of the same id.
 */
public class MultiPackResourceManager implements ResourceManager {
    private final PackType type;
    private final List<Path> packRoots;

    public MultiPackResourceManager(List<Path> packRoots) {
        this(PackType.SERVER_DATA, packRoots);
    }

    public MultiPackResourceManager(PackType type, List<Path> packRoots) {
        this.type = type;
        this.packRoots = List.copyOf(packRoots);
    }

    @Override
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        for (Path root : this.packRoots) {
            Path data = root.resolve(this.type.m_10305_());
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path namespace : namespaces.filter(Files::isDirectory).toList()) {
                    Path folder = namespace.resolve(path);
                    if (!Files.isDirectory(folder)) continue;
                    try (Stream<Path> files = Files.walk(folder)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String relative = namespace.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = new ResourceLocation(namespace.getFileName().toString(), relative);
                            if (filter.test(id)) found.put(id, new Resource(() -> Files.newInputStream(file)));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
