// Stand-in for Forge's loader: applies the mods' mixins to classes as they load, as Forge's mixin service does.
package net.minecraftforge.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Java agent: {@code -javaagent:ashes-agent.jar=<mixin config>[,<mixin config>...]}. It boots Mixin
 * with {@link StandInMixinService}, adds the named configs and hands every host class that loads
 * to the mixin transformer.
 */
public class MixinAgent {
    public static void premain(String configs, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (String config : configs.split(",")) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null || !name.startsWith("net/minecraft")) {
                    return null;
                }
                String className = name.replace('/', '.');
                return StandInMixinService.transformer().transformClassBytes(className, className, bytes);
            }
        });
    }
}
