// Stand-in of the server's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * The description is read from the plugin.yml beside the subclass, so it is set before the
 * subclass's field initialisers run. The data folder is plugins/NAME under the working directory.
 */
public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public JavaPlugin() {
        description = new PluginDescriptionFile(getResource("plugin.yml"));
        dataFolder = new File("plugins", description.getName());
        description.getCommands().forEach((name, values) ->
                commands.put(name.toLowerCase(), new PluginCommand(values == null ? null : (String) values.get("usage"))));
        plugins.put(getClass(), this);
    }

    /**
     * A class never constructed here gives null, whereas Bukkit throws.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(plugins.get(clazz));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public final Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        // An existing file is skipped silently; Bukkit logs a warning that it already exists.
        if (out.exists() && !replace) {
            return;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = getResource(resourcePath)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
