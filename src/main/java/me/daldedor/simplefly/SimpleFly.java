/*
 * Main plugin class: on enable it prints a console banner, checks for a newer release, loads
 * config.yml, then registers the player listener and the two command executors. ConfigManager
 * fills the static config fields that every command and the listener read, so those fields stay
 * null until generateFiles runs. The version fields here are what the update checker compares.
 */
package me.daldedor.simplefly;

import java.io.File;

import me.daldedor.simplefly.commands.Commands;
import me.daldedor.simplefly.commands.FlyCommand;
import me.daldedor.simplefly.events.PlayerListener;
import me.daldedor.simplefly.utils.ColorSystem;
import me.daldedor.simplefly.utils.ConfigManager;
import me.daldedor.simplefly.utils.UpdateSystem;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class  SimpleFly extends JavaPlugin {

    public static File configFile;
    private PluginDescriptionFile file = getDescription();
    public static FileConfiguration ConfigCustom;

    /**
     * Read from plugin.yml when the instance is built; UpdateSystem compares it against the
     * published version.
     */
    public String version = file.getVersion();
    /**
     * Filled by UpdateSystem with the first line of the update response; stays null if that
     * request fails before reading.
     */
    public String lastVersion;
    /**
     * Fixed prefix for console-only messages; player messages use Messages.prefix from the config
     * instead.
     */
    public String prefix = "&8(&aSimpleFly&8)";


    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&8&l&m-----------------------------------------"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&a            SimpleFly"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&l"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(" &aHas been activated correctly"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(" &aCurrent version of the plugin: &f[" + version + "]"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&8&l&m-----------------------------------------"));
        // The update check runs synchronously here, so a slow network can delay enabling by up to
        // its connect and read timeouts.
        getUpdateSystem();
        // Config must load before the listener and commands are registered, since they read the
        // static config this step fills.
        generateFiles();
        registerEvents();
        registerCommands();
    }

    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&8&l&m-----------------------------------------"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&a            SimpleFly"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(""));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(" &cHas been deactivated correctly"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor(" &aCurrent version of the plugin: &f[" + version + "]"));
        Bukkit.getConsoleSender().sendMessage(ColorSystem.chatColor("&8&l&m-----------------------------------------"));

    }

    public void registerEvents() {
        final PluginManager events = getServer().getPluginManager();
        events.registerEvents(new PlayerListener(), this);

    }

    public void registerCommands() {
        // Both names must be declared in plugin.yml; getCommand returns null for an undeclared
        // command.
        getCommand("simplefly").setExecutor(new Commands(this));
        getCommand("fly").setExecutor(new FlyCommand(this));
    }

    public void generateFiles() {
        ConfigManager.getManager().createConfig();
    }

    public void getUpdateSystem() {
        UpdateSystem updateSystem = new UpdateSystem(this);
        updateSystem.updateChecker();
    }
}
