// Stand-in for the game's start: FancyModLoader loading the mod, then an integrated server with one operator player, driven by commands.
package standin;

import com.google.gson.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.JeiRecorder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.item.ItemModels;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperties;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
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
    public static final String PLAYER_NAME = "Dev";
    private static String modId;
    private static final List<Class<?>> jeiPlugins = new ArrayList<>();

    public record Game(MinecraftServer server, ServerLevel level, ServerPlayer player, Minecraft client, JeiRecorder jei) {
        public List<Component> command(String line) {
            int before = player.messages.size();
            server.getCommands().performPrefixedCommand(new CommandSourceStack(player::sendSystemMessage, player.position(), level,
                    player.getPermissionLevel(), player), line);
            return List.copyOf(player.messages.subList(before, player.messages.size()));
        }

        public void tick(int ticks) {
            for (int i = 0; i < ticks; i++) { server.tickServer(); client.tick(); }
        }

        public void stop() {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(client.player));
            client.setScreen(null);
            client.player = null;
            client.level = null;
            ServerLifecycleHooks.setCurrentServer(null);
        }
    }

    private Launcher() {}

    public static void main(String[] args) throws IOException {
        Game game = boot(Arrays.stream(args).map(File::new).toArray(File[]::new));
        report(game, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.strip().startsWith("#")) continue;
            System.out.println("> " + line.strip());
            game.command(line.strip()).forEach(c -> System.out.println(c.getString()));
        }
        game.stop();
    }

    public static synchronized Game boot(File... datapacks) {
        if (modId == null) loadMod();
        Minecraft client = Minecraft.getInstance();
        if (client.player != null) NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(client.player));
        PackRepository packs = new PackRepository(new ServerPacksSource(),
                new FolderRepositorySource(Arrays.stream(datapacks).map(File::toPath).toList()));
        ModLoader.postEvent(new AddPackFindersEvent(PackType.SERVER_DATA, packs::addPackFinder));
        MinecraftServer server = new MinecraftServer(packs);
        ServerLifecycleHooks.setCurrentServer(server);
        ServerLevel level = server.overworld();
        client.setScreen(null);
        client.level = new ClientLevel(server.registryAccess());
        client.player = new Player(client.level, PLAYER_NAME);
        client.level.addFreshEntity(client.player);
        ServerPlayer player = new ServerPlayer(server, level, PLAYER_NAME);
        level.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.BEDROCK.defaultBlockState());
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().op(player);
        player.setPermissionLevel(server.getProfilePermissions(player));
        server.getPlayerList().placeNewPlayer(player);
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(FeatureFlags.DEFAULT_FLAGS,
                player.getPermissionLevel() > 0, server.registryAccess());
        BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> tab.buildContents(parameters));
        JeiRecorder jei = new JeiRecorder();
        for (Class<?> plugin : jeiPlugins) jei.run((IModPlugin) construct(plugin.getDeclaredConstructors()[0]));
        return new Game(server, level, player, client, jei);
    }

    private static void loadMod() {
        URL toml = Launcher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        Path root;
        String text;
        try {
            root = Path.of(toml.toURI()).getParent().getParent();
            text = Files.readString(Path.of(toml.toURI()));
        } catch (Exception e) { throw new IllegalStateException("Cannot read " + toml, e); }
        String id = tomlValue(text, "modId");
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(id, modBus);
        ModList.get().mods.put("minecraft", new ModContainer("minecraft", null));
        ModList.get().mods.put("neoforge", new ModContainer("neoforge", null));
        ModList.get().mods.put(id, container);
        loadLanguage("minecraft");
        loadLanguage(id);
        String extensions = tomlValue(text, "enumExtensions");
        if (extensions != null) extendEnums(root.resolve(extensions));

        Class<?> modClass = null;
        for (Class<?> c : scan(root)) {
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)) modClass = c;
            if (c.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add(c);
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(id))) subscribe(c, modBus);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + id + "\") class under " + root);
        Constructor<?> ctor = modClass.getDeclaredConstructors()[0];
        construct(ctor, Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container
                : t == Dist.class ? Dist.CLIENT : null).toArray());

        for (Registry<?> registry : BuiltInRegistries.REGISTRY) ModLoader.postEvent(new RegisterEvent(registry.key(), registry));
        ModLoader.postEvent(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        ModLoader.postEvent(new RegisterCapabilitiesEvent());
        ModLoader.postEvent(new RegisterPayloadHandlersEvent());
        setup(new FMLCommonSetupEvent());
        loadClient();
        modId = id;
    }

    private static void loadClient() {
        Minecraft mc = Minecraft.getInstance();
        setup(new FMLClientSetupEvent());
        ModLoader.postEvent(new RegisterMenuScreensEvent());
        Map<ModelLayerLocation, LayerDefinition> layers = LayerDefinitions.createRoots();
        ModLoader.postEvent(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        EntityModelSet models = new EntityModelSet(layers);
        Map<EntityType<?>, EntityRendererProvider<?>> entityProviders = new LinkedHashMap<>();
        Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> blockEntityProviders = new LinkedHashMap<>();
        ModLoader.postEvent(new EntityRenderersEvent.RegisterRenderers(entityProviders, blockEntityProviders));
        EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(dispatcher, models);
        entityProviders.forEach((type, provider) -> dispatcher.renderers.put(type, provider.create(context)));
        for (String skin : List.of("wide", "slim")) dispatcher.playerRenderers.put(skin, new AvatarRenderer(context));
        BlockEntityRendererProvider.Context blockContext = new BlockEntityRendererProvider.Context(models);
        blockEntityProviders.forEach((type, provider) -> mc.getBlockEntityRenderDispatcher().renderers.put(type, provider.create(blockContext)));
        ModLoader.postEvent(new EntityRenderersEvent.AddLayers(dispatcher.renderers, dispatcher.playerRenderers, models));
        List<EntityRenderer<?, ?>> renderers = new ArrayList<>(dispatcher.renderers.values());
        renderers.addAll(dispatcher.playerRenderers.values());
        ModLoader.postEvent(new RegisterRenderStateModifiersEvent(renderers));
        ModLoader.postEvent(new RegisterRenderPipelinesEvent(RenderPipelines::register));
        ModLoader.postEvent(new RegisterItemModelsEvent(ItemModels.ID_MAPPER));
        ModLoader.postEvent(new RegisterConditionalItemModelPropertyEvent(ConditionalItemModelProperties.ID_MAPPER));
        ModLoader.postEvent(new RegisterColorHandlersEvent.ItemTintSources(ItemTintSources.ID_MAPPER));
        ModLoader.postEvent(new ModelEvent.RegisterStandalone(mc.getModelManager()));
        for (TextureAtlas atlas : mc.getAtlasManager().atlases().values()) ModLoader.postEvent(new TextureAtlasStitchedEvent(atlas));
    }

    private static <T extends ParallelDispatchEvent & IModBusEvent> void setup(T event) {
        ModLoader.postEvent(event).work.forEach(Runnable::run);
    }

    private static String tomlValue(String toml, String key) {
        Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        return m.find() ? m.group(1) : null;
    }

    private static void loadLanguage(String namespace) {
        try {
            for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json")))
                try (InputStream in = url.openStream()) { Language.getInstance().loadFromJson(in); }
        } catch (IOException e) { throw new IllegalStateException("Cannot read the " + namespace + " language", e); }
    }

    private static void extendEnums(Path file) {
        try {
            JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            for (JsonElement entry : json.getAsJsonArray("entries")) {
                JsonObject parameters = entry.getAsJsonObject().getAsJsonObject("parameters");
                Field field = Class.forName(parameters.get("class").getAsString().replace('/', '.'))
                        .getDeclaredField(parameters.get("field").getAsString());
                field.setAccessible(true);
                ((EnumProxy<?>) field.get(null)).getValue();
            }
        } catch (IOException | ReflectiveOperationException e) { throw new IllegalStateException("Cannot extend enums from " + file, e); }
    }

    private static List<Class<?>> scan(Path root) {
        byte[][] markers = Stream.of(Mod.class, EventBusSubscriber.class, JeiPlugin.class)
                .map(c -> ("L" + c.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8)).toArray(byte[][]::new);
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                byte[] bytes = Files.readAllBytes(file);
                if (Arrays.stream(markers).noneMatch(m -> contains(bytes, m))) continue;
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                found.add(Class.forName(name, false, Launcher.class.getClassLoader()));
            }
        } catch (IOException | ClassNotFoundException e) { throw new IllegalStateException("Cannot scan " + root, e); }
        return found;
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i <= bytes.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (bytes[i + j] != part[j]) continue outer;
            return true;
        }
        return false;
    }

    private static void subscribe(Class<?> subscriber, IEventBus modBus) {
        for (Method method : subscriber.getDeclaredMethods()) {
            SubscribeEvent s = method.getAnnotation(SubscribeEvent.class);
            if (s == null) continue;
            if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                throw new IllegalStateException("Bad @SubscribeEvent method " + method);
            Class<? extends Event> type = method.getParameterTypes()[0].asSubclass(Event.class);
            listen(IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS, s, type, method);
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent s, Class<T> type, Method method) {
        method.setAccessible(true);
        bus.addListener(s.priority(), s.receiveCanceled(), type, event -> invoke(method, null, event));
    }

    private static Object construct(Constructor<?> ctor, Object... args) {
        try {
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException("Cannot construct " + ctor, e); }
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }

    private static RuntimeException rethrow(Throwable t) {
        if (t instanceof RuntimeException r) throw r;
        if (t instanceof Error e) throw e;
        throw new IllegalStateException(t);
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
                out.println("  " + stack.getHoverName().getString());
                if (BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath().contains("singularity")) singularities.add(stack.getHoverName().getString());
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
