package com.dalbenex.dalbenex;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Carica dal datapack le singolarita' tramite il caricamento JSON di
 * {@code SimpleJsonResourceReloadListener} e {@link Singularity#CODEC}.
 */
public class SingularityManager extends SimpleJsonResourceReloadListener<Singularity> {

    /**
     * Replaced wholesale, never mutated in place: readers holding the previous map keep a
     * consistent, immutable snapshot.
     */
    private static Map<String, Singularity> loaded = Map.of();

    public SingularityManager() {
        // Files are read from the "singularities" folder of each namespace and decoded with the
        // map codec described in Singularity.
        super(Singularity.CODEC, FileToIdConverter.json("singularities"));
    }

    /** Tutte le singolarita' correnti: id → singularity. Lato client e' popolata tramite sync. */
    public static Map<String, Singularity> all() {
        return loaded;
    }

    /** Recupera una singola singolarita' per id, o {@code null} se inesistente. */
    public static Singularity get(String id) {
        return loaded.get(id);
    }

    /** Sostituisce la mappa corrente per intero (usato dal payload di sync lato client). */
    public static void replaceAll(Collection<Singularity> singularities) {
        Map<String, Singularity> map = new LinkedHashMap<>();
        // Entries with the same id overwrite each other: the last one in iteration order wins.
        for (Singularity s : singularities) map.put(s.id(), s);
        loaded = Map.copyOf(map);
    }

    @Override
    protected void apply(Map<Identifier, Singularity> files, ResourceManager manager, ProfilerFiller profiler) {
        // The key is the id field of the JSON, not the file path, so two files declaring the same
        // id keep only one entry.
        Map<String, Singularity> map = new LinkedHashMap<>();
        for (Singularity s : files.values()) {
            map.put(s.id(), s);
        }
        // Immutable copy; Map.copyOf does not accept null keys or values, so an entry with a null
        // id would make the whole apply fail.
        loaded = Map.copyOf(map);
    }
}
