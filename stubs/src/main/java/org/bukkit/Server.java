/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Keeps the registered recipes by key, the listeners and the scheduled tasks. */
public class Server {

    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public void addRecipe(ShapedRecipe recipe) {
        recipes.put(recipe.getKey(), recipe);
    }

    public void removeRecipe(NamespacedKey key) {
        recipes.remove(key);
    }

    /** For the stand-in host: the recipes in the order they were first added. */
    public Iterator<ShapedRecipe> recipeIterator() {
        return recipes.values().iterator();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
