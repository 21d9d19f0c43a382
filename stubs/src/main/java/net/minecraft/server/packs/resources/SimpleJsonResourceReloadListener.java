// Stand-in for Minecraft's SimpleJsonResourceReloadListener: decodes every JSON file of a folder with a codec, then applies them.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import java.io.Reader;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.neoforge.common.conditions.ConditionalOps;
import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener<T> implements PreparableReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Codec<T> codec;
    private final FileToIdConverter lister;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter lister) { this.codec = codec; this.lister = lister; }

    public static <T> void scanDirectory(ResourceManager manager, FileToIdConverter lister, Codec<T> codec, Map<Identifier, T> output) {
        Codec<Optional<T>> conditional = ConditionalOps.createConditionalCodec(codec);
        manager.listResources(lister.prefix(), id -> id.getPath().endsWith(lister.extension())).forEach((file, resource) -> {
            Identifier id = lister.fileToId(file);
            try (Reader reader = resource.openAsReader()) {
                conditional.parse(JsonParser.parseReader(reader)).ifSuccess(v -> v.ifPresent(value -> output.put(id, value)))
                        .ifError(e -> LOGGER.error("Couldn't parse data file '{}' from '{}': {}", id, file, e.message()));
            } catch (Exception e) { LOGGER.error("Couldn't parse data file '{}' from '{}'", id, file, e); }
        });
    }

    protected abstract void apply(Map<Identifier, T> prepared, ResourceManager manager, ProfilerFiller profiler);

    /**
     * This stub prepares and applies in one synchronous call, while Minecraft prepares off the
     * main thread and applies afterwards.
     */
    @Override public void onResourceManagerReload(ResourceManager manager) {
        Map<Identifier, T> out = new LinkedHashMap<>();
        scanDirectory(manager, lister, codec, out);
        apply(out, manager, ProfilerFiller.create());
    }
}
