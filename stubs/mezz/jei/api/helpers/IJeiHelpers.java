// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
