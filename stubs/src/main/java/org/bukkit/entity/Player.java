// Stand-in of the server's API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

    boolean hasPermission(String name);

    boolean isOp();

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    Location getLocation();

    void playSound(Location location, Sound sound, float volume, float pitch);

    /**
     * A message that starts with '/' runs that command as this player.
     */
    void chat(String msg);

    /**
     * A null title or subtitle leaves that part as it was.
     */
    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
