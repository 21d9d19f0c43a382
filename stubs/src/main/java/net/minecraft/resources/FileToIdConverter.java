// Stand-in for Minecraft's FileToIdConverter: maps resource file paths under a folder to ids.
package net.minecraft.resources;

public record FileToIdConverter(String prefix, String extension) {
    public static FileToIdConverter json(String prefix) { return new FileToIdConverter(prefix, ".json"); }
    public Identifier fileToId(Identifier file) {
        String p = file.getPath();
        return file.withPath(p.substring(prefix.length() + 1, p.length() - extension.length()));
    }
}
