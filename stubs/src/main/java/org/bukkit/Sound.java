// Stand-in of the server's API.
package org.bukkit;

/**
 * The sounds that SimpleFly's bundled config.yml names.
 */
public enum Sound {
    ENTITY_PLAYER_LEVELUP,
    ENTITY_BAT_TAKEOFF,
    ENTITY_VILLAGER_NO
}
