// Stand-in for JEI's IRecipeRegistration (not the real interface): keeps the info pages it is given.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.network.chat.Component;

public class IRecipeRegistration {
    public record Info(Object ingredient, IIngredientType<?> type, List<Component> lines) {}

    public final List<Info> infos = new ArrayList<>();

    public <T> void addIngredientInfo(T ingredient, IIngredientType<T> type, Component... lines) {
        infos.add(new Info(ingredient, type, List.of(lines)));
    }
}
