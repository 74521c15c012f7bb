package fr.lanlarex.pulverizer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Starts the plug-in in the stand-in server, as plugin.yml names it, in a fresh folder for each test. */
abstract class PluginTest {

    @TempDir
    Path folder;
    Host host;
    Player steve;
    Pulverizer plugin;

    @BeforeEach
    void start() throws Exception {
        host = new Host(folder.toFile());
        steve = host.steve;
        plugin = Pulverizer.getInstance();
    }

    /** Text without its colour codes. */
    static String plain(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    static String name(ItemStack item) {
        return plain(item.getItemMeta().getDisplayName());
    }

    static List<String> lore(ItemStack item) {
        return item.getItemMeta().getLore().stream().map(PluginTest::plain).collect(Collectors.toList());
    }

    /** What the player was sent since the last call, without colour codes. */
    static List<String> sent(Player player) {
        return player.takeMessages().stream().map(PluginTest::plain).collect(Collectors.toList());
    }

    String title(Player player) {
        return plain(player.getOpenInventory().getTitle());
    }

    Inventory screen(Player player) {
        return player.getOpenInventory().getTopInventory();
    }

    String file(String name) throws IOException {
        return Files.readString(folder.resolve("plugins/Pulverizer/" + name));
    }

    void writeFile(String name, String text) throws IOException {
        Files.writeString(folder.resolve("plugins/Pulverizer/" + name), text);
    }

    /** Gives the tier's pulverizer, as the plug-in makes it, and places it from his first slot at 10 64 -5. */
    void placePulverizer(Player player, String tierName) {
        player.getInventory().addItem(plugin.createPulverizer(tierName));
        host.place(player, 0, 10, 64, -5);
        sent(player);
    }

    /** Right-clicks the pulverizer and moves the items from his first slot into the input slot 19. */
    void input(Player player, Material type, int amount) {
        host.give(player, type, amount);
        host.use(player, 10, 64, -5);
        host.click(player, true, 0);
        host.click(player, false, 19);
    }
}
