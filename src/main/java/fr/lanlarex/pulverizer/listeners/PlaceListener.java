/*
 * Registers a newly placed pulverizer and stops players from placing more than one, or placing
 * pulverized items. A furnace whose held item carries one of the three pulverizer display names is
 * refused if the player already has a saved location, with a message giving that location.
 * Otherwise its coordinates, world environment and tier are saved through setLocation and
 * confirmed to the player. Separately, any block placed from an item whose lore equals the
 * pulverized-item lore is cancelled. The break and interact listeners compare against the data
 * saved here.
 */
package fr.lanlarex.pulverizer.listeners;

import fr.lanlarex.pulverizer.Pulverizer;

import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class PlaceListener implements Listener {

    /**
     * Placements already cancelled elsewhere are skipped, so a blocked placement never records a
     * location.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {

        Player player = event.getPlayer();
        Block block = event.getBlock();
        ItemStack item = event.getItemInHand();
        String language = Pulverizer.getInstance().getConfiguration().getLanguage();

        if (block.getType() == Material.FURNACE){
            // Recognition rests only on the display name matching one of the three tier names.
            if (item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerName()) || item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerMk2Name()) || item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerMk3Name())){
                Map<UUID, Map<String, String>> pulverizerLocation = Pulverizer.getInstance().getData().getPulverizerLocation();
                // One pulverizer per player: an existing entry, wherever it is, blocks the new
                // placement.
                if (pulverizerLocation.containsKey(player.getUniqueId())){

                    event.setCancelled(true);

                    int xblock = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("x"));
                    int yblock = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("y"));
                    int zblock = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("z"));
                    String world = pulverizerLocation.get(player.getUniqueId()).get("dimension");

                    // Only the stored name NORMAL is rewritten to OVERWORLD, and only for the
                    // message. The saved value stays unchanged.
                    if (world.equalsIgnoreCase("normal")){
                        world = "OVERWORLD";
                    }

                    switch (language){
                        case "en" :
                            player.sendMessage(ChatColor.GREEN + "Your pulverizer is already placed here : " + ChatColor.YELLOW + "x : " + xblock + ", y : " +yblock + ", z : " +zblock + ", in the dimension : " + ChatColor.DARK_PURPLE + world);
                            break;
                        case "fr" :
                            player.sendMessage(ChatColor.GREEN + "Votre pulverizer est déja placé ici : " + ChatColor.YELLOW + "x : " + xblock + ", y : " +yblock + ", z : " +zblock + ", dans la dimension : " + ChatColor.DARK_PURPLE + world);
                            break;
                    }
                }
                else {
                    int xblock = block.getLocation().getBlockX();
                    int yblock = block.getLocation().getBlockY();
                    int zblock = block.getLocation().getBlockZ();
                    // The environment name, not the world name, is saved, matching what the break
                    // and interact listeners read back.
                    String world = player.getWorld().getEnvironment().name();
                    // The tier keys basic, MK2 and MK3 must match the cases that BreakListener and
                    // InteractListener switch on, case-sensitively.
                    if (item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerName())){
                        Pulverizer.getInstance().setLocation(player.getUniqueId(), xblock, yblock, zblock, world, "basic");
                    }
                    if (item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerMk2Name())){
                        Pulverizer.getInstance().setLocation(player.getUniqueId(), xblock, yblock, zblock, world, "MK2");
                    }
                    if (item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerMk3Name())){
                        Pulverizer.getInstance().setLocation(player.getUniqueId(), xblock, yblock, zblock, world, "MK3");
                    }

                    // Rewritten only after setLocation, so the stored value keeps the environment
                    // name the other listeners compare with.
                    if (world.equalsIgnoreCase("normal")){
                        world = "OVERWORLD";
                    }
                    switch (language){
                        case "en" :
                            player.sendMessage(ChatColor.GREEN + "Your new pulverizer is now placed here : " + ChatColor.YELLOW + "x : " + xblock + ", y : " +yblock + ", z : " +zblock + ", in the dimension : " + ChatColor.DARK_PURPLE + world);
                            break;
                        case "fr" :
                            player.sendMessage(ChatColor.GREEN + "Votre pulverizer est maintenant placé ici : " + ChatColor.YELLOW + "x : " + xblock + ", y : " +yblock + ", z : " +zblock + ", dans la dimension : " + ChatColor.DARK_PURPLE + world);
                            break;
                    }
                }
            }
        }
        // Runs for every placed block, not just furnaces, and also after the pulverizer branch
        // above. hasLore guards getLore, which returns null for an item without lore.
        if (item.getItemMeta().hasLore()) {
            // Compared by whole-list equality with a freshly built lore, so an item matches only
            // if every lore line, colour codes included, is identical.
            if (item.getItemMeta().getLore().equals(Pulverizer.getInstance().pulverizedItemLoreCreator())) {
                event.setCancelled(true);
                switch (language) {
                    case "en":
                        player.sendMessage(ChatColor.RED + "You cannot place this item.");
                        break;
                    case "fr":
                        player.sendMessage(ChatColor.RED + "Vous ne pouvez pas placer cette item.");
                        break;
                }
            }
        }
    }
}
