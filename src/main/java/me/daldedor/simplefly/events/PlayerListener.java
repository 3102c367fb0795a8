package me.daldedor.simplefly.events;

import me.daldedor.simplefly.utils.ConfigManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Turns flight on at join when auto_fly is set, and clears it again on quit.
 */
public class PlayerListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        FileConfiguration config = ConfigManager.getManager().config();
        // A player whose flight is already allowed, as in creative mode, is left as is.
        if(config.getString("Config.auto_fly").equals("true") && !player.getAllowFlight()){
            if(player.hasPermission("SimpleFly.autofly") || player.hasPermission("SimpleFly.*") || player.isOp()){
                // This goes through /fly so the usual permission check, messages, sounds and
                // titles apply. Flight is not allowed here, so this toggle switches it on.
                player.chat("/fly");
                return;
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        Player player = event.getPlayer();
        // Clearing flight here means the next join's toggle starts from off.
        player.setAllowFlight(false);
    }
}
