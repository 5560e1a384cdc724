// Stand-in for Minecraft: only what the mod calls, with plain bodies.
package net.minecraft.world.entity.schedule;

public class Activity {
    /**
     * These activities are plain objects in this stub, not entered in the activity registry the
     * way Minecraft's are.
     */
    public static final Activity f_37978_ = new Activity("core");
    public static final Activity f_37979_ = new Activity("idle");
    public static final Activity f_37988_ = new Activity("fight");
    public static final Activity f_219849_ = new Activity("emerge");
    public static final Activity f_219850_ = new Activity("dig");
    public static final Activity f_219851_ = new Activity("roar");
    public static final Activity f_219852_ = new Activity("sniff");
    public static final Activity f_219853_ = new Activity("investigate");
    private final String name;

    private Activity(String p_37994_) {
        this.name = p_37994_;
    }

    public String toString() {
        return this.name;
    }
}
