// Stand-in of the server's API.
package org.bukkit;

public class Location {
}
