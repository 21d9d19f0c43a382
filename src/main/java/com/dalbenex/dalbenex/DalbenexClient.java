package com.dalbenex.dalbenex;

import net.minecraft.client.RecipeBookCategories;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterRecipeBookCategoriesEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = "avaritiaeasy", value = Dist.CLIENT)
public class DalbenexClient {

    @SubscribeEvent
    public static void registerRecipeBookCategories(RegisterRecipeBookCategoriesEvent event) {
        // Both recipe types are filed under UNKNOWN, so they get no recipe book tab of their own.
        event.registerRecipeCategoryFinder(ModRecipes.COMPRESSOR_TYPE.get(), holder -> RecipeBookCategories.UNKNOWN);
        event.registerRecipeCategoryFinder(ModRecipes.EXTREME_TYPE.get(), holder -> RecipeBookCategories.UNKNOWN);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.EXTREME_CRAFTING_MENU.get(), (menu, inventory, title) -> new ExtremeCraftingScreen(menu, inventory, title));
        event.register(ModMenus.INFINITY_CHEST_MENU.get(), (menu, inventory, title) -> new InfinityChestScreen(menu, inventory, title));
        event.register(ModMenus.NEUTRON_COLLECTOR_MENU.get(), (menu, inventory, title) -> new NeutronCollectorScreen(menu, inventory, title));
        event.register(ModMenus.COMPRESSOR_MENU.get(), (menu, inventory, title) -> new NeutroniumCompressorScreen(menu, inventory, title));
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Registering item properties writes to a shared map, so the work is queued onto the main
        // thread and not run on the parallel setup thread.
        event.enqueueWork(() -> {
            // The cast fails at setup if INFINITY_BOW is registered as any other item class.
            var infinityBow = (InfinityBowItem) ModItems.INFINITY_BOW.get();
            
            ItemProperties.register(
                    infinityBow,
                    net.minecraft.resources.ResourceLocation.withDefaultNamespace("pulling"),
                    (stack, level, entity, seed) -> {
                        // Returns 1 only while this exact stack is being used, so a second bow
                        // held in the other hand does not animate.
                        if (entity != null && entity.isUsingItem() && entity.getUseItem() == stack) {
                            return 1.0F;
                        }
                        return 0.0F;
                    }
            );

            ItemProperties.register(
                    infinityBow,
                    ResourceLocation.withDefaultNamespace("pull"),
                    (stack, level, entity, seed) -> {
                        // Without a holder, or while another item is in use, the pull value is
                        // zero.
                        if (entity == null || entity.getUseItem() != stack) {
                            return 0.0F;
                        }
                        // Ticks already spent drawing, which is the full use duration minus the
                        // remaining ticks.
                        int usingDuration = stack.getUseDuration(entity) - entity.getUseItemRemainingTicks();
                        // The bow reaches full draw after 20 ticks and is clamped at 1.0 after
                        // that.
                        return Math.min(1.0F, usingDuration / 20.0F);
                    }
            );

            // Hammer/Destroyer mode model overrides
            ItemProperties.register(
                    ModItems.INFINITY_PICKAXE.get(),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("avaritiaeasy", "hammer"),
                    (stack, level, entity, seed) -> InfinityPickaxeItem.isHammer(stack) ? 1.0F : 0.0F
            );
            ItemProperties.register(
                    ModItems.INFINITY_SHOVEL.get(),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("avaritiaeasy", "destroyer"),
                    (stack, level, entity, seed) -> InfinityShovelItem.isDestroyer(stack) ? 1.0F : 0.0F
            );

            // Matter cluster counts as full once it holds 4096 items
            ItemProperties.register(
                    ModItems.MATTER_CLUSTER.get(),
                    net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("avaritiaeasy", "full"),
                    (stack, level, entity, seed) -> {
                        // A cluster without the container component renders as not full and is
                        // never read.
                        if (!stack.has(ModDataComponents.CLUSTER_CONTAINER.get())) return 0.0F;
                        var container = MatterClusterItem.getClusterItems(stack);
                        int count = MatterClusterItem.getClusterCount(container);
                        // The predicate is 1 only at exactly 4096 items, which is 64 stacks of 64.
                        // Any other count gives 0.
                        return count == 64 * 64 ? 1.0F : 0.0F;
                    }
            );
        });
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // BER for tile entities
        event.registerBlockEntityRenderer(ModBlockEntities.INFINITY_CHEST.get(), InfinityChestRenderer::new);

        // Entities
        event.registerEntityRenderer(ModEntities.COSMIC_GUARDIAN.get(), CosmicGuardianRenderer::new);
        // The pearl is drawn as its item sprite.
        event.registerEntityRenderer(ModEntities.ENDEST_PEARL.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.GAPING_VOID.get(), GapingVoidRenderer::new);
        event.registerEntityRenderer(ModEntities.INFINITY_ARROW.get(), InfinityArrowRenderer::new);
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
        // Tint the singularities according to their color
        for (var entry : ModItems.SINGULARITIES.entrySet()) {
            // The "infinity" singularity is tinted from the clock and ignores the stack; every
            // other singularity takes its colour from the item.
            if ("infinity".equals(entry.getKey())) {
                event.register((stack, tintIndex) -> {
                    float h = rainbowHue();
                    // Layer 1 is shifted by 0.01 of a cycle, which is about 20 ms of animation.
                    if (tintIndex == 1) h += 0.01f; // Slightly offset hue for the second layer
                    // The alpha bits are forced to opaque because rainbow() returns only the 24
                    // RGB bits.
                    return 0xFF000000 | rainbow(h);
                }, entry.getValue().get());
            } else {
                event.register((stack, tintIndex) -> {
                    if (stack.getItem() instanceof SingularityItem singularityItem) {
                        // The colour is ORed with full alpha so an item colour without alpha bits
                        // still renders opaque.
                        return singularityItem.getColor(stack, tintIndex) | 0xFF000000;
                    }
                    // White is used when the item is not a SingularityItem, so the texture is
                    // shown untinted.
                    return 0xFFFFFFFF;
                }, entry.getValue().get());
            }
        }

        // Also register a tint for the JSON singularity item
        event.register((stack, tintIndex) -> {
            if (stack.getItem() instanceof SingularityItem singularityItem) {
                return singularityItem.getColor(stack, tintIndex) | 0xFF000000;
            }
            return 0xFFFFFFFF;
        }, ModItems.JSON_SINGULARITY.get());
    }

    /**
     * Captured when the class loads, so the hue starts at zero from that moment and stays shared
     * by every tinted stack.
     */
    private static final long RAINBOW_START = System.currentTimeMillis();
    /**
     * One full hue cycle takes 2000 ms. The value grows without bound, and rainbow() keeps only
     * its fractional part.
     */
    public static float rainbowHue() { return ((System.currentTimeMillis() - RAINBOW_START) / 2000f); }
    /**
     * Maps a hue to a fully saturated RGB colour; only the fractional part of h is used, so any
     * float wraps into one cycle. Example: h = 0.25 gives f = 1.5, frac = 0.5, so q = 128 and the
     * result is 0x80FF00.
     */
    public static int rainbow(float h) {
        float f = h - (float) Math.floor(h);
        f *= 6f;
        float frac = f - (float) Math.floor(f);
        int q = Math.round(255 * (1f - frac));
        int t = Math.round(255 * frac);
        // The six sextants each ramp one channel while two others stay at 255 or 0. An f of
        // exactly 6 cannot occur because f is below 1 before scaling, so default only covers
        // sextant 5.
        int rgb = switch ((int) f) {
            case 0 -> 0xFF0000 | (t << 8);
            case 1 -> (q << 16) | 0xFF00;
            case 2 -> 0xFF00 | t;
            case 3 -> (q << 8) | 0xFF;
            case 4 -> (t << 16) | 0xFF;
            default -> 0xFF0000 | q;
        };
        return rgb;
    }

    @SubscribeEvent
    public static void registerGeometryLoaders(ModelEvent.RegisterGeometryLoaders event) {
        event.register(ResourceLocation.fromNamespaceAndPath("avaritiaeasy", "halo"), new HaloModelLoader());
        event.register(ResourceLocation.fromNamespaceAndPath("avaritiaeasy", "cosmic"), new CosmicModelLoader());
    }

    private static java.util.List<net.minecraft.world.item.Item> haloItems() {
        java.util.List<net.minecraft.world.item.Item> items = new java.util.ArrayList<>();
        items.add(ModItems.INFINITY_INGOT.get());
        items.add(ModItems.INFINITY_CATALYST.get());
        items.add(ModItems.NEUTRONIUM_INGOT.get());
        items.add(ModItems.NEUTRON_NUGGET.get());
        items.add(ModItems.NEUTRON_PILE.get());
        items.add(ModItems.ENDEST_PEARL.get());
        // Every singularity entry is added, including "infinity", along with the JSON singularity.
        ModItems.SINGULARITIES.values().forEach(h -> items.add(h.get()));
        items.add(ModItems.JSON_SINGULARITY.get());
        return items;
    }

    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // Infinity Chest item: custom renderer
        event.registerItem(new IClientItemExtensions() {
            // The renderer is built lazily on first use and then reused for every stack of this
            // item.
            private InfinityChestItemRenderer renderer;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new InfinityChestItemRenderer();
                }
                return renderer;
            }
        }, ModBlocks.INFINITY_CHEST_ITEM.get());

        // Halo renderer for ingots, nuggets, pearls and singularities
        IClientItemExtensions haloExtensions = new IClientItemExtensions() {
            private HaloItemRenderer renderer;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new HaloItemRenderer();
                }
                return renderer;
            }
        };

        // One shared extension instance, and so one HaloItemRenderer, serves every item in the
        // list.
        event.registerItem(haloExtensions, haloItems().toArray(new net.minecraft.world.item.Item[0]));

        // Cosmic renderer for the infinity gear and the matter cluster
        IClientItemExtensions cosmicExtensions = new IClientItemExtensions() {
            private CosmicItemRenderer renderer;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new CosmicItemRenderer();
                }
                return renderer;
            }
        };

        // Apply cosmic renderer to sword, bow and armor
        event.registerItem(cosmicExtensions,
                ModItems.INFINITY_SWORD.get(),
                ModItems.INFINITY_BOW.get(),
                ModItems.INFINITY_HELMET.get(),
                ModItems.INFINITY_CHESTPLATE.get(),
                ModItems.INFINITY_LEGGINGS.get(),
                ModItems.INFINITY_BOOTS.get()
        );

        // Matter Cluster uses the cosmic renderer too
        event.registerItem(cosmicExtensions, ModItems.MATTER_CLUSTER.get());
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        EntityModelSet modelSet = event.getEntityModels();
        // Player skins are handled separately, because getEntityTypes does not cover player
        // renderers.
        for (var skin : event.getSkins()) {
            var r = event.getSkin(skin);
            if (r instanceof LivingEntityRenderer<?, ?> livingRenderer) {
                addTo(livingRenderer, modelSet);
            }
        }
        for (var type : event.getEntityTypes()) {
            var r = event.getRenderer(type);
            // Only humanoid mob renderers get the armor layer. Other living renderers are skipped.
            if (r instanceof net.minecraft.client.renderer.entity.HumanoidMobRenderer<?, ?> mobRenderer) {
                addTo(mobRenderer, modelSet);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addTo(LivingEntityRenderer<?, ?> raw, EntityModelSet modelSet) {
        // A raw type is used so a layer can be added whatever the renderer's generic parameters
        // are.
        LivingEntityRenderer renderer = (LivingEntityRenderer) raw;
        renderer.addLayer(new InfinityArmorLayer<>(renderer, modelSet));
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CosmicGuardianRenderer.LAYER,
                CosmicGuardianModel::createBodyLayer);
    }
}
