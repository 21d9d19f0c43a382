// The mod loads and registers, the creative tab, config driving a feature, datapack singularities and their sync.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class LoadingTest {
    /**
     * Writes each name/JSON pair as data/test/singularities/<name>.json under the pack and boots
     * with it; arguments must alternate name and JSON, since an odd count makes the last name's
     * index + 1 run past the array.
     */
    static Launcher.Game boot(Path pack, String... nameJson) throws Exception {
        Path dir = Files.createDirectories(pack.resolve("data/test/singularities"));
        for (int i = 0; i < nameJson.length; i += 2) Files.writeString(dir.resolve(nameJson[i] + ".json"), nameJson[i + 1]);
        return Launcher.boot(pack.toFile());
    }

    /**
     * A generic singularity stack tagged with the given id, which decides its name and colours.
     */
    static ItemStack json(String id) {
        ItemStack stack = new ItemStack(ModItems.JSON_SINGULARITY.get());
        stack.set(ModDataComponents.SINGULARITY_ID.get(), id);
        return stack;
    }

    @Test
    void modLoadsAndRegistersEverything() {
        Launcher.Game g = Launcher.boot();
        Map<Object, Registry<?>> regs = new HashMap<>();
        // Indexes every built-in registry by its key so each deferred entry can be looked up in
        // the registry it names.
        BuiltInRegistries.REGISTRY.forEach(x -> regs.put(x.key().identifier(), x));
        for (DeferredRegister<?> r : List.of(ModBlocks.BLOCKS, ModBlockEntities.BLOCK_ENTITY_TYPES, ModEntities.ENTITY_TYPES, ModSounds.SOUNDS,
                ModDataComponents.COMPONENTS, ModItems.ITEMS, ModRecipes.RECIPE_TYPES, ModRecipes.RECIPE_SERIALIZERS, ModMenus.MENU_TYPES,
                Dalbenex.CREATIVE_MODE_TABS)) {
            // Each deferred register must have entries, and each entry must resolve to the very
            // object registered under its id.
            assertFalse(r.getEntries().isEmpty());
            r.getEntries().forEach(h -> assertSame(h.get(), regs.get(h.getKey().registry()).getValue(h.getId()), h.getId().toString()));
        }
        // The command root, the hard recipes pack, the config spec and the cosmic rarity must all
        // exist once loading ends.
        assertNotNull(g.server().getCommands().getDispatcher().getRoot().getChild(Dalbenex.MODID));
        assertNotNull(g.server().getPackRepository().getPack(HardRecipes.PACK_ID));
        assertTrue(ModList.get().mods.get(Dalbenex.MODID).configs.stream().anyMatch(c -> c.getSpec() == Config.SPEC));
        assertTrue(Rarity.values().contains(ModRarities.cosmic()));
        assertSame(ModRarities.cosmic(), new ItemStack(ModItems.INFINITY_INGOT.get()).getRarity());
    }

    @Test
    void creativeTabListsItemsAndOneStackPerJsonSingularity(@TempDir Path pack) throws Exception {
        // Two singularity files, alpha and beta, so the tab must hold one JSON singularity stack
        // for each.
        boot(pack, "a", "{\"id\":\"alpha\",\"color\":[1]}", "b", "{\"id\":\"beta\",\"color\":[2]}");
        Collection<ItemStack> shown = Dalbenex.DALBENEX_TAB.get().getDisplayItems();
        Set<Item> items = new HashSet<>();
        shown.forEach(s -> items.add(s.getItem()));
        ModItems.ITEMS.getEntries().forEach(h -> assertTrue(items.contains(h.get()), h.getId().toString()));
        // Sorted so the check doesn't depend on the order the tab lists its stacks in.
        assertEquals(List.of("alpha", "beta"), shown.stream().filter(s -> s.is(ModItems.JSON_SINGULARITY.get()))
                .map(s -> s.get(ModDataComponents.SINGULARITY_ID.get())).sorted().toList());
    }

    @Test
    void configValueChangesWhatTheCollectorDoes() {
        Launcher.Game g = Launcher.boot();
        // The old value is restored in finally because the config is global and later tests read
        // it.
        int old = Config.COLLECTOR_TICKS_PER_PILE.get();
        Config.COLLECTOR_TICKS_PER_PILE.set(3);
        try {
            BlockPos pos = new BlockPos(3, 64, 0);
            g.level().setBlockAndUpdate(pos, ModBlocks.NEUTRON_COLLECTOR.get().defaultBlockState());
            BaseContainerBlockEntity be = (BaseContainerBlockEntity) g.level().getBlockEntity(pos);
            // With 3 ticks per pile the slot is still empty after 2 ticks, and after 6 ticks in
            // all it holds 2 piles.
            g.tick(2);
            assertTrue(be.getItem(0).isEmpty());
            g.tick(4);
            assertEquals(2, be.getItem(0).getCount());
            assertTrue(be.getItem(0).is(ModItems.NEUTRON_PILE.get()));
        } finally {
            Config.COLLECTOR_TICKS_PER_PILE.set(old);
        }
    }

    @Test
    void datapackSingularitiesLoadSyncAndNameTheItem(@TempDir Path pack) throws Exception {
        // Of the five files only two and one survive: two's mod_loaded condition holds, off's
        // negated one fails, empty has no colours, and both files with id one yield the same
        // entry; a one-colour list fills both colours, so [5] gives 5, 5.
        Launcher.Game g = boot(pack,
                "two", "{\"id\":\"two\",\"color\":[1,2],\"neoforge:conditions\":[{\"type\":\"neoforge:mod_loaded\",\"modid\":\"avaritiaeasy\"}]}",
                "one", "{\"id\":\"one\",\"color\":[5]}", "same_id", "{\"id\":\"one\",\"color\":[5,5,9]}",
                "empty", "{\"id\":\"empty\",\"color\":[]}",
                "off", "{\"id\":\"off\",\"color\":[3],\"neoforge:conditions\":[{\"type\":\"neoforge:not\",\"value\":"
                        + "{\"type\":\"neoforge:mod_loaded\",\"modid\":\"avaritiaeasy\"}}]}");
        assertEquals(Map.of("two", new Singularity("two", 1, 2), "one", new Singularity("one", 5, 5)), SingularityManager.all());
        // The sync payload replaces the whole client map, so only zeta remains afterwards.
        PacketDistributor.sendToPlayer(g.player(), new SingularitySyncPayload(List.of(new Singularity("zeta", 7, 8))));
        assertEquals(Map.of("zeta", new Singularity("zeta", 7, 8)), SingularityManager.all());
        ItemStack zeta = json("zeta");
        // The hover name is the translation key built from the stack's id, returned here as the
        // key text itself.
        assertEquals("item.avaritiaeasy.zeta", zeta.getHoverName().getString());
        assertEquals(7, ModItems.JSON_SINGULARITY.get().getColor(zeta, 0));
        assertEquals(8, ModItems.JSON_SINGULARITY.get().getColor(zeta, 1));
        // two is no longer known after the sync, so tint index 1 falls back to 0xFFFFFF.
        assertEquals(0xFFFFFF, ModItems.JSON_SINGULARITY.get().getColor(json("two"), 1));
        // A stack with no id gets the plain name Singularity.
        assertEquals("Singularity", new ItemStack(ModItems.JSON_SINGULARITY.get()).getHoverName().getString());
    }
}
