/*
 * Single shared holder that loads the plugin's config.yml into SimpleFly's static fields and hands
 * it out. createConfig copies the bundled file into the data folder on first run and loads it.
 * reloadConfig re-reads the file with the bundled copy attached as defaults, so callers must fetch
 * config() again after a reload.
 */
package me.daldedor.simplefly.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import me.daldedor.simplefly.SimpleFly;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {


    /**
     * Resolved when the class is first used, which happens from onEnable, so the plugin instance
     * already exists.
     */
    private SimpleFly plugin = SimpleFly.getPlugin(SimpleFly.class);

    private static ConfigManager manager = new ConfigManager();

    private ConfigManager() {
    }

    public ConfigManager(SimpleFly MainClass) {
    }

    public static ConfigManager getManager() {
        return manager;
    }

    public FileConfiguration config() {
        return SimpleFly.ConfigCustom;
    }

    public void createConfig() {
        SimpleFly.configFile = new File(plugin.getDataFolder(), "config.yml");
        // saveResource with replace set to false copies the bundled file only when none exists,
        // keeping user edits.
        if (!SimpleFly.configFile.exists()) {
            SimpleFly.configFile.getParentFile().mkdirs();
            plugin.saveResource("config.yml", false);
        }
        SimpleFly.ConfigCustom = new YamlConfiguration();
        try {
            SimpleFly.ConfigCustom.load(SimpleFly.configFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            // A file that cannot be loaded falls back to the bundled values, as on reload.
            reloadConfig();
        }
    }

    public void reloadConfig() {
        // The file path is set here only when nothing was loaded yet, so a reload before
        // createConfig still has a path.
        if (SimpleFly.ConfigCustom == null) {
            SimpleFly.configFile = new File(plugin.getDataFolder(), "config.yml");
        }
        // Unlike createConfig's own load, this attaches the bundled config.yml as defaults, so keys
        // missing from the file fall back to the bundled values.
        SimpleFly.ConfigCustom = YamlConfiguration.loadConfiguration(SimpleFly.configFile);
        try (Reader defConfigStream = new InputStreamReader(this.plugin.getResource("config.yml"), "UTF-8")) {
            if (defConfigStream != null) {
                final YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
                SimpleFly.ConfigCustom.setDefaults(defConfig);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
