/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/** The one world, of the NORMAL environment; it keeps the items dropped in it. */
public class World {

    public enum Environment { NORMAL }

    private final List<ItemStack> droppedItems = new ArrayList<>();

    public Environment getEnvironment() {
        return Environment.NORMAL;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        droppedItems.add(item.clone());
    }

    /** For the stand-in host: every item dropped so far, oldest first. */
    public List<ItemStack> getDroppedItems() {
        return droppedItems;
    }
}
