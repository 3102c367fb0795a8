// Stand-in of the server's API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
