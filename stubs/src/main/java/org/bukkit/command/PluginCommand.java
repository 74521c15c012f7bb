/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.command;

/** A plug-in's command, run by the executor set on it. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** For the stand-in host. */
    public CommandExecutor getExecutor() {
        return executor;
    }
}
