// Stand-in of the server's API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player playerWho) {
        super(playerWho);
    }
}
