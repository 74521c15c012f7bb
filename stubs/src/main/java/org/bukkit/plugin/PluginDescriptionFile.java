/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.plugin;

/** What plugin.yml says of the plug-in. */
public class PluginDescriptionFile {

    private final String name;

    public PluginDescriptionFile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
