/*
 * Detects when a player breaks the furnace recorded as their own pulverizer, and clears that
 * record. The breaker's stored entry, keyed by UUID, holds x, y, z, dimension and tier as strings.
 * It matches only when all three block coordinates and the player's world environment agree. In
 * survival the vanilla drops are turned off and the tier's pulverizer item is dropped through the
 * plugin. In every mode the saved location is then removed with removeLocation, and PlaceListener
 * consults that map before allowing another placement.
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
import org.bukkit.event.block.BlockBreakEvent;

public class BreakListener implements Listener {
    /**
     * ignoreCancelled skips breaks already cancelled by another handler, so the record is not
     * removed for a furnace that stays in place.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event){
        Player player = event.getPlayer();
        Block block = event.getBlock();
        String language = Pulverizer.getInstance().getConfiguration().getLanguage();

        if (block.getType() == Material.FURNACE){
            Map<UUID, Map<String, String>> pulverizerLocation = Pulverizer.getInstance().getData().getPulverizerLocation();
            // Only the breaker's own entry is looked up. Breaking another player's pulverizer is
            // handled as a plain furnace break and leaves the owner's record untouched.
            if (pulverizerLocation.containsKey(player.getUniqueId())){

                // Coordinates are stored as strings. If a key is missing, get returns null and
                // parseInt throws NumberFormatException.
                int xblockSaved = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("x"));
                int yblockSaved = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("y"));
                int zblockSaved = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("z"));
                int xblockEvent = block.getLocation().getBlockX();
                int yblockEvent = block.getLocation().getBlockY();
                int zblockEvent = block.getLocation().getBlockZ();
                String worldSaved = pulverizerLocation.get(player.getUniqueId()).get("dimension");
                // The world is compared by environment name such as NORMAL, NETHER or THE_END, not
                // by world name, and the player's world is used rather than the block's.
                String worldEvent = player.getWorld().getEnvironment().name();
                String tier = pulverizerLocation.get(player.getUniqueId()).get("tier");

                if (xblockEvent == xblockSaved && yblockEvent == yblockSaved && zblockEvent == zblockSaved && worldEvent.equalsIgnoreCase(worldSaved)){

                    switch (language){
                        case "en" :
                            player.sendMessage(ChatColor.GREEN + "You successfully removed you pulverizer");
                            break;
                        case "fr" :
                            player.sendMessage(ChatColor.GREEN + "Vous avez retiré votre pulverizer.");
                            break;
                    }
                    // Game mode is compared by its enum name, so only SURVIVAL gets the custom
                    // drop. Other modes drop nothing extra but still clear the record.
                    if (player.getGameMode().name().equalsIgnoreCase("survival")){

                        // Turned off before dropPulverizerProcess runs, so the block's normal
                        // furnace drop does not appear next to the named item.
                        event.setDropItems(false);

                        // Tier strings match case-sensitively what PlaceListener stores (basic,
                        // MK2, MK3). Any other value drops nothing, and a null tier throws in the
                        // switch.
                        switch (tier){
                            case "basic" :
                                Pulverizer.getInstance().dropPulverizerProcess(event, Pulverizer.getInstance().getPulverizerName());
                                break;
                            case "MK2" :
                                Pulverizer.getInstance().dropPulverizerProcess(event, Pulverizer.getInstance().getPulverizerMk2Name());
                                break;
                            case "MK3" :
                                Pulverizer.getInstance().dropPulverizerProcess(event, Pulverizer.getInstance().getPulverizerMk3Name());
                                break;
                        }
                    }
                    // Reached for every game mode once the location matched, so the entry is
                    // removed even when nothing was dropped.
                    Pulverizer.getInstance().removeLocation(player.getUniqueId(), pulverizerLocation);
                }
            }
        }
    }
}
