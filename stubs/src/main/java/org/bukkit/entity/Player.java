/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A player in survival, with an inventory of 36 slots, one open screen at most and an item on the cursor. */
public class Player extends CommandSender {

    private final UUID uniqueId;
    private final World world;
    private final Inventory inventory;
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openInventory;
    private ItemStack cursor;

    public Player(String name, World world) {
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.world = world;
        this.inventory = new Inventory(InventoryType.PLAYER, 36, name);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public World getWorld() {
        return world;
    }

    /** Where he stands: the block at 0 64 0. */
    public Location getLocation() {
        return new Location(0, 64, 0);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /** Opens a view of the inventory; the previous view closes. */
    public InventoryView openInventory(Inventory top) {
        openInventory = new InventoryView(this, top);
        return openInventory;
    }

    /** For the stand-in host: the open view, or null. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item;
    }
}
