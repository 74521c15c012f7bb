/*
 * Handles the /pulverizer command for players. With exactly one argument, "reload" rereads the
 * plugin configuration and its language and craft settings, and "configuration" opens the
 * configuration GUI. A wrong argument count or an unknown argument gets a reply in the configured
 * language. Tab completion offers the same two words. Messages follow the language string read
 * once at the start of each call, so a reload only changes the language seen by later commands.
 */
package fr.lanlarex.pulverizer.commands;

import fr.lanlarex.pulverizer.Pulverizer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ReloadCommandExecutor implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

        // Read before the reload below, so the success messages use the language that was active
        // before the reload.
        String language = Pulverizer.getInstance().getConfiguration().getLanguage();
        // Null for the console and other non-player senders. Every use of player below sits inside
        // the Player check, so it is never dereferenced as null.
        Player player = sender instanceof Player ? (Player) sender : null;

        if (sender instanceof Player) {
            if (args.length != 1){
                // Only "en" and "fr" send a message and return here. Any other language value
                // leaves the switch silently and reaches the final return false.
                switch (language){
                    case "en" :
                        player.sendMessage(ChatColor.RED + "Bad usage." + ChatColor.GREEN + " The proper usage is /pulverizer <argument>.");
                        return false;
                    case "fr" :
                        player.sendMessage(ChatColor.RED + "Mauvaise utilisation." + ChatColor.GREEN + " L'usage correcte est /pulverizer <argument>.");
                        return false;
                }

            }
            else if (args[0].equalsIgnoreCase("reload")){
                // The main configuration is reloaded first, then the language and craft settings.
                // The switch below only picks the log line and message, so an unknown language
                // still reloads and returns true.
                Pulverizer.getInstance().loadConfig();
                Pulverizer.getInstance().reloadLanguageAndCraftConfig();
                switch (language){
                    case "en" :
                        Bukkit.getLogger().info(ChatColor.GREEN + "[PULVERIZER] Successfully reload the config file.");
                        player.sendMessage(ChatColor.GREEN + "The configuration was succefully reload.");
                        break;
                    case "fr" :
                        Bukkit.getLogger().info(ChatColor.GREEN + "[PULVERIZER] Le fichier de configuration a été rechargé avec succès.");
                        player.sendMessage(ChatColor.GREEN + "Configuration rechargée avec succès.");
                        break;
                }
                return true;
            }
            else if (args[0].equalsIgnoreCase("configuration")){
                // The GUI is built per player by the plugin instance, and clicks in it are routed
                // by its title in the inventory click listener.
                player.openInventory(Pulverizer.getInstance().configurationGuiCreator(player));
                return true;
            }
            else {
                switch (language) {
                    case "en":
                        player.sendMessage(ChatColor.RED + "Bad argument. Try /pulverizer <argument>.");
                        break;
                    case "fr":
                        player.sendMessage(ChatColor.RED + "Mauvais argument. Essayez /pulverizer <argument>.");
                        break;
                }

                return false;
            }
        }
        // Only reload and configuration return true. Bukkit treats false as a failed command and
        // sends the usage text registered for it.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
    {
        List<String> completions = new ArrayList<>();

        // args.length is 1 while the first word is being typed. Both subcommands are returned as
        // is, not narrowed to the typed prefix, and later arguments and non-players get the empty
        // list.
        if(args.length <= 1 && sender instanceof Player)
        {
            completions.add("reload");
            completions.add("configuration");
            return completions;
        }
        return completions;
    }
}
