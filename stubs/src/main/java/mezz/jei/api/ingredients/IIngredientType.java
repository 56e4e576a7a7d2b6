// Stand-in for JEI's IIngredientType (not the real interface): an ingredient kind.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
}
