/* Stand-in for a server, written for this project's tests and console: not a real server. See README.md. */
package standin;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Loads and enables the plug-in that plugin.yml names, with its data folder under plugins/ in the
 * given folder, keeps the one world's blocks by position, and carries out what a player does.
 */
public class Host {

    public final Server server = new Server();
    public final World world = new World();
    public final Player steve = new Player("Steve", world);
    public final JavaPlugin plugin;
    private final Map<Location, Block> blocks = new HashMap<>();

    public Host(File folder) throws IOException, ReflectiveOperationException {
        Bukkit.setServer(server);
        plugin = JavaPluginLoader.load(server, new File(folder, "plugins"));
        plugin.onEnable();
    }

    /** A command line without its slash, such as "pulverizer reload". */
    public void command(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tab(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || !(command.getExecutor() instanceof TabCompleter)) {
            return List.of();
        }
        return ((TabCompleter) command.getExecutor()).onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Takes one item matching each ingredient from the player's inventory and gives the result; or, when one is missing, takes nothing and returns it. */
    public ItemStack craft(Player player, String key) {
        ShapedRecipe recipe = recipe(key);
        Inventory inventory = player.getInventory();
        int[] taken = new int[inventory.getSize()];
        Map<Character, ItemStack> ingredients = recipe.getIngredientMap();
        for (char letter : String.join("", recipe.getShape()).toCharArray()) {
            ItemStack needed = ingredients.get(letter);
            if (needed == null) {
                continue;
            }
            int slot = 0;
            while (slot < taken.length && !(needed.isSimilar(inventory.getItem(slot)) && inventory.getItem(slot).getAmount() > taken[slot])) {
                slot++;
            }
            if (slot == taken.length) {
                return needed;
            }
            taken[slot]++;
        }
        for (int slot = 0; slot < taken.length; slot++) {
            if (taken[slot] > 0) {
                take(inventory, slot, taken[slot]);
            }
        }
        inventory.addItem(recipe.getResult());
        return null;
    }

    public ShapedRecipe recipe(String key) {
        for (Iterator<ShapedRecipe> recipes = server.recipeIterator(); recipes.hasNext(); ) {
            ShapedRecipe recipe = recipes.next();
            if (recipe.getKey().toString().equals(key)) {
                return recipe;
            }
        }
        throw new IllegalArgumentException("no recipe under " + key);
    }

    /** Places the item in that slot of the player's inventory; one is taken unless a handler cancelled it. */
    public void place(Player player, int slot, int x, int y, int z) {
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null) {
            throw new IllegalArgumentException("slot " + slot + " is empty");
        }
        Block block = new Block(item.getType(), new Location(x, y, z));
        if (fire(new BlockPlaceEvent(block, item.clone(), player))) {
            blocks.put(block.getLocation(), block);
            take(player.getInventory(), slot, 1);
        }
    }

    /** Unless a handler cancelled it, the block goes and, in survival with drops left on, drops one plain item of its type. */
    public void breakBlock(Player player, int x, int y, int z) {
        Block block = blockAt(x, y, z);
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        if (fire(event)) {
            blocks.remove(block.getLocation());
            if (player.getGameMode() == GameMode.SURVIVAL && event.isDropItems()) {
                block.getDrops(null).forEach(drop -> world.dropItemNaturally(block.getLocation(), drop));
            }
        }
    }

    public void use(Player player, int x, int y, int z) {
        fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blockAt(x, y, z)));
    }

    /** A left click on a slot of the open screen's top inventory or of the player's own; unless cancelled, and if the same screen is still open, the slot's item and the cursor swap. */
    public void click(Player player, boolean own, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalStateException("no screen is open");
        }
        Inventory clicked = own ? player.getInventory() : view.getTopInventory();
        if (fire(new InventoryClickEvent(view, clicked, slot)) && player.getOpenInventory() == view) {
            ItemStack item = clicked.getItem(slot);
            clicked.setItem(slot, player.getItemOnCursor());
            player.setItemOnCursor(item);
        }
    }

    public void give(Player player, Material type, int amount) {
        player.getInventory().addItem(new ItemStack(type, amount));
    }

    public void tick(long ticks) {
        server.getScheduler().tick(ticks);
    }

    public void stop() {
        plugin.onDisable();
    }

    private Block blockAt(int x, int y, int z) {
        Block block = blocks.get(new Location(x, y, z));
        if (block == null) {
            throw new IllegalArgumentException("no block at " + x + " " + y + " " + z);
        }
        return block;
    }

    /** Hands the event to the listeners; true when none cancelled it. */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    private static void take(Inventory inventory, int slot, int amount) {
        ItemStack item = inventory.getItem(slot);
        item.setAmount(item.getAmount() - amount);
        if (item.getAmount() == 0) {
            inventory.setItem(slot, null);
        }
    }
}
