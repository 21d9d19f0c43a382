// Stand-in for Minecraft's PackResources: the files of one pack, read from a folder.
package net.minecraft.server.packs;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;

public record PackResources(String packId, Path root) {
    public Map<Identifier, Path> listResources(PackType type, String path) {
        Map<Identifier, Path> out = new HashMap<>();
        Path base = root.resolve(type.getDirectory());
        if (Files.isDirectory(base)) try (Stream<Path> namespaces = Files.list(base)) {
            for (Path ns : namespaces.toList()) if (Files.isDirectory(ns.resolve(path))) try (Stream<Path> s = Files.walk(ns.resolve(path))) {
                // A file name that an id cannot hold throws here and ends the listing, while
                // Minecraft skips that file with a warning.
                s.filter(Files::isRegularFile).forEach(f -> out.put(Identifier.fromNamespaceAndPath(ns.getFileName().toString(), ns.relativize(f).toString().replace('\\', '/')), f));
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out;
    }
}
