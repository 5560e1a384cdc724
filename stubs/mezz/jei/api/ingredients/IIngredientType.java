// Stand-in for JEI: only what the mod calls, with plain bodies.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
