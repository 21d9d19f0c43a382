// Stand-in for the game's start: FancyModLoader loading the mod, then an integrated server with one operator player, driven by commands.
package standin;

import static net.neoforged.fml.ModLoader.postEvent;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import mezz.jei.api.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.JeiRecorder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class Launcher {
    private static final ClassLoader LOADER = Launcher.class.getClassLoader();
    private static final List<Class<?>> jeiPlugins = new ArrayList<>();
    private static String modId;

    public record Game(MinecraftServer server, ServerLevel level, ServerPlayer player, Minecraft client, JeiRecorder jei) {
        public List<Component> command(String line) {
            int before = player.messages.size();
            server.getCommands().performPrefixedCommand(new CommandSourceStack(player::sendSystemMessage, player.position(), level,
                    player.getPermissionLevel(), player), line);
            return List.copyOf(player.messages.subList(before, player.messages.size()));
        }
        public void tick(int ticks) { for (int i = 0; i < ticks; i++) { server.tickServer(); client.tick(); } }
        public void stop() {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            client.setScreen(null);
            client.player = null;
            client.level = null;
            ServerLifecycleHooks.setCurrentServer(null);
        }
    }
    public static void main(String[] args) throws IOException {
        Game game = boot(Arrays.stream(args).map(File::new).toArray(File[]::new));
        report(game, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if ((line = line.strip()).isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            game.command(line).forEach(c -> System.out.println(c.getString()));
        }
        game.stop();
    }

    public static synchronized Game boot(File... datapacks) {
        if (modId == null) try { loadMod(); } catch (Exception e) { throw e instanceof RuntimeException r ? r : new IllegalStateException(e); }
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        PackRepository packs = new PackRepository(new ServerPacksSource(),
                new FolderRepositorySource(Arrays.stream(datapacks).map(File::toPath).toList()));
        postEvent(new AddPackFindersEvent(PackType.SERVER_DATA, packs::addPackFinder));
        MinecraftServer server = new MinecraftServer(packs);
        ServerLifecycleHooks.setCurrentServer(server);
        ServerLevel level = server.overworld();
        client.setScreen(null);
        client.level = new ClientLevel(server.registryAccess());
        client.player = new Player(client.level, "Dev");
        client.level.addFreshEntity(client.player);
        ServerPlayer player = new ServerPlayer(server, level, "Dev");
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.BEDROCK.defaultBlockState());
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().op(player);
        player.setPermissionLevel(server.getProfilePermissions(player));
        server.getPlayerList().placeNewPlayer(player);
        var parameters = new CreativeModeTab.ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS, player.getPermissionLevel() > 0, server.registryAccess());
        // Creative tab contents are built once here at boot, with the operator flag taken from the
        // player, rather than when a tab is opened as in the game.
        BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> tab.buildContents(parameters));
        JeiRecorder jei = new JeiRecorder();
        for (Class<?> plugin : jeiPlugins) jei.run((IModPlugin) call(plugin.getDeclaredConstructors()[0]));
        return new Game(server, level, player, client, jei);
    }

    private static void loadMod() throws Exception {
        Path toml = Path.of(LOADER.getResource("META-INF/neoforge.mods.toml").toURI()), root = toml.getParent().getParent();
        // Reads modId and enumExtensions with a regex that takes the first quoted key = "..."
        // line, so only one mod is loaded; FancyModLoader parses the whole TOML and loads every
        // [[mods]] entry.
        String text = Files.readString(toml), id = tomlValue(text, "modId"), extensions = tomlValue(text, "enumExtensions");
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(id, modBus);
        for (String mod : List.of("minecraft", "neoforge")) ModList.get().mods.put(mod, new ModContainer(mod, null));
        ModList.get().mods.put(id, container);
        // Only en_us files of the minecraft namespace and the mod's own namespace are loaded,
        // whereas the game loads language files from every namespace in its resource packs.
        for (String namespace : List.of("minecraft", id))
            for (URL url : Collections.list(LOADER.getResources("assets/" + namespace + "/lang/en_us.json")))
                try (InputStream in = url.openStream()) { Language.getInstance().loadFromJson(in); }
        if (extensions != null)
            for (JsonElement entry : JsonParser.parseString(Files.readString(root.resolve(extensions))).getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject parameters = entry.getAsJsonObject().getAsJsonObject("parameters");
                Field field = Class.forName(parameters.get("class").getAsString().replace('/', '.')).getDeclaredField(parameters.get("field").getAsString());
                field.setAccessible(true);
                ((EnumProxy<?>) field.get(null)).getValue();
            }
        List<String> files;
        // Annotations are found by walking the mod's class files and loading each class without
        // initializing it, and classes that fail to link are skipped; FancyModLoader reads
        // annotations from an ASM scan instead.
        try (Stream<Path> walk = Files.walk(root)) { files = walk.map(f -> root.relativize(f).toString()).filter(f -> f.endsWith(".class")).sorted().toList(); }
        Class<?> modClass = null;
        for (String file : files) {
            Class<?> c;
            try { c = Class.forName(file.substring(0, file.length() - 6).replace(File.separatorChar, '.'), false, LOADER); } catch (LinkageError e) { continue; }
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)) modClass = c;
            if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add(c);
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            // The subscriber's value() side restriction is ignored, so client-only subscribers are
            // registered too; FancyModLoader skips subscribers whose value() leaves out the
            // running side.
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(id))) subscribe(c, modBus);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + id + "\") class under " + root);
        Constructor<?> ctor = modClass.getDeclaredConstructors()[0];
        // Every constructor parameter other than IEventBus receives the ModContainer;
        // FancyModLoader also accepts Dist and FMLModContainer parameters and supplies them.
        call(ctor, Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : container).toArray());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) postEvent(new RegisterEvent(registry));
        Map<ModelLayerLocation, LayerDefinition> layers = LayerDefinitions.createRoots();
        Stream.of(new EntityAttributeCreationEvent(), new RegisterCapabilitiesEvent(), new RegisterPayloadHandlersEvent(), new FMLCommonSetupEvent(),
                new FMLClientSetupEvent(), new RegisterMenuScreensEvent(), new EntityRenderersEvent.RegisterLayerDefinitions(layers)).forEach(Launcher::post);
        Minecraft mc = Minecraft.getInstance();
        EntityModelSet models = new EntityModelSet(layers);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(mc.getEntityRenderDispatcher(), models);
        for (String skin : List.of("wide", "slim")) mc.getEntityRenderDispatcher().playerRenderers.put(skin, new AvatarRenderer(context));
        Stream.of(new EntityRenderersEvent.RegisterRenderers(context), new EntityRenderersEvent.AddLayers(models), new RegisterRenderStateModifiersEvent(),
                new RegisterRenderPipelinesEvent(), new RegisterItemModelsEvent(), new RegisterConditionalItemModelPropertyEvent(),
                new RegisterColorHandlersEvent.ItemTintSources(), new ModelEvent.RegisterStandalone()).forEach(Launcher::post);
        for (TextureAtlas atlas : mc.getAtlasManager().atlases().values()) postEvent(new TextureAtlasStitchedEvent(atlas));
        modId = id;
    }

    private static <T extends Event & IModBusEvent> void post(T event) {
        // Listeners run one after another on this thread, and any queued work runs right after
        // them; FancyModLoader dispatches these setup events to mods in parallel and runs enqueued
        // work afterwards on the main thread.
        if (postEvent(event) instanceof ParallelDispatchEvent setup) setup.work.forEach(Runnable::run);
    }

    private static String tomlValue(String toml, String key) {
        Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        return m.find() ? m.group(1) : null;
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> subscriber, IEventBus modBus) {
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent s = method.getAnnotation(SubscribeEvent.class);
            if (s == null) continue;
            Class<Event> type = (Class<Event>) method.getParameterTypes()[0];
            (IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(s.priority(), s.receiveCanceled(), type,
                    event -> call(method, event));
        }
    }

    private static Object call(Executable target, Object... args) {
        try {
            target.setAccessible(true);
            return target instanceof Method m ? m.invoke(null, args) : ((Constructor<?>) target).newInstance(args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    public static void report(Game game, PrintStream out) {
        out.println("Loaded mod " + modId + " on a single-player server with " + game.player().getName().getString());
        out.println("Registries (entries of " + modId + "):");
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            long n = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).count();
            if (n > 0) out.println("  " + registry.key().identifier() + ": " + n);
        }
        List<String> singularities = new ArrayList<>();
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            Identifier id = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab);
            if (!id.getNamespace().equals(modId)) continue;
            out.println("Creative tab " + id + " (" + tab.getDisplayName().getString() + "): " + tab.getDisplayItems().size() + " stacks");
            for (ItemStack stack : tab.getDisplayItems()) {
                String name = stack.getHoverName().getString();
                out.println("  " + name);
                if (BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().contains("singularity")) singularities.add(name);
            }
        }
        out.println("Singularities: " + singularities.size() + " " + singularities);
        Map<String, Integer> recipes = new TreeMap<>();
        for (RecipeHolder<?> r : game.server().getRecipeManager().recipeMap().values())
            recipes.merge(String.valueOf(BuiltInRegistries.RECIPE_TYPE.getKey(r.value().getType())), 1, Integer::sum);
        out.println("Recipes per type: " + recipes);
        out.println("JEI categories:");
        for (IRecipeCategory<?> category : game.jei().categories)
            out.println("  " + category.getTitle().getString() + ": " + game.jei().recipes.getOrDefault(category.getRecipeType(), List.of()).size() + " recipes");
    }
}
