/*
 * Translates &-prefixed colour codes in a string to Minecraft's § formatting codes.
 */
package me.daldedor.simplefly.utils;

import org.bukkit.ChatColor;

public class ColorSystem {

    public static String chatColor(String text){
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
