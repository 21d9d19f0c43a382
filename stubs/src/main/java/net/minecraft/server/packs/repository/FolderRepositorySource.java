// Stand-in for Minecraft's FolderRepositorySource: data packs in folders (a pack folder itself, or a folder of packs).
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

public class FolderRepositorySource implements RepositorySource {
    private final List<Path> folders;

    public FolderRepositorySource(List<Path> folders) { this.folders = folders; }

    /**
     * Only folders count as packs here, even without pack.mcmeta, while Minecraft also reads zip
     * packs and requires pack.mcmeta.
     */
    private static boolean isPack(Path p) { return Files.isRegularFile(p.resolve("pack.mcmeta")) || Files.isDirectory(p.resolve("data")); }

    @Override public void loadPacks(Consumer<Pack> onLoad) {
        for (Path folder : folders) {
            if (isPack(folder)) add(folder, onLoad);
            else if (Files.isDirectory(folder)) try (Stream<Path> s = Files.list(folder)) { s.filter(FolderRepositorySource::isPack).sorted().forEach(p -> add(p, onLoad)); }
            catch (IOException e) { throw new IllegalStateException("Cannot list packs in " + folder, e); }
        }
    }

    private static void add(Path p, Consumer<Pack> onLoad) { onLoad.accept(new Pack("file/" + p.toAbsolutePath().normalize().getFileName(), PackSource.WORLD, p, false, Pack.Position.TOP)); }
}
