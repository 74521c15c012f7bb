/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** A screen open for a player, titled after its top inventory. */
public class InventoryView {

    private final Player player;
    private final Inventory topInventory;

    public InventoryView(Player player, Inventory topInventory) {
        this.player = player;
        this.topInventory = topInventory;
    }

    public String getTitle() {
        return topInventory.getTitle();
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public Player getPlayer() {
        return player;
    }
}
