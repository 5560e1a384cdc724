// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.library.helpers;

import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;

public class JeiHelpers implements IJeiHelpers {
    private final IGuiHelper guiHelper = new GuiHelper();

    @Override
    public IGuiHelper getGuiHelper() {
        return guiHelper;
    }
}
