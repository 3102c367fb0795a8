// Stand-in of the game server: it loads the plug-in that plugin.yml names, enables it, and reads
// console lines that join, op and chat as players or run commands. It renders and simulates nothing.
package stub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer implements Server, PluginManager, ConsoleCommandSender {

    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, OnlinePlayer> players = new HashMap<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer();
        server.enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.disable();
    }

    public void enable() throws ReflectiveOperationException {
        Bukkit.setServer(this);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /**
     * One console line: join NAME, quit NAME, op NAME, perm NAME NODE, NAME TEXT or /COMMAND ARGS.
     */
    public void handle(String line) {
        if (line.startsWith("/")) {
            dispatchCommand(this, line.substring(1));
            return;
        }
        String[] words = line.split(" ", 3);
        if (words.length < 2 || words[0].equals("perm") && words.length < 3) {
            System.out.println("Lines: join NAME, quit NAME, op NAME, perm NAME NODE, NAME TEXT, /COMMAND ARGS");
            return;
        }
        switch (words[0]) {
            case "join" -> callEvent(new PlayerJoinEvent(player(words[1])));
            case "quit" -> callEvent(new PlayerQuitEvent(player(words[1])));
            case "op" -> ((OnlinePlayer) player(words[1])).op = true;
            case "perm" -> ((OnlinePlayer) player(words[1])).permissions.add(words[2].toLowerCase());
            default -> player(words[0]).chat(line.substring(words[0].length() + 1));
        }
    }

    public Player player(String name) {
        return players.computeIfAbsent(name, OnlinePlayer::new);
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0].toLowerCase(), Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Hands the event to each @EventHandler method of the listeners that takes its type.
     */
    public void callEvent(Object event) {
        // Handlers run in listener registration order with no priority ordering, unlike Bukkit's
        // EventPriority order.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    private class OnlinePlayer implements Player {

        private final String name;
        private final Set<String> permissions = new HashSet<>();
        private final Location location = new Location();
        private boolean op;
        private boolean allowFlight;

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String node) {
            // Being op grants nothing here; on Bukkit an op also holds every node whose default is
            // op, which includes nodes no plugin defines.
            return permissions.contains(node.toLowerCase());
        }

        @Override
        public boolean isOp() {
            return op;
        }

        @Override
        public boolean getAllowFlight() {
            return allowFlight;
        }

        @Override
        public void setAllowFlight(boolean flight) {
            allowFlight = flight;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public void playSound(Location location, Sound sound, float volume, float pitch) {
            sendMessage("sound: " + sound);
        }

        @Override
        public void chat(String msg) {
            if (msg.startsWith("/")) {
                dispatchCommand(this, msg.substring(1));
            } else {
                System.out.println("<" + name + "> " + msg);
            }
        }

        @Override
        public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
            if (title != null) {
                sendMessage("title: " + title);
            }
            if (subtitle != null) {
                sendMessage("subtitle: " + subtitle);
            }
        }
    }
}
