/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit;

import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

/** The server that the stand-in host runs, reached statically. */
public final class Bukkit {

    private static final Logger LOGGER = Logger.getLogger("Server");
    private static Server server;

    static {
        LOGGER.setUseParentHandlers(false);
        LOGGER.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    private Bukkit() {
    }

    public static void setServer(Server running) {
        server = running;
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
