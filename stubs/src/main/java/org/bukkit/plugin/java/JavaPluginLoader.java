/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

/** Creates the main class that plugin.yml names, as a server loads a plug-in; enabling it is the caller's part. */
public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    /** The plug-in's data folder is NAME under pluginsFolder. */
    public static JavaPlugin load(Server server, File pluginsFolder) throws IOException, ReflectiveOperationException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Object> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        String name = (String) yml.get("name");
        plugin.server = server;
        plugin.description = new PluginDescriptionFile(name);
        plugin.dataFolder = new File(pluginsFolder, name);
        plugin.commands = new HashMap<>();
        for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
            plugin.commands.put((String) command, new PluginCommand());
        }
        return plugin;
    }
}
