/* Stand-in for the server's API (org.bukkit), written for this project's tests and console: not the real API. See README.md. */
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An item's name and lore, kept as they are shown: a colour code directly followed by another
 * colour code does nothing, so it is dropped. No name reads as "", and no lore as null.
 */
public class ItemMeta implements Serializable, Cloneable {

    private String displayName = "";
    private ArrayList<String> lore;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name.replaceAll("\u00a7[0-9a-fA-F](?=\u00a7[0-9a-fA-F])", "");
    }

    public boolean hasLore() {
        return lore != null;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    /** An empty lore is no lore. */
    public void setLore(List<String> lines) {
        lore = lines == null || lines.isEmpty() ? null : new ArrayList<>(lines);
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && ((ItemMeta) other).displayName.equals(displayName)
                && Objects.equals(((ItemMeta) other).lore, lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }
}
