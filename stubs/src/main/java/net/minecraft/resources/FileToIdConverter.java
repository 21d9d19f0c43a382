// Stand-in for Minecraft's FileToIdConverter: maps ids to resource file paths under a folder and back.
package net.minecraft.resources;

public class FileToIdConverter {
    private final String prefix;
    private final String extension;

    public FileToIdConverter(String prefix, String extension) {
        this.prefix = prefix;
        this.extension = extension;
    }

    public static FileToIdConverter json(String prefix) { return new FileToIdConverter(prefix, ".json"); }
    public String prefix() { return prefix; }
    public String extension() { return extension; }
    public Identifier idToFile(Identifier id) { return id.withPath(prefix + "/" + id.getPath() + extension); }
    public Identifier fileToId(Identifier file) {
        String p = file.getPath();
        return file.withPath(p.substring(prefix.length() + 1, p.length() - extension.length()));
    }
}
