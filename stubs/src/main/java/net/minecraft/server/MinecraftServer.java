// Stand-in for Minecraft's MinecraftServer: the integrated server with its packs, data, level, players and commands.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.io.Reader;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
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
        SimpleJsonResourceReloadListener.scanDirectory(rm, FileToIdConverter.json("damage_type"), DamageType.CODEC, damageTypes);
        Registry<DamageType> damageRegistry = registryAccess.lookupOrThrow(Registries.DAMAGE_TYPE);
        damageTypes.forEach((id, type) -> damageRegistry.register(ResourceKey.create(Registries.DAMAGE_TYPE, id), type));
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
            List<String> entries = new ArrayList<>();
            for (Resource r : stack) {
                try (Reader reader = r.openAsReader()) {
                    JsonObject o = JsonParser.parseReader(reader).getAsJsonObject();
                    if (o.has("replace") && o.get("replace").getAsBoolean()) entries.clear();
                    for (JsonElement e : o.getAsJsonArray("values"))
                        entries.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
                } catch (Exception e) { LOGGER.error("Couldn't read tag list {} from {}", file, r.sourcePackId(), e); }
            }
            raw.put(lister.fileToId(file), entries);
        });
        Map<Identifier, List<Holder<T>>> done = new HashMap<>();
        registry.tags().clear();
        for (Identifier tag : raw.keySet()) registry.tags().put(TagKey.create(registry.key(), tag), resolveTag(registry, raw, tag, done, new HashSet<>()));
    }

    private static <T> List<Holder<T>> resolveTag(Registry<T> registry, Map<Identifier, List<String>> raw, Identifier tag, Map<Identifier, List<Holder<T>>> done, Set<Identifier> visiting) {
        if (done.containsKey(tag)) return done.get(tag);
        if (!visiting.add(tag)) throw new IllegalStateException("Tag cycle at " + tag + " in " + registry.key());
        Set<Holder<T>> out = new LinkedHashSet<>();
        for (String e : raw.getOrDefault(tag, List.of())) {
            if (e.startsWith("#")) out.addAll(resolveTag(registry, raw, Identifier.parse(e.substring(1)), done, visiting));
            else registry.get(Identifier.parse(e)).ifPresentOrElse(out::add, () -> LOGGER.warn("Tag {} names missing {}", tag, e));
        }
        List<Holder<T>> list = List.copyOf(out);
        done.put(tag, list);
        return list;
    }

    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        packRepository.setSelected(selectedIds);
        loadResources(new ResourceManager(PackType.SERVER_DATA, packRepository.openAllSelected()));
        playerList.reloadResources();
        return CompletableFuture.completedFuture(null);
    }

    public void tickServer(BooleanSupplier hasTime) {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTime, this));
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTime, this));
    }
    public void tickServer() { tickServer(() -> true); }

    public RegistryAccess registryAccess() { return registryAccess; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public PackRepository getPackRepository() { return packRepository; }
    public Commands getCommands() { return commands; }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return overworld; }
    public int getProfilePermissions(ServerPlayer player) { return playerList.isOp(player) ? Commands.LEVEL_OWNERS : Commands.LEVEL_ALL; }
}
