/*
 * Drives the example host on scripted input lines and handles the properties files in the config
 * folder of the working directory, which is the folder the loader stub also reports. Each play
 * call defines every net. and com.pridalix. class again in a new loader. Static state such as the
 * client, the key binding list and the HUD registry therefore starts empty in each run.
 */
package com.pridalix.hyperutility;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Plays input lines through the example host, each run in a fresh class loader so that no state is shared. */
final class Game {
    /** Surefire runs in target/game, the game directory. */
    static final Path CONFIG = Path.of("config").toAbsolutePath();

    private Game() {}

    static String play(String... lines) throws Exception {
        ClassLoader fresh = new ClassLoader(Game.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Other names go to the parent, so JDK types such as BufferedReader stay one class
                // on both sides and the reflective run call accepts the test's arguments.
                if (!name.startsWith("net.") && !name.startsWith("com.pridalix.")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    // A class already defined here must be returned, because defining the same
                    // name twice in one loader throws LinkageError.
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) return loaded;
                    try (InputStream input = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (input == null) throw new ClassNotFoundException(name);
                        byte[] bytes = input.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException exception) {
                        throw new ClassNotFoundException(name, exception);
                    }
                }
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Main must be reached by reflection through this loader; a direct reference would use the
        // parent's copy and its static state.
        fresh.loadClass("net.minecraft.client.main.Main").getMethod("run", BufferedReader.class, PrintStream.class)
                .invoke(null, new BufferedReader(new StringReader(String.join("\n", lines))),
                        new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    static Properties file(String name) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(CONFIG.resolve(name))) {
            properties.load(reader);
        }
        return properties;
    }

    static void write(String name, String text) throws IOException {
        Files.createDirectories(CONFIG);
        Files.writeString(CONFIG.resolve(name), text);
    }

    static void clear() throws IOException {
        for (String name : new String[] {"hyperutility.properties", "hyperutility-waypoints.properties"}) {
            Files.deleteIfExists(CONFIG.resolve(name));
        }
    }
}
