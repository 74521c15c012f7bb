/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

/** A key in the plug-in's namespace, written "namespace:key" in lower case, as a server keeps it. */
public final class NamespacedKey {

    private final String text;

    public NamespacedKey(JavaPlugin plugin, String key) {
        text = (plugin.getDescription().getName() + ":" + key).toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey && ((NamespacedKey) other).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
