/*
 * Handles /simplefly for players. With no arguments it shows a short menu, help (or ayuda) clears
 * the chat and lists the commands, and reload (or recargar) re-reads config.yml for permitted
 * players. Messages come from the shared config, with <prefix> replaced by the configured prefix,
 * while console senders are refused using the plugin's fixed prefix.
 */
package me.daldedor.simplefly.commands;

import me.daldedor.simplefly.SimpleFly;
import me.daldedor.simplefly.utils.ColorSystem;
import me.daldedor.simplefly.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    private SimpleFly plugin;

    public Commands(SimpleFly plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration config = ConfigManager.getManager().config();
        // Turning & into § puts the prefix in its final form before it is spliced into a message;
        // chatColor then translates the remaining & codes of the message itself.
        String prefix = config.getString("Messages.prefix").replace("&", "§");

        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(plugin.prefix + " &cThis command disable in console"));
            // Returning false makes Bukkit also show the command's usage text to the console.
            return false;
        }
        Player player = (Player) sender;

        // Only the first argument is examined; any extra arguments are ignored.
        if (args.length > 0) {
            if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("ayuda")) {
                // Push older chat lines out of view before showing the help
                for (int i = 0; i <19; i++){
                    player.sendMessage(ColorSystem.chatColor("&l"));
                }
                player.sendMessage(ColorSystem.chatColor("&8&l&m-------------------------"));
                player.sendMessage(ColorSystem.chatColor("&a/fly &8- &fEnable/Disable fly"));
                player.sendMessage(ColorSystem.chatColor("&a/SimpleFly help &8- &fShow this menssage"));
                player.sendMessage(ColorSystem.chatColor("&a/SimpleFly reload &8- &fReload the config"));
                player.sendMessage(ColorSystem.chatColor("&l"));
                player.sendMessage(ColorSystem.chatColor("&aDeveloped by PluginDev#0000"));
                player.sendMessage(ColorSystem.chatColor("&8&l&m-------------------------"));
                return true;
            }else
                if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("recargar")) {
                    // Any one of the reload node, the wildcard node or operator status is enough
                    // to reload.
                    if (!player.hasPermission("SimpleFly.reload") && !player.hasPermission("SimpleFly.*") && !player.isOp()) {
                        player.sendMessage(ColorSystem.chatColor(config.getString("Messages.no_permissions").replace("<prefix>", prefix)));
                        // Sounds play only when the flag reads exactly "true"; the sound name must
                        // match a Bukkit Sound constant, as valueOf throws otherwise.
                        if (config.getString("Config.enable_sounds").equals("true")) {
                            player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.no_permissions_sound")), 10, 1);
                            return true;
                        }
                        return true;
                    }
                    // This replaces the static config, so the reload message below is read from
                    // the reloaded values.
                    ConfigManager.getManager().reloadConfig();
                    // The local config and prefix are fetched again because they still point at
                    // the object read before the reload.
                    config = ConfigManager.getManager().config();
                    prefix = config.getString("Messages.prefix").replace("&", "§");
                    player.sendMessage(ColorSystem.chatColor(config.getString("Messages.reload_message").replace("<prefix>", prefix)));
                    return true;
                }else {
                // Unknown subcommands get a reply and return true, so Bukkit prints no usage text.
                player.sendMessage(ColorSystem.chatColor(prefix + " &CThis command not found"));
                return true;
            }
        }
        // Reached only with no arguments, since every branch above returns.
        player.sendMessage(ColorSystem.chatColor("&8&l&m--------------------------"));
        player.sendMessage(ColorSystem.chatColor("&a/SimpleFly help &8- &fShow the info of the plugin"));
        player.sendMessage(ColorSystem.chatColor("&l"));
        player.sendMessage(ColorSystem.chatColor("&aDeveloped by PluginDev#0000"));
        player.sendMessage(ColorSystem.chatColor("&8&l&m--------------------------"));
        return true;
    }
}
