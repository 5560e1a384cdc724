// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.level;

public class GameRules {
    public static final Key<BooleanValue> f_46131_ = new Key<>("doFireTick", true);
    public static final Key<BooleanValue> f_46142_ = new Key<>("doEntityDrops", true);
    public static final Key<BooleanValue> f_220347_ = new Key<>("doWardenSpawning", true);

    /**
     * Always the rule's default here; Minecraft reads the value set for the world.
     */
    public boolean m_46207_(Key<BooleanValue> key) { return key.defaultValue; }

    public static final class Key<T extends Value<T>> {
        final String id;
        final boolean defaultValue;

        Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class BooleanValue extends Value<BooleanValue> {
    }
}
