/*
 * Keeps state keyed by UUID: a string-to-string map for each pulverizer's location, a
 * material-to-count map for the items it has pulverized, and an open inventory. The getters share
 * all three maps by reference, so callers read and write them in place, while the setters swap in
 * whole new maps.
 */
package fr.lanlarex.pulverizer.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public class Data {

    public Map<UUID, Map<String, String>> pulverizerLocation;
    public Map<UUID, Map<Material, Integer>> pulverizedItemStack;
    // Live screens can't be written, so they stay out of data.json; a restart starts with none.
    public transient Map<UUID, Inventory> pulverizerInventory;

    /**
     * Each map starts empty, so a lookup on an unknown UUID returns null rather than throwing.
     */
    public Data(){
        pulverizerLocation = new HashMap<>();
        pulverizedItemStack = new HashMap<>();
        pulverizerInventory = new HashMap<>();
    }

    public Map<UUID, Map<String, String>> getPulverizerLocation() {
        return pulverizerLocation;
    }

    public Map<UUID, Map<Material, Integer>> getPulverizedItemStack() {
        return pulverizedItemStack;
    }

    public Map<UUID, Inventory> getPulverizerInventory() {
        return pulverizerInventory;
    }

    public void setPulverizerLocation(Map<UUID, Map<String, String>> pulverizerLocation) {
        this.pulverizerLocation = pulverizerLocation;
    }

    public void setPulverizedItemStack(Map<UUID, Map<Material, Integer>> pulverizedItemStack) {
        this.pulverizedItemStack = pulverizedItemStack;
    }

    public void setPulverizerInventory(Map<UUID, Inventory> pulverizerInventory) {
        this.pulverizerInventory = pulverizerInventory;
    }
}
