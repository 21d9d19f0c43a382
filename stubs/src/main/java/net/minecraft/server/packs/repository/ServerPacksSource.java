// Stand-in for Minecraft's ServerPacksSource: the built-in data on the class path (the stand-in's vanilla data and the mod's).
package net.minecraft.server.packs.repository;

import java.net.URL;
import java.nio.file.Path;
import java.util.Collections;
import java.util.function.Consumer;

public class ServerPacksSource implements RepositorySource {
    @Override public void loadPacks(Consumer<Pack> onLoad) {
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data"))) {
                if (!"file".equals(url.getProtocol())) continue;
                Path root = Path.of(url.toURI()).getParent();
                onLoad.accept(new Pack("mod_data/" + root.getFileName(), PackSource.BUILT_IN, root, true, Pack.Position.BOTTOM));
            }
        } catch (Exception e) { throw new IllegalStateException("Cannot list the class path data", e); }
    }
}
