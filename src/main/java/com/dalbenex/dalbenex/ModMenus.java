/*
 * Registers four menu types in the avaritiaeasy namespace, each wrapping a constructor reference
 * to its menu class and enabled under the default feature flags. Callers read the Suppliers, which
 * resolve only after the menu registry has been filled.
 */
package com.dalbenex.dalbenex;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, "avaritiaeasy");

    public static final Supplier<MenuType<ExtremeCraftingMenu>> EXTREME_CRAFTING_MENU =
            MENU_TYPES.register("extreme_crafting_menu",
                    () -> new MenuType<ExtremeCraftingMenu>(ExtremeCraftingMenu::new, FeatureFlags.DEFAULT_FLAGS));

    public static final Supplier<MenuType<InfinityChestMenu>> INFINITY_CHEST_MENU =
            MENU_TYPES.register("infinity_chest_menu",
                    () -> new MenuType<InfinityChestMenu>(InfinityChestMenu::new, FeatureFlags.DEFAULT_FLAGS));

    public static final Supplier<MenuType<NeutronCollectorMenu>> NEUTRON_COLLECTOR_MENU =
            MENU_TYPES.register("neutron_collector_menu",
                    () -> new MenuType<NeutronCollectorMenu>(NeutronCollectorMenu::new, FeatureFlags.DEFAULT_FLAGS));

    /**
     * Registered as compressor_menu; the registry name, not the field name, is what identifies
     * this type in the game.
     */
    public static final Supplier<MenuType<NeutroniumCompressorMenu>> COMPRESSOR_MENU =
            MENU_TYPES.register("compressor_menu",
                    () -> new MenuType<NeutroniumCompressorMenu>(NeutroniumCompressorMenu::new, FeatureFlags.DEFAULT_FLAGS));
}
