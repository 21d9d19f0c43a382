// Stand-in for Minecraft's FolderRepositorySource: data packs in folders (a pack folder itself, or a folder of packs).
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;

public class FolderRepositorySource implements RepositorySource {
    private final List<Path> folders;

    public FolderRepositorySource(List<Path> folders) { this.folders = List.copyOf(folders); }

    private static boolean isPack(Path p) { return Files.isRegularFile(p.resolve("pack.mcmeta")) || Files.isDirectory(p.resolve("data")); }

    @Override public void loadPacks(Consumer<Pack> onLoad) {
        for (Path folder : folders) {
            if (isPack(folder)) { add(folder, onLoad); continue; }
            if (!Files.isDirectory(folder)) continue;
            try (Stream<Path> s = Files.list(folder)) { s.filter(FolderRepositorySource::isPack).sorted().forEach(p -> add(p, onLoad)); }
            catch (IOException e) { throw new IllegalStateException("Cannot list packs in " + folder, e); }
        }
    }

    private static void add(Path p, Consumer<Pack> onLoad) {
        String name = p.toAbsolutePath().normalize().getFileName().toString();
        onLoad.accept(new Pack("file/" + name, Component.literal(name), PackSource.WORLD, p, false, Pack.Position.TOP));
    }
}
