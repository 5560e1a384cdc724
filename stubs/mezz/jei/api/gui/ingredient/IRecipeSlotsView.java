// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
