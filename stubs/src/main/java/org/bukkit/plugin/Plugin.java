// Stand-in of the server's API.
package org.bukkit.plugin;

public interface Plugin {
}
