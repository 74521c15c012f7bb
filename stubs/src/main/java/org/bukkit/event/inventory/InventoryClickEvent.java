/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A left click on a slot of the clicked inventory, which is the open view's top inventory or the player's own. */
public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final Inventory clickedInventory;
    private final int slot;

    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int slot) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public InventoryView getView() {
        return view;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }
}
