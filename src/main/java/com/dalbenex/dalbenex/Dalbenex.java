/*
 * Entry point of the mod: the constructor attaches each deferred register to the mod event bus,
 * registers the common config and subscribes the lifecycle listeners below. The creative tab is
 * declared through a deferred holder, and its contents are built by the displayItems lambda only
 * when the game fills the tab. That lambda lists fixed items and blocks, then one stack per
 * singularity known to SingularityManager. Common setup widens shaped recipe patterns to 9 by 9,
 * attributes are supplied for the guardian entity, and three block entity types expose their
 * inventories as item capabilities.
 */
package com.dalbenex.dalbenex;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.transfer.item.VanillaContainerWrapper;

import org.slf4j.Logger;

@Mod(Dalbenex.MODID)
public class Dalbenex {
    /**
     * Namespace used for the mod id, for every deferred register here and for the identifiers and
     * pack id built in the other files.
     */
    public static final String MODID = "avaritiaeasy";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Creative tabs live in a vanilla registry, so this register must be attached to the mod bus
     * in the constructor; until then DALBENEX_TAB cannot be resolved.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    /**
     * The icon and displayItems suppliers call get() on item holders only when the tab is drawn or
     * filled, by which time the item registry has been populated.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> DALBENEX_TAB =
            CREATIVE_MODE_TABS.register("dalbenex_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.avaritiaeasy"))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .icon(() -> ModItems.INFINITY_INGOT.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        output.accept(ModItems.CRYSTAL_MATRIX_INGOT.get());
                        output.accept(ModItems.NEUTRON_PILE.get());
                        output.accept(ModItems.NEUTRON_NUGGET.get());
                        output.accept(ModItems.NEUTRONIUM_INGOT.get());
                        output.accept(ModItems.INFINITY_CATALYST.get());
                        output.accept(ModItems.DIAMOND_LATTICE.get());
                        output.accept(ModItems.INFINITY_INGOT.get());
                        output.accept(ModItems.MATTER_CLUSTER.get());
                        output.accept(ModItems.ENDEST_PEARL.get());
                        output.accept(ModItems.COSMIC_SEAL.get());
                        output.accept(ModBlocks.CRYSTAL_MATRIX_BLOCK_ITEM.get());
                        output.accept(ModBlocks.NEUTRONIUM_BLOCK_ITEM.get());
                        output.accept(ModBlocks.INFINITY_BLOCK_ITEM.get());
                        // Adds every fixed singularity item held in ModItems.SINGULARITIES, in
                        // that map's iteration order.
                        ModItems.SINGULARITIES.values().forEach(s -> output.accept(s.get()));
                        // Data-defined singularities share the single JSON_SINGULARITY item, so
                        // each one becomes a separate stack told apart only by its SINGULARITY_ID
                        // component. If the manager holds no entries, nothing is added here.
                        SingularityManager.all().values().forEach(singularity -> {
                            ItemStack stack = new ItemStack(ModItems.JSON_SINGULARITY.get());
                            stack.set(ModDataComponents.SINGULARITY_ID.get(), singularity.id());
                            output.accept(stack);
                        });
                        output.accept(ModBlocks.COMPRESSED_CRAFTING_TABLE_ITEM.get());
                        output.accept(ModBlocks.DOUBLE_COMPRESSED_CRAFTING_TABLE_ITEM.get());
                        output.accept(ModBlocks.EXTREME_CRAFTING_TABLE_ITEM.get());
                        output.accept(ModBlocks.NEUTRON_COLLECTOR_ITEM.get());
                        output.accept(ModBlocks.COMPRESSOR_ITEM.get());
                        output.accept(ModBlocks.INFINITY_CHEST_ITEM.get());
                        output.accept(ModItems.INFINITY_SWORD.get());
                        output.accept(ModItems.SKULLFIRE_SWORD.get());
                        output.accept(ModItems.INFINITY_BOW.get());
                        output.accept(ModItems.INFINITY_PICKAXE.get());
                        output.accept(ModItems.INFINITY_AXE.get());
                        output.accept(ModItems.INFINITY_SHOVEL.get());
                        output.accept(ModItems.INFINITY_HOE.get());
                        output.accept(ModItems.INFINITY_HELMET.get());
                        output.accept(ModItems.INFINITY_CHESTPLATE.get());
                        output.accept(ModItems.INFINITY_LEGGINGS.get());
                        output.accept(ModItems.INFINITY_BOOTS.get());
                        output.accept(ModItems.COSMIC_MEATBALLS.get());
                        output.accept(ModItems.ULTIMATE_STEW.get());
                        output.accept(ModItems.RECORD_FRAGMENT.get());
                    })
                    .build());

    /**
     * NeoForge passes in the mod event bus and this mod's container.
     */
    public Dalbenex(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Inizializzazione mod Dalbenex");
        // Each DeferredRegister must be attached to the mod bus before registry events fire; a
        // register left out here would leave its holders unbound, and their get() calls would
        // fail.
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModDataComponents.COMPONENTS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModRecipes.RECIPE_TYPES.register(modEventBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);
        ModMenus.MENU_TYPES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Registers Config.SPEC as this mod's COMMON config.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // addCreative has an empty body, so the tab's contents come only from the displayItems
        // lambda above.
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(SingularityNetwork::onRegisterPayloads);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after the parallel setup stage, so it
        // changes the static recipe size limit without racing other mods' setup code; afterwards
        // shaped patterns up to 9 by 9 are accepted.
        event.enqueueWork(() -> ShapedRecipePattern.setCraftingSize(9, 9));
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // A living entity type needs an attribute set before it can be spawned, so the guardian's
        // attributes are built from CosmicGuardianEntity.createAttributes here.
        event.put(ModEntities.COSMIC_GUARDIAN.get(), CosmicGuardianEntity.createAttributes().build());
    }

    /**
     * Each of the three block entity types gets the same item capability; the side argument is
     * ignored, so every face, and a null side, sees one wrapper over the whole container.
     * VanillaContainerWrapper.of takes a Container, so these block entities must implement it.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.INFINITY_CHEST.get(),
                (blockEntity, side) -> VanillaContainerWrapper.of(blockEntity)
        );
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.NEUTRON_COLLECTOR.get(),
                (blockEntity, side) -> VanillaContainerWrapper.of(blockEntity)
        );
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                ModBlockEntities.COMPRESSOR.get(),
                (blockEntity, side) -> VanillaContainerWrapper.of(blockEntity)
        );
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }
}
