/*
 * Asks the Spigot update API for the resource's latest version string, stores it on the plugin and
 * prints a console notice when it differs from the local version. Any failure, including timeouts,
 * is caught and reported as a single console line.
 */
package me.daldedor.simplefly.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import me.daldedor.simplefly.SimpleFly;

import org.bukkit.Bukkit;

public class UpdateSystem {

    private SimpleFly plugin;

    public UpdateSystem(SimpleFly plugin) {
        this.plugin = plugin;
    }

    public void updateChecker(){
        String prefix = "&8(&4&l!&8)";
        // Milliseconds, applied separately to connecting and to reading.
        int time_out = 1250;
        try{
            HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + "70192").openConnection();
            con.setConnectTimeout(time_out);
            con.setReadTimeout(time_out);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                this.setLastVersion(reader.readLine());
            }
            // Answers longer than seven characters are not treated as a version; a missing line
            // leaves null, whose length() throws into the catch below.
            if(getLastVersion().length()<=7){
                // Any case-insensitive mismatch counts, e.g. local 1.2 against remote 1.3, since
                // no ordering is compared.
                if(!getVersion().equalsIgnoreCase(getLastVersion())) {
                    Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&l"));
                    Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(prefix + " &fThere is a new version available. &a" + getLastVersion()));
                    Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(prefix + " &fYou can download it at: &ahttps://www.spigotmc.org/resources/70192/"));
                    Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&l"));
                }
            }
        }catch (Exception ex){
            Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(prefix + " &cError while checking update."));
        }
    }

    public String getVersion(){
        return plugin.version;
    }

    public String getLastVersion(){
        return plugin.lastVersion;
    }

    public String setLastVersion(String version){
        this.plugin.lastVersion = version;
        return version;
    }
}
