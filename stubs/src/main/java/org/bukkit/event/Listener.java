// Stand-in of the server's API.
package org.bukkit.event;

public interface Listener {
}
