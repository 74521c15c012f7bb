/*
 * Routes each click on an item by the open view's title. The titles cover the three pulverizer
 * tier GUIs, the main configuration menu, its language and crafting submenus, and the three
 * per-tier crafting editors. Pulverizer GUIs lock their panes and act on named red and green
 * panes, using slot 19 as the input and passing tier numbers to the plugin's output and processing
 * methods. Configuration menus cancel the click and open the next menu or change the saved
 * language. The crafting editors hand the event to craftingGuiProcess. Buttons are matched by
 * display name in English and French, so renaming one in a GUI builder must be mirrored here.
 */
package fr.lanlarex.pulverizer.listeners;

import fr.lanlarex.pulverizer.Pulverizer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event){

        Player player = (Player) event.getWhoClicked();
        Inventory inv = event.getInventory();
        ItemStack item = event.getCurrentItem();
        String titleEvent = event.getView().getTitle();

        // A null current item ends handling here, so none of the menus below cancel such clicks.
        if (item != null){
            // All three tier GUIs share the handling below. The title only matters where a tier
            // number is passed on.
            if (titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiName()) || titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiNameMk2())|| titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiNameMk3())){

                // Black panes can never be taken or moved.
                if (item.getType() == Material.BLACK_STAINED_GLASS_PANE){
                    event.setCancelled(true);
                }
                // While slot 25 holds anything other than a red pane, every click in the GUI is
                // cancelled, whatever was clicked. getItem(25) must not be null here, so the GUI
                // builders have to fill that slot.
                if (inv.getItem(25).getType() != Material.RED_STAINED_GLASS_PANE){
                   event.setCancelled(true);
                }
                if (item.getType() == Material.RED_STAINED_GLASS_PANE){
                    event.setCancelled(true);
                    // Red buttons do nothing while the input slot 19 is empty.
                    if (inv.getItem(19) != null){
                        // Both language versions of the label are accepted, so the button works
                        // whichever language built the GUI. The number given to
                        // addOutputPulverizerGui rises with the tier: 2 for basic, 3 for MK2, 4
                        // for MK3.
                        if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Confirm Input") || item.getItemMeta().getDisplayName().equals(ChatColor.RED + "Confirmez l'entrée")){
                            if(titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiName())){
                                Pulverizer.getInstance().addOutputPulverizerGui(inv, 2);
                            }
                            if(titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiNameMk2())){
                                Pulverizer.getInstance().addOutputPulverizerGui(inv, 3);
                            }
                            if(titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiNameMk3())){
                                Pulverizer.getInstance().addOutputPulverizerGui(inv, 4);
                            }
                        }
                        if (item.getItemMeta().getDisplayName().equals(ChatColor.RED + "CANCEL") || item.getItemMeta().getDisplayName().equals(ChatColor.RED + "ANNULEZ")){
                            // Slot 19 is read before reopening and then handed back to the player;
                            // what finds no room in his inventory drops at his feet. The new GUI
                            // keeps the title it was clicked in, so the tier stays.
                            ItemStack itemInSlot19 = inv.getItem(19);
                            player.openInventory(Pulverizer.getInstance().pulverizerGuiCreator(player, titleEvent));
                            player.getInventory().addItem(itemInSlot19).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
                        }
                    }
                }
                if (item.getType() == Material.GREEN_STAINED_GLASS_PANE){
                    if (item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "CONFIRM") || item.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "CONFIRMEZ")){

                        // The input in slot 19 is saved against the player before processing
                        // starts. Unlike the red buttons, this branch does not check that the slot
                        // is filled.
                        Pulverizer.getInstance().setItemStackInData(player.getUniqueId(), inv.getItem(19));
                        if(titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiName())){
                            // Each tier passes a pair of numbers: 1L and 2 for basic, 2L and 3 for
                            // MK2, 3L and 4 for MK3. The second matches the value given to
                            // addOutputPulverizerGui for the same tier.
                            Pulverizer.getInstance().processPulverizer(inv, player, 1L, 2);
                        }
                        if(titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiNameMk2())){
                            Pulverizer.getInstance().processPulverizer(inv, player, 2L, 3);
                        }
                        if(titleEvent.equals(Pulverizer.getInstance().getPulverizerGuiNameMk3())){
                            Pulverizer.getInstance().processPulverizer(inv, player, 3L, 4);
                        }
                    }
                }
            }
            // The configuration menus are checked independently of the pulverizer branch. A title
            // matching none of them leaves the click untouched.
            if (titleEvent.equals(Pulverizer.getInstance().getConfigurationGuiName())) {
                // Cancelled before routing, so the menu icons cannot be taken out.
                event.setCancelled(true);
                switch (item.getType()) {
                    case CRAFTING_TABLE:
                        player.openInventory(Pulverizer.getInstance().configurationCraftingGuiCreator(player));
                        break;
                    case PAPER:
                        player.openInventory(Pulverizer.getInstance().configurationLanguageGuiCreator(player));
                        break;
                }
            }
            if (titleEvent.equals(Pulverizer.getInstance().getConfigurationLanguageGuiName())) {
                event.setCancelled(true);
                switch (item.getType()){
                    case PAPER:
                        // Choosing a language sets it, saves the configuration through the persist
                        // helper, reloads the settings, and only then reopens the language menu,
                        // so the menu is built after the reload.
                        if (item.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "ENGLISH") || item.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "ANGLAIS")){
                            Pulverizer.getInstance().getConfiguration().setLanguage("en");
                            Pulverizer.getInstance().getPersist().save(Pulverizer.getInstance().getConfiguration());
                            Pulverizer.getInstance().loadConfig();
                            Pulverizer.getInstance().reloadLanguageAndCraftConfig();
                            player.openInventory(Pulverizer.getInstance().configurationLanguageGuiCreator(player));
                        }
                        if (item.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "FRENCH") || item.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "FRANCAIS")){
                            Pulverizer.getInstance().getConfiguration().setLanguage("fr");
                            Pulverizer.getInstance().getPersist().save(Pulverizer.getInstance().getConfiguration());
                            Pulverizer.getInstance().loadConfig();
                            Pulverizer.getInstance().reloadLanguageAndCraftConfig();
                            player.openInventory(Pulverizer.getInstance().configurationLanguageGuiCreator(player));
                        }
                        break;
                    // The compass leads back to the main configuration menu.
                    case COMPASS:
                        player.openInventory(Pulverizer.getInstance().configurationGuiCreator(player));
                        break;
                }
            }
            if (titleEvent.equals(Pulverizer.getInstance().getCraftingConfigurationGuiName())){
                event.setCancelled(true);
                switch (item.getType()){
                    case COMPASS:
                        player.openInventory(Pulverizer.getInstance().configurationGuiCreator(player));
                        break;
                    case FURNACE:
                        // Furnace icons are told apart by the tier display names. Each opens the
                        // crafting editor titled for that tier.
                        if (item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerName())){
                            player.openInventory(Pulverizer.getInstance().configurationCraftingPulverizerGuiCreator(player, Pulverizer.getInstance().getConfigurationCraftingGuiName("basic")));
                        }
                        if (item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerMk2Name())){
                            player.openInventory(Pulverizer.getInstance().configurationCraftingPulverizerGuiCreator(player, Pulverizer.getInstance().getConfigurationCraftingGuiName("MK2")));
                        }
                        if (item.getItemMeta().getDisplayName().equals(Pulverizer.getInstance().getPulverizerMk3Name())){
                            player.openInventory(Pulverizer.getInstance().configurationCraftingPulverizerGuiCreator(player, Pulverizer.getInstance().getConfigurationCraftingGuiName("MK3")));
                        }
                        break;

                }
            }
            // These editors are not cancelled here. craftingGuiProcess receives the whole event
            // together with the tier's item name and key.
            if (titleEvent.equals(Pulverizer.getInstance().getConfigurationCraftingGuiName("basic"))){
                Pulverizer.getInstance().craftingGuiProcess(event, Pulverizer.getInstance().getPulverizerName(), "basic");
            }
            if (titleEvent.equals(Pulverizer.getInstance().getConfigurationCraftingGuiName("MK2"))){
                Pulverizer.getInstance().craftingGuiProcess(event, Pulverizer.getInstance().getPulverizerMk2Name(), "MK2");
            }
            if (titleEvent.equals(Pulverizer.getInstance().getConfigurationCraftingGuiName("MK3"))){
                Pulverizer.getInstance().craftingGuiProcess(event, Pulverizer.getInstance().getPulverizerMk3Name(), "MK3");
            }
        }
    }
}
