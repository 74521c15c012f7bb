/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/** A recipe under a key: rows of letters, and the exact item that each letter asks for. A letter with none is an empty cell. */
public class ShapedRecipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private String[] shape = new String[0];
    private final Map<Character, ItemStack> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        shape = rows.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char letter, ItemStack item) {
        ingredients.put(letter, item.clone());
        return this;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    public String[] getShape() {
        return shape.clone();
    }

    public Map<Character, ItemStack> getIngredientMap() {
        return new HashMap<>(ingredients);
    }
}
