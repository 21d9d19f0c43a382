// Stand-in for NeoForge's AddPackFindersEvent: mods offer extra packs to a pack repository being built.
package net.neoforged.neoforge.event;

import java.net.URL;
import java.nio.file.Path;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType packType;
    private final Consumer<RepositorySource> sources;

    public AddPackFindersEvent(PackType packType, Consumer<RepositorySource> sources) { this.packType = packType; this.sources = sources; }

    public void addRepositorySource(RepositorySource source) { sources.accept(source); }

    public void addPackFinders(Identifier folder, PackType type, Component title, PackSource source, boolean alwaysActive, Pack.Position position) {
        if (type != packType) return;
        URL url = Thread.currentThread().getContextClassLoader().getResource(folder.getPath());
        if (url == null || !"file".equals(url.getProtocol())) throw new IllegalStateException("No pack folder " + folder);
        Path root;
        try { root = Path.of(url.toURI()); } catch (Exception e) { throw new IllegalStateException("Bad pack folder " + url, e); }
        addRepositorySource(found -> found.accept(new Pack("mod/" + folder, title, source, root, alwaysActive, position)));
    }
}
