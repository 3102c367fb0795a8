// Stand-in of the server's API.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {

    protected Map<?, ?> values = Map.of();
    private FileConfiguration defaults;

    /**
     * The text of the scalar at a dot-separated path; else the defaults' value; else null.
     */
    public String getString(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        // A section at the path falls to the defaults here; Bukkit's getString gives the section's
        // text instead.
        if (value != null && !(value instanceof Map)) {
            return String.valueOf(value);
        }
        return defaults == null ? null : defaults.getString(path);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        loadFromString(new BufferedReader(reader).lines().collect(Collectors.joining("\n")));
    }

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
