/*
 * Drives the plugin end to end through TestServer: each test feeds console lines that op players,
 * grant permission nodes, join, quit or run commands, then checks the captured output for
 * messages, sounds and titles, and reads the player's flight flag. The config.yml on disk outlives
 * each server, so most tests begin with fresh(), and some edit the file before a new TestServer
 * enables the plugin again. Expected texts hold the § codes that the config's '&' codes turn into.
 */
package me.daldedor.simplefly;

import java.io.InputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import static me.daldedor.simplefly.TestServer.assertPrinted;
import static me.daldedor.simplefly.TestServer.editConfig;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SimpleFlyTest {

    /**
     * What the config's <prefix> placeholder renders as; most player messages start with it.
     */
    private static final String PREFIX = "§8(§aSimpleFly§8) ";
    private static final String ENABLED = PREFIX + "§aYour fly has been enabled";
    private static final String NO_PERMISSION = PREFIX + "§cYou do not have permission to do this";

    @Test
    void enablesFromPluginYmlWritesTheConfigAndDisables() throws Exception {
        TestServer test = TestServer.fresh();
        assertPrinted(test.enableOutput, "Has been activated correctly", "plugin: §f[1.0]");
        // The config.yml written on a first start must match the bundled resource byte for byte.
        try (InputStream bundled = SimpleFly.class.getResourceAsStream("/config.yml")) {
            assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(TestServer.CONFIG));
        }
        // Being op is enough: the console server's hasPermission ignores op, so /fly can succeed
        // only through the plugin's own op check. /simplefly with no argument shows the help.
        assertPrinted(test.run("op alice", "alice /fly", "alice /simplefly"), "[alice] " + ENABLED, "[alice] §a/SimpleFly help");
        test.server.disable();
        assertPrinted(test.run(), "Has been deactivated correctly", "plugin: §f[1.0]");

        // A plain new TestServer, unlike fresh(), keeps the edited file, so the next enable reads
        // the new message.
        editConfig("Your fly has been enabled", "Up you go");
        assertPrinted(new TestServer().run("op bob", "bob /fly"), "[bob] " + PREFIX + "§aUp you go");
    }

    @Test
    void flyTogglesFlightWithMessageSoundAndTitles() throws Exception {
        TestServer test = TestServer.fresh();
        assertPrinted(test.run("perm alice SimpleFly.use", "alice /fly"), "[alice] " + ENABLED,
                "[alice] sound: ENTITY_PLAYER_LEVELUP", "[alice] title: §aFly", "[alice] subtitle: §fEnabled");
        assertTrue(test.server.player("alice").getAllowFlight());
        assertPrinted(test.run("alice /fly"), "[alice] " + PREFIX + "§cYour fly has been disabled",
                "[alice] sound: ENTITY_BAT_TAKEOFF", "[alice] title: §cFly", "[alice] subtitle: §fDisabled");
        assertFalse(test.server.player("alice").getAllowFlight());
    }

    @Test
    void flyRefusesPlayersWithoutPermissionAndTheConsole() throws Exception {
        TestServer test = TestServer.fresh();
        assertPrinted(test.run("bob /fly"), "[bob] " + NO_PERMISSION, "[bob] sound: ENTITY_VILLAGER_NO");
        assertFalse(test.server.player("bob").getAllowFlight());
        // The trailing "\n/fly\n" is the plugin.yml usage, which PluginCommand prints only when
        // the executor returns false.
        assertPrinted(test.run("/fly"), PREFIX + "§cThis command disable in console\n/fly\n");
    }

    @Test
    void simpleflyShowsHelpAndRejectsUnknownArguments() throws Exception {
        TestServer test = TestServer.fresh();
        // Help needs no permission, since bob holds none, and "ayuda" gives help just as "help"
        // does.
        assertPrinted(test.run("alice /simplefly help", "bob /simplefly ayuda"), "[alice] §a/fly §8- §fEnable/Disable fly",
                "[bob] §a/SimpleFly reload §8- §fReload the config");
        assertPrinted(test.run("alice /simplefly fly"), "[alice] " + PREFIX + "§cThis command not found");
        assertPrinted(test.run("/simplefly"), "§cThis command disable in console\n/simplefly [help|reload]\n");
    }

    @Test
    void reloadRereadsTheFileAndFallsBackToBundledValues() throws Exception {
        TestServer test = TestServer.fresh();
        editConfig("Your fly has been enabled", "Up you go");
        // Removing the disable_fly line leaves that key only in the bundled config.
        editConfig("  disable_fly: '<prefix> &cYour fly has been disabled'\n", "");
        // Before any reload the old enable text still shows, and bob, lacking SimpleFly.reload, is
        // refused.
        assertPrinted(test.run("bob /simplefly reload", "op bob", "bob /fly"), "[bob] " + NO_PERMISSION, ENABLED);

        assertPrinted(test.run("perm alice SimpleFly.reload", "alice /simplefly recargar"), "[alice] " + PREFIX + "§aThe config has been reloaded");
        // After "recargar" reloaded the file, the edited enable text appears and the removed
        // disable_fly falls back to the bundled value.
        assertPrinted(test.run("op alice", "alice /fly", "alice /fly"), "§aUp you go", "§cYour fly has been disabled");
    }

    @Test
    void autoFlyGivesFlightOnJoinAndQuitTakesItAway() throws Exception {
        TestServer test = TestServer.fresh();
        assertPrinted(test.run("perm alice SimpleFly.autofly", "perm alice SimpleFly.use", "join alice"), "[alice] " + ENABLED);
        test.run("quit alice");
        assertFalse(test.server.player("alice").getAllowFlight());
        // SimpleFly.* alone works only because the plugin asks for that node itself: the console
        // server matches nodes exactly, with no wildcards.
        assertPrinted(test.run("perm carol SimpleFly.*", "join carol"), "[carol] " + ENABLED);
    }

    @Test
    void switchesOffAutoFlyAndTitlesInTheConfig() throws Exception {
        // Run only to write the bundled config, so the edits below have a file to change.
        TestServer.fresh();
        editConfig("auto_fly: true", "auto_fly: false");
        editConfig("enable_title: true", "enable_title: false");
        TestServer test = new TestServer();
        // With auto_fly off, joining prints nothing at all, even for an op.
        assertEquals("", test.run("op alice", "join alice"));
        String printed = test.run("alice /fly");
        assertPrinted(printed, ENABLED);
        assertFalse(printed.contains("title:"), printed);
    }

    @Test
    void updateCheckNoticesAnotherVersionAndReportsAnUnreachableHost() throws Exception {
        // Neither "1.0", the version printed at enable, nor "1.0-beta2" may bring the notice or
        // the error.
        for (String ignored : new String[] {"1.0", "1.0-beta2"}) {
            TestServer.updateAnswer = ignored;
            String printed = new TestServer().enableOutput;
            assertFalse(printed.contains("new version") || printed.contains("Error"), printed);
        }
        TestServer.updateAnswer = "2.0";
        assertPrinted(new TestServer().enableOutput, "§8(§4§l!§8) §fThere is a new version available. §a2.0");
        TestServer.updateAnswer = null;
        assertPrinted(new TestServer().enableOutput, "§8(§4§l!§8) §cError while checking update.");
    }
}
