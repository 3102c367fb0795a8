package me.daldedor.simplefly.utils;

import org.bukkit.entity.Player;

public class Titles {

    /**
     * Sends the title alone, with '&' codes translated. Times are in ticks.
     */
    public static void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String text){
        player.sendTitle(ColorSystem.chatColor(text), null, fadeIn, stay, fadeOut);
    }

    public static void sendSubtitle(Player player, int fadeIn, int stay, int fadeOut, String text){
        player.sendTitle(null, ColorSystem.chatColor(text), fadeIn, stay, fadeOut);
    }

}
