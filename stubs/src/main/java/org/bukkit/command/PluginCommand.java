// Stand-in of the server's API.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private final String usageMessage;
    private CommandExecutor executor;

    public PluginCommand(String usageMessage) {
        this.usageMessage = usageMessage == null ? "" : usageMessage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the executor; when it returns false, the usage goes to the sender.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success && !usageMessage.isEmpty()) {
            for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }
}
