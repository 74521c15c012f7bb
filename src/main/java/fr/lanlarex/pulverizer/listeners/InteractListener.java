/*
 * Turns a right click on a player's own pulverizer furnace into opening the pulverizer GUI instead
 * of the furnace screen. It uses the same saved-location match as the break listener: the clicking
 * player's stored x, y, z and dimension environment must equal the clicked block. The event is
 * cancelled first. If an inventory is stored for the player it is reopened, otherwise a fresh GUI
 * is built with the tier's title. The inventory listener later uses that title to tell the tiers
 * apart.
 */
package fr.lanlarex.pulverizer.listeners;

import fr.lanlarex.pulverizer.Pulverizer;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class InteractListener implements Listener {

    /**
     * Not marked ignoreCancelled, so it also runs for interactions another handler has already
     * cancelled.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        Block block = event.getClickedBlock();
        Action action = event.getAction();

            // getClickedBlock is null for clicks in the air, hence the null check before reading
            // the type.
            if (block != null && block.getType() == Material.FURNACE){
                Map<UUID, Map<String, String>> pulverizerLocation = Pulverizer.getInstance().getData().getPulverizerLocation();
                if (pulverizerLocation.containsKey(player.getUniqueId())){

                    int xblockSaved = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("x"));
                    int yblockSaved = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("y"));
                    int zblockSaved = Integer.parseInt(pulverizerLocation.get(player.getUniqueId()).get("z"));
                    int xblockEvent = block.getLocation().getBlockX();
                    int yblockEvent = block.getLocation().getBlockY();
                    int zblockEvent = block.getLocation().getBlockZ();
                    String worldSaved = pulverizerLocation.get(player.getUniqueId()).get("dimension");
                    String worldEvent = player.getWorld().getEnvironment().name();

                    // Only RIGHT_CLICK_BLOCK is handled. Left clicks and other actions on the
                    // pulverizer pass through unchanged.
                    if (action.equals(Action.RIGHT_CLICK_BLOCK) && xblockEvent == xblockSaved && yblockEvent == yblockSaved && zblockEvent == zblockSaved && worldEvent.equalsIgnoreCase(worldSaved)){
                        // Cancelling keeps the vanilla furnace interface from opening in place of
                        // the custom GUI.
                        event.setCancelled(true);
                        Map<UUID, Inventory> pulverizerInventory = Pulverizer.getInstance().getData().getPulverizerInventory();
                        // A stored inventory takes priority over building a new one, so its
                        // contents appear as they were kept.
                        if (pulverizerInventory.containsKey(player.getUniqueId())){
                           player.openInventory(pulverizerInventory.get(player.getUniqueId()));
                        } else {
                            // Uses the same tier keys as at placement. An unmatched tier opens
                            // nothing, even though the vanilla screen is already cancelled.
                            switch (pulverizerLocation.get(player.getUniqueId()).get("tier")){
                                case "basic" :
                                    player.openInventory(Pulverizer.getInstance().pulverizerGuiCreator(player, Pulverizer.getInstance().getPulverizerGuiName()));
                                    break;
                                case "MK2" :
                                    player.openInventory(Pulverizer.getInstance().pulverizerGuiCreator(player, Pulverizer.getInstance().getPulverizerGuiNameMk2()));
                                    break;
                                case "MK3" :
                                    player.openInventory(Pulverizer.getInstance().pulverizerGuiCreator(player, Pulverizer.getInstance().getPulverizerGuiNameMk3()));
                                    break;
                            }
                        }
                    }
                }
            }
    }
}
