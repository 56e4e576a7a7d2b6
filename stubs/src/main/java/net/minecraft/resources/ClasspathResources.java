// Stand-in helper (no real counterpart; plays the resource manager's part): finds and reads data/assets files on the classpath.
package net.minecraft.resources;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class ClasspathResources {
    private static ClassLoader loader() {
        ClassLoader l = Thread.currentThread().getContextClassLoader();
        return l != null ? l : ClasspathResources.class.getClassLoader();
    }

    /** Every copy of the named resource (e.g. "data/minecraft/tags/blocks/logs.json"), parsed as JSON. */
    public static List<JsonElement> readAll(String name) {
        List<JsonElement> out = new ArrayList<>();
        try {
            for (URL u : Collections.list(loader().getResources(name))) {
                try (Reader r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) {
                    out.add(JsonParser.parseReader(r));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    /** Resource names matching the regex, e.g. "data/[^/]+/damage_type/.+\\.json" (its first folder written plainly). */
    public static Set<String> find(String regex) {
        Pattern p = Pattern.compile(regex);
        Set<String> out = new TreeSet<>();
        try {
            for (URL u : Collections.list(loader().getResources(regex.substring(0, regex.indexOf('/'))))) {
                if (u.getProtocol().equals("jar")) {
                    JarURLConnection c = (JarURLConnection) u.openConnection();
                    c.setUseCaches(false);
                    try (JarFile jar = c.getJarFile()) {
                        jar.stream().map(e -> e.getName()).filter(n -> p.matcher(n).matches()).forEach(out::add);
                    }
                } else {
                    Path root = Path.of(u.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.map(f -> root.getParent().relativize(f).toString().replace('\\', '/'))
                                .filter(n -> p.matcher(n).matches()).forEach(out::add);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException(e);
        }
        return out;
    }
}
