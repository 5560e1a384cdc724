// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable {
}
