// Stand-in for Minecraft's Pack: an available data pack with its id, source and folder.
package net.minecraft.server.packs.repository;

import java.nio.file.Path;
import net.minecraft.server.packs.PackResources;

public class Pack {
    private final String id;
    private final PackSource source;
    private final Path root;
    private final boolean required;
    private final Position defaultPosition;

    public Pack(String id, PackSource source, Path root, boolean required, Position defaultPosition) {
        this.id = id; this.source = source; this.root = root; this.required = required; this.defaultPosition = defaultPosition;
    }

    public String getId() { return id; }
    public PackSource getPackSource() { return source; }
    public boolean isRequired() { return required; }
    public Position getDefaultPosition() { return defaultPosition; }
    public PackResources open() { return new PackResources(id, root); }
    @Override public String toString() { return id; }

    public enum Position { TOP, BOTTOM }
}
