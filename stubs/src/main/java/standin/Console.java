/* Stand-in for a server's console, written for this project: not a real server. See README.md. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * Starts the host in the working folder with one player, Steve, in survival. Each line of standard
 * input is one thing Steve does (see README.md); after it, what Steve was sent, each item dropped
 * and the title of any screen that opened are printed.
 */
public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("."));
        Player steve = host.steve;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("> ready");
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            System.out.println("> " + line);
            InventoryView before = steve.getOpenInventory();
            int dropped = host.world.getDroppedItems().size();
            try {
                run(host, steve, line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            steve.takeMessages().forEach(message -> System.out.println("Steve was sent: " + message));
            host.world.getDroppedItems().stream().skip(dropped).forEach(item -> System.out.println("dropped: " + describe(item)));
            if (steve.getOpenInventory() != before) {
                System.out.println("screen opened: " + steve.getOpenInventory().getTitle());
            }
        }
        host.stop();
        System.out.println("> stopped");
    }

    private static void run(Host host, Player steve, String line) {
        if (line.startsWith("/")) {
            host.command(steve, line.substring(1));
            return;
        }
        if (line.startsWith("tab ")) {
            System.out.println("completions: " + host.tab(steve, line.substring(4)));
            return;
        }
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "give" -> host.give(steve, Material.valueOf(words[1].toUpperCase(Locale.ROOT)), words.length > 2 ? number(words[2]) : 1);
            case "recipes" -> recipes(host);
            case "craft" -> {
                ItemStack missing = host.craft(steve, words[1]);
                System.out.println(missing == null ? "crafted" : "cannot craft, missing: " + describe(missing));
            }
            case "place" -> host.place(steve, number(words[1]), number(words[2]), number(words[3]), number(words[4]));
            case "break" -> host.breakBlock(steve, number(words[1]), number(words[2]), number(words[3]));
            case "use" -> host.use(steve, number(words[1]), number(words[2]), number(words[3]));
            case "click" -> host.click(steve, words[1].equals("me"), number(words[words.length - 1]));
            case "look" -> look(steve);
            case "gamemode" -> steve.setGameMode(GameMode.valueOf(words[1].toUpperCase(Locale.ROOT)));
            case "wait" -> host.tick(Long.parseLong(words[1]));
            case "" -> { }
            default -> System.out.println("unknown line: " + line);
        }
    }

    private static void recipes(Host host) {
        for (Iterator<ShapedRecipe> recipes = host.server.recipeIterator(); recipes.hasNext(); ) {
            ShapedRecipe recipe = recipes.next();
            System.out.println("recipe " + recipe.getKey() + " gives " + describe(recipe.getResult()));
            Map<Character, ItemStack> ingredients = recipe.getIngredientMap();
            for (String row : recipe.getShape()) {
                List<String> cells = new ArrayList<>();
                for (char letter : row.toCharArray()) {
                    ItemStack item = ingredients.get(letter);
                    cells.add(item == null ? "-" : describe(item));
                }
                System.out.println("  " + String.join(" | ", cells));
            }
        }
    }

    private static void look(Player steve) {
        InventoryView view = steve.getOpenInventory();
        if (view != null) {
            System.out.println("screen: " + view.getTitle());
            slots(view.getTopInventory());
        }
        System.out.println("inventory:");
        slots(steve.getInventory());
        System.out.println("cursor: " + (steve.getItemOnCursor() == null ? "-" : describe(steve.getItemOnCursor())));
    }

    private static void slots(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  " + slot + ": " + describe(inventory.getItem(slot)));
            }
        }
    }

    /** Type, amount, name and lore, and whether it glows. */
    static String describe(ItemStack item) {
        List<String> lore = item.getItemMeta().getLore();
        return item.getType() + " x" + item.getAmount() + " \"" + item.getItemMeta().getDisplayName() + "\""
                + (lore == null ? "" : " " + lore) + (item.getEnchantments().isEmpty() ? "" : " glowing");
    }

    private static int number(String word) {
        return Integer.parseInt(word);
    }
}
