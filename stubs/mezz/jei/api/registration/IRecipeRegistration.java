// Stand-in for JEI's IRecipeRegistration: keeps the info pages that plugins add.
package mezz.jei.api.registration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public final class IRecipeRegistration {

    private final Map<class_1799, List<class_2561>> infoPages = new LinkedHashMap<>();

    public void addItemStackInfo(class_1799 stack, class_2561... lines) {
        // A repeated stack object replaces its pages here; JEI adds another info recipe.
        infoPages.put(stack, List.of(lines));
    }

    public Map<class_1799, List<class_2561>> infoPages() {
        return infoPages;
    }
}
