// Stand-in for Minecraft's MinecraftServer: the integrated server with its packs, data, level, players and commands.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.*;
import java.io.Reader;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.Commands;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final PackRepository packRepository;
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private Commands commands;

    public MinecraftServer(PackRepository packRepository) {
        this.packRepository = packRepository;
        packRepository.reload();
        packRepository.setSelected(packRepository.getAvailablePacks().stream()
                .filter(p -> p.isRequired() || p.getPackSource().shouldAddAutomatically()).map(Pack::getId).toList());
        ResourceManager rm = new ResourceManager(PackType.SERVER_DATA, packRepository.openAllSelected());
        Map<Identifier, DamageType> damageTypes = new LinkedHashMap<>();
        // Damage types are the only registry filled from pack data here, while Minecraft loads
        // every data-driven registry from the selected packs.
        SimpleJsonResourceReloadListener.scanDirectory(rm, FileToIdConverter.json("damage_type"), DamageType.CODEC, damageTypes);
        damageTypes.forEach((id, type) -> registryAccess.lookupOrThrow(Registries.DAMAGE_TYPE).register(ResourceKey.create(Registries.DAMAGE_TYPE, id), type));
        loadResources(rm);
        overworld = new ServerLevel(this);
        playerList = new PlayerList(this);
    }

    private void loadResources(ResourceManager rm) {
        registryAccess.registries().forEach(r -> loadTags(r, rm));
        Map<Identifier, JsonElement> recipes = new LinkedHashMap<>();
        SimpleJsonResourceReloadListener.scanDirectory(rm, FileToIdConverter.json("recipe"), Codec.<JsonElement>of(DataResult::success, DataResult::success), recipes);
        recipeManager.apply(recipes);
        NeoForge.EVENT_BUS.post(new AddServerReloadListenersEvent(new LinkedHashMap<>())).getListeners().values().forEach(l -> l.onResourceManagerReload(rm));
        commands = new Commands();
    }

    private static <T> void loadTags(Registry<T> registry, ResourceManager rm) {
        Identifier key = registry.key().identifier();
        FileToIdConverter lister = FileToIdConverter.json("tags/" + (key.getNamespace().equals("minecraft") ? "" : key.getNamespace() + "/") + key.getPath());
        Map<Identifier, List<String>> raw = new LinkedHashMap<>();
        rm.listResourceStacks(lister.prefix(), id -> id.getPath().endsWith(lister.extension())).forEach((file, stack) -> {
            List<String> entries = raw.computeIfAbsent(lister.fileToId(file), k -> new ArrayList<>());
            for (Resource r : stack) try (Reader reader = r.openAsReader()) {
                // Each tag file's values are read as plain strings and added to the entries from
                // earlier packs. Minecraft also honours "replace": true and accepts object entries
                // with an id and a required flag. Here, an object entry throws and drops the rest
                // of that file.
                JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").forEach(e -> entries.add(e.getAsString()));
            } catch (Exception e) { LOGGER.error("Couldn't read tag list {} from {}", file, r.sourcePackId(), e); }
        });
        registry.tags().clear();
        raw.keySet().forEach(tag -> registry.tags().put(TagKey.create(registry.key(), tag), List.copyOf(resolveTag(registry, raw, tag))));
    }

    private static <T> Set<Holder<T>> resolveTag(Registry<T> registry, Map<Identifier, List<String>> raw, Identifier tag) {
        Set<Holder<T>> out = new LinkedHashSet<>();
        for (String e : raw.getOrDefault(tag, List.of()))
            if (e.startsWith("#")) out.addAll(resolveTag(registry, raw, Identifier.parse(e.substring(1))));
            else registry.get(Identifier.parse(e)).ifPresent(out::add);
        return out;
    }

    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        packRepository.setSelected(selectedIds);
        loadResources(new ResourceManager(PackType.SERVER_DATA, packRepository.openAllSelected()));
        playerList.reloadResources();
        // The reload has already run in full on the caller's thread, so the returned future is
        // already complete. Minecraft's future completes later, once the reload has finished.
        return CompletableFuture.completedFuture(null);
    }

    public void tickServer() {
        overworld.tick();
        // Only the overworld ticks, and only the Post tick event is posted, while NeoForge also
        // posts ServerTickEvent.Pre before the tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post());
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public PackRepository getPackRepository() { return packRepository; }
    public Commands getCommands() { return commands; }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return overworld; }
    public int getProfilePermissions(ServerPlayer player) { return playerList.isOp(player) ? Commands.LEVEL_OWNERS : Commands.LEVEL_ALL; }
}
