// Stand-in for Minecraft's PackResources: the files of one pack, read from a folder.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;

public class PackResources {
    private final String packId;
    private final Path root;

    public PackResources(String packId, Path root) { this.packId = packId; this.root = root; }

    public String packId() { return packId; }

    public Set<String> getNamespaces(PackType type) {
        Set<String> out = new TreeSet<>();
        try (Stream<Path> s = Files.list(root.resolve(type.getDirectory()))) {
            s.filter(Files::isDirectory).forEach(p -> out.add(p.getFileName().toString()));
        } catch (IOException e) { return out; }
        return out;
    }

    public Map<Identifier, Path> listResources(PackType type, String path) {
        Map<Identifier, Path> out = new LinkedHashMap<>();
        for (String ns : getNamespaces(type)) {
            Path nsRoot = root.resolve(type.getDirectory()).resolve(ns), dir = nsRoot.resolve(path);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                s.filter(Files::isRegularFile).sorted().forEach(f ->
                        out.put(Identifier.fromNamespaceAndPath(ns, nsRoot.relativize(f).toString().replace('\\', '/')), f));
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return out;
    }
}
