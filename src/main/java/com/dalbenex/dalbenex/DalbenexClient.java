/*
 * Registers the mod's client-only content with NeoForge on the physical client: menu screens,
 * block entity and entity renderers, item tint sources, item model types, conditional item
 * properties, armor layers, a model layer definition, a render-state modifier and a standalone
 * model. Each static handler runs once when NeoForge fires its registration event, and none
 * depends on another's order. The class also keeps a clock started at class load, and two helpers
 * turn elapsed time into a hue and a hue into an RGB colour.
 */
package com.dalbenex.dalbenex;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterConditionalItemModelPropertyEvent;
import net.neoforged.neoforge.client.event.RegisterItemModelsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterRenderStateModifiersEvent;
import net.neoforged.neoforge.client.model.standalone.SimpleUnbakedStandaloneModel;

@EventBusSubscriber(modid = "avaritiaeasy", value = Dist.CLIENT)
public class DalbenexClient {

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each factory builds the screen for its menu type from the open menu, the player
        // inventory and the title.
        event.register(ModMenus.EXTREME_CRAFTING_MENU.get(), (menu, inventory, title) -> new ExtremeCraftingScreen(menu, inventory, title));
        event.register(ModMenus.INFINITY_CHEST_MENU.get(), (menu, inventory, title) -> new InfinityChestScreen(menu, inventory, title));
        event.register(ModMenus.NEUTRON_COLLECTOR_MENU.get(), (menu, inventory, title) -> new NeutronCollectorScreen(menu, inventory, title));
        event.register(ModMenus.COMPRESSOR_MENU.get(), (menu, inventory, title) -> new NeutroniumCompressorScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // BER for tile entities
        event.registerBlockEntityRenderer(ModBlockEntities.INFINITY_CHEST.get(), InfinityChestRenderer::new);

        // Entities
        event.registerEntityRenderer(ModEntities.COSMIC_GUARDIAN.get(), CosmicGuardianRenderer::new);
        // The pearl needs no custom renderer; ThrownItemRenderer draws the projectile as a flat
        // item sprite.
        event.registerEntityRenderer(ModEntities.ENDEST_PEARL.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.GAPING_VOID.get(), GapingVoidRenderer::new);
        event.registerEntityRenderer(ModEntities.INFINITY_ARROW.get(), InfinityArrowRenderer::new);
    }

    @SubscribeEvent
    public static void registerItemTints(RegisterColorHandlersEvent.ItemTintSources event) {
        // Each tint source is registered under its id with a codec, so item model JSON can name it
        // as a tint and decode its fields.
        event.register(ModItemTints.SINGULARITY, ModItemTints.Singularity.MAP_CODEC);
        event.register(ModItemTints.RAINBOW, ModItemTints.Rainbow.MAP_CODEC);
    }

    /**
     * Taken when the class loads, so the rainbow phase counts from that moment.
     */
    private static final long RAINBOW_START = System.currentTimeMillis();
    /**
     * The hue grows by 1 every 2000 ms; since rainbow keeps only the fraction, the colour cycle
     * repeats every two seconds, e.g. 3000 ms gives 1.5, the same colour as 0.5.
     */
    public static float rainbowHue() { return ((System.currentTimeMillis() - RAINBOW_START) / 2000f); }
    /**
     * Maps a hue onto the fully saturated, full-brightness colour wheel as 0xRRGGBB with no alpha
     * bits. Example: h = 0.25 gives f = 1.5, frac = 0.5, q = 128, so sector 1 returns 0x80FF00.
     */
    public static int rainbow(float h) {
        // Floor keeps the fraction in range for negative hues too, e.g. -0.25 becomes 0.75.
        float f = h - (float) Math.floor(h);
        f *= 6f;
        float frac = f - (float) Math.floor(f);
        int q = Math.round(255 * (1f - frac));
        int t = Math.round(255 * frac);
        // The integer part picks one of six sectors; in each, one channel ramps up (t) or down (q)
        // while the others stay at 0 or 255, and default covers sector 5.
        return switch ((int) f) {
            case 0 -> 0xFF0000 | (t << 8);
            case 1 -> (q << 16) | 0xFF00;
            case 2 -> 0xFF00 | t;
            case 3 -> (q << 8) | 0xFF;
            case 4 -> (t << 16) | 0xFF;
            default -> 0xFF0000 | q;
        };
    }

    @SubscribeEvent
    public static void registerItemModels(RegisterItemModelsEvent event) {
        // These ids become item model types that JSON item definitions can select by name, decoded
        // by the given codecs.
        event.register(net.minecraft.resources.Identifier.fromNamespaceAndPath("avaritiaeasy", "halo"), HaloItemModel.Unbaked.MAP_CODEC);
        event.register(net.minecraft.resources.Identifier.fromNamespaceAndPath("avaritiaeasy", "cosmic"), CosmicItemModel.Unbaked.MAP_CODEC);
    }

    @SubscribeEvent
    public static void registerItemProperties(RegisterConditionalItemModelPropertyEvent event) {
        // These become conditional properties that item model definitions can test to switch
        // between two models.
        event.register(ModItemProperties.HAMMER, ModItemProperties.Hammer.MAP_CODEC);
        event.register(ModItemProperties.DESTROYER, ModItemProperties.Destroyer.MAP_CODEC);
        event.register(ModItemProperties.CLUSTER_FULL, ModItemProperties.ClusterFull.MAP_CODEC);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        EntityModelSet modelSet = event.getEntityModels();
        // Player renderers are listed per skin model rather than per entity type, so both lists
        // are walked.
        for (var skin : event.getSkins()) {
            var r = event.getSkin(skin);
            if (r instanceof LivingEntityRenderer<?, ?, ?> livingRenderer) {
                addTo(livingRenderer, modelSet);
            }
        }
        for (var type : event.getEntityTypes()) {
            var r = event.getRenderer(type);
            if (r instanceof net.minecraft.client.renderer.entity.HumanoidMobRenderer<?, ?, ?> mobRenderer) {
                addTo(mobRenderer, modelSet);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addTo(LivingEntityRenderer<?, ?, ?> raw, EntityModelSet modelSet) {
        // The raw type lets the layer's constructor accept a renderer whose type parameters are
        // only known as wildcards; the unchecked warnings are suppressed above.
        LivingEntityRenderer renderer = (LivingEntityRenderer) raw;
        renderer.addLayer(new InfinityArmorLayer<>(renderer, modelSet));
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Supplies the mesh that CosmicGuardianRenderer bakes when it looks up LAYER.
        event.registerLayerDefinition(CosmicGuardianRenderer.LAYER,
                CosmicGuardianModel::createBodyLayer);
    }

    /**
     * The flying flag is copied into the render state under InfinityArmorLayer.FLYING, so the
     * layer can read it from the state.
     */
    @SubscribeEvent
    public static void registerRenderStateModifiers(RegisterRenderStateModifiersEvent event) {
        // The armor layer spreads the wings only while the player flies.
        event.registerEntityModifier(AvatarRenderer.class,
                (net.minecraft.world.entity.player.Player player, HumanoidRenderState state) ->
                        state.setRenderData(InfinityArmorLayer.FLYING, player.getAbilities().flying));
    }

    @SubscribeEvent
    public static void registerStandaloneModels(ModelEvent.RegisterStandalone event) {
        // The gaping void's sphere is baked as plain quads from its block model.
        event.register(GapingVoidRenderer.SPHERE, SimpleUnbakedStandaloneModel.quadCollection(GapingVoidRenderer.SPHERE_MODEL));
    }
}
