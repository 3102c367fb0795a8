/*
 * Each instance points System.out at its own buffer before enabling the plugin on a ConsoleServer,
 * so every message from players and the console lands there; run feeds console lines and drains
 * that buffer. The config path, updateAnswer and the URL handler factory are static and shared by
 * all instances and tests, and the config file on disk outlives each instance.
 */
package me.daldedor.simplefly;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stub.ConsoleServer;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * SimpleFly on the stand-in server, fed console lines. Https requests get updateAnswer, or cannot
 * connect while it is null.
 */
final class TestServer {

    static final Path CONFIG = Path.of("plugins", "SimpleFly", "config.yml");
    /**
     * Read at each request, so setting it before new TestServer() decides what that instance's
     * enable step receives.
     */
    static String updateAnswer;

    static {
        // The JVM accepts a handler factory only once, hence the static block; returning null for
        // other protocols leaves them to the default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (updateAnswer == null) {
                    throw new ConnectException("Connection refused");
                }
                return new HttpURLConnection(url) {
                    @Override
                    public InputStream getInputStream() {
                        return new ByteArrayInputStream(updateAnswer.getBytes(StandardCharsets.UTF_8));
                    }

                    @Override
                    public void connect() {
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final ConsoleServer server = new ConsoleServer();
    final String enableOutput;

    TestServer() throws Exception {
        // Set before enable so the enable messages are caught; with autoflush, each println
        // reaches the buffer at once.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server.enable();
        enableOutput = run();
    }

    /** A first start, with no config.yml in the data folder. */
    static TestServer fresh() throws Exception {
        Files.deleteIfExists(CONFIG);
        return new TestServer();
    }

    /** Handles the lines and returns what was printed since the last call. */
    String run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    static void editConfig(String text, String replacement) throws IOException {
        // Replaces every occurrence; text that is absent leaves the file as it was, without any
        // failure.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace(text, replacement));
    }

    static void assertPrinted(String printed, String... texts) {
        for (String text : texts) {
            assertTrue(printed.contains(text), () -> "missing " + text + " in:\n" + printed);
        }
    }
}
