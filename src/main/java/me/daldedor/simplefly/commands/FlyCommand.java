/*
 * Toggles whether a player may fly when they run /fly, and the join listener also runs it for
 * players through chat. Holders of SimpleFly.use, the wildcard node or operators get their flight
 * state flipped, followed by a config message and, each if enabled, a sound, a title and a
 * subtitle. Everyone else gets the no-permission message and sound.
 */
package me.daldedor.simplefly.commands;

import me.daldedor.simplefly.SimpleFly;
import me.daldedor.simplefly.utils.ColorSystem;
import me.daldedor.simplefly.utils.ConfigManager;
import me.daldedor.simplefly.utils.Titles;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor {

    private SimpleFly plugin;

    public FlyCommand(SimpleFly plugin) {
        this.plugin = plugin;
    }

    @Deprecated
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        FileConfiguration config = ConfigManager.getManager().config();
        // Same prefix handling as /simplefly: & becomes § before the prefix is inserted for
        // <prefix>.
        String prefix = config.getString("Messages.prefix").replace("&", "§");
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(plugin.prefix + " &cThis command disable in console"));
            return false;
        }
        Player player = (Player) sender;

        if (player.hasPermission("SimpleFly.use") || player.hasPermission("SimpleFly.*") || player.isOp()) {

        // The current allowFlight value decides the direction: true turns flight off and returns,
        // false falls through to turning it on.
        if (player.getAllowFlight())
        {
            player.setAllowFlight(false);
            player.sendMessage(ColorSystem.chatColor(config.getString("Messages.disable_fly").replace("<prefix>", prefix)));
                // Sound names come from the Sounds section and must name a Bukkit Sound constant,
                // or valueOf throws.
                if (config.getString("Config.enable_sounds").equals("true")) {
                    player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.disable_fly_sound")), 10, 1);
                }

                // The subtitle is nested under the title flag, so enable_subtitle has no effect
                // while enable_title is off.
                if (config.getString("Config.enable_title").equals("true")) {
                    Titles.sendTitle(player, 20, 20, 20, config.getString("Titles.disable_fly_title"));
                    if (config.getString("Config.enable_subtitle").equals("true")) {
                        Titles.sendSubtitle(player, 20, 20, 20, config.getString("Titles.disable_fly_subtitle"));
                    }
                }
            return true;
        }
        // Reached only when flight was not allowed, so this branch always enables it.
        player.setAllowFlight(true);
        player.sendMessage(ColorSystem.chatColor(config.getString("Messages.enable_fly").replace("<prefix>", prefix)));
        if (config.getString("Config.enable_sounds").equals("true")) {
            player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.enable_fly_sound")), 10, 1);
        }

        if (config.getString("Config.enable_title").equals("true")) {
            Titles.sendTitle(player, 20, 20, 20, config.getString("Titles.enable_fly_title"));
            if (config.getString("Config.enable_subtitle").equals("true")) {
                Titles.sendSubtitle(player, 20, 20, 20, config.getString("Titles.enable_fly_subtitle"));
            }
        }
            return true;
        }
            else {
                // Players without any of the three grants get no change to their flight state.
                player.sendMessage(ColorSystem.chatColor(config.getString("Messages.no_permissions").replace("<prefix>", prefix)));
                if (config.getString("Config.enable_sounds").equals("true")) {
                    player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.no_permissions_sound")), 10, 1);
                    return true;
                }
                return true;
            }    }
}
