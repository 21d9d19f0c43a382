// Stand-in for NeoForge's AddPackFindersEvent: mods offer extra packs to a pack repository being built.
package net.neoforged.neoforge.event;

import java.nio.file.Path;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.*;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class AddPackFindersEvent extends Event implements IModBusEvent {
    private final PackType packType;
    private final Consumer<RepositorySource> sources;
    public AddPackFindersEvent(PackType packType, Consumer<RepositorySource> sources) { this.packType = packType; this.sources = sources; }

    public void addPackFinders(Identifier folder, PackType type, Component title, PackSource source, boolean alwaysActive, Pack.Position position) {
        if (type != packType) return;
        try {
            Path root = Path.of(Thread.currentThread().getContextClassLoader().getResource(folder.getPath()).toURI());
            // The title argument is ignored in this stub; NeoForge uses it as the name the pack
            // shows.
            sources.accept(found -> found.accept(new Pack("mod/" + folder, source, root, alwaysActive, position)));
        } catch (Exception e) { throw new IllegalStateException("No pack folder " + folder, e); }
    }
}
