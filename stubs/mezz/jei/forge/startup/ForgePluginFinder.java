// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.forge.startup;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/** Finds the classes marked @JeiPlugin in the mod folders (those holding META-INF/mods.toml) and makes one of each. */
public final class ForgePluginFinder {
    private static final String ANNOTATION = Type.getDescriptor(JeiPlugin.class);

    private ForgePluginFinder() {
    }

    public static List<IModPlugin> getModPlugins() {
        ClassLoader loader = ForgePluginFinder.class.getClassLoader();
        List<IModPlugin> plugins = new ArrayList<>();
        try {
            // Plugins are found by reading the class files in each jar or folder that holds
            // META-INF/mods.toml, not from Forge's mod scan data as JEI does.
            Enumeration<URL> modFiles = loader.getResources("META-INF/mods.toml");
            while (modFiles.hasMoreElements()) {
                URL url = modFiles.nextElement();
                List<String> classNames;
                if ("jar".equals(url.getProtocol())) {
                    try (FileSystem jar = FileSystems.newFileSystem(url.toURI(), Map.of())) {
                        classNames = findAnnotated(jar.getPath("/"));
                    }
                } else {
                    // Outside a jar, two getParent calls step from mods.toml up past META-INF to
                    // the folder that is walked.
                    classNames = findAnnotated(Paths.get(url.toURI()).getParent().getParent());
                }
                for (String className : classNames) {
                    Class<? extends IModPlugin> cls = Class.forName(className, true, loader).asSubclass(IModPlugin.class);
                    plugins.add(cls.getDeclaredConstructor().newInstance());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load a JEI plugin", e);
        }
        return plugins;
    }

    private static List<String> findAnnotated(Path root) throws IOException {
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                }
                if (node.visibleAnnotations == null) continue;
                for (AnnotationNode annotation : node.visibleAnnotations) {
                    if (annotation.desc.equals(ANNOTATION)) found.add(Type.getObjectType(node.name).getClassName());
                }
            }
        }
        return found;
    }
}
