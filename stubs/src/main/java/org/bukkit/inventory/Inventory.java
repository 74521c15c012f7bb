/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.event.inventory.InventoryType;

/** Slots of items under a title; an empty slot holds null. A slot keeps a copy of what is set in it. */
public class Inventory {

    private static final int MAX_STACK = 64;

    private final InventoryType type;
    private final String title;
    private final ItemStack[] slots;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return slots.length;
    }

    String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null ? null : item.clone();
    }

    /** Fills stacks of the same item up to 64 first, then empty slots; returns what finds no room, under 0, or nothing. */
    public HashMap<Integer, ItemStack> addItem(ItemStack item) {
        int left = item.getAmount();
        for (ItemStack stack : slots) {
            if (left > 0 && item.isSimilar(stack) && stack.getAmount() < MAX_STACK) {
                int moved = Math.min(left, MAX_STACK - stack.getAmount());
                stack.setAmount(stack.getAmount() + moved);
                left -= moved;
            }
        }
        for (int slot = 0; slot < slots.length && left > 0; slot++) {
            if (slots[slot] == null) {
                slots[slot] = item.clone();
                slots[slot].setAmount(Math.min(left, MAX_STACK));
                left -= slots[slot].getAmount();
            }
        }
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        if (left > 0) {
            leftOver.put(0, item.clone());
            leftOver.get(0).setAmount(left);
        }
        return leftOver;
    }
}
