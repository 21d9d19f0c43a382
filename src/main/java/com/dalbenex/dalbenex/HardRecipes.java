/*
 * Offers a built-in server data pack from the hard_recipes folder that shows up as available but
 * is not enabled automatically. Helpers report whether the pack is selected on a server and fetch
 * it after rescanning the pack repository.
 */
package com.dalbenex.dalbenex;

import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * Pack dati "hard recipes", registrato come pack disponibile ma spento di default.
 */
@EventBusSubscriber(modid = Dalbenex.MODID)
public class HardRecipes {
    public static final String FOLDER = "hard_recipes";
    /**
     * Compared against the selected pack ids and used for lookup, so it must equal the id under
     * which the finder below registers the pack.
     */
    public static final String PACK_ID = "mod/" + Dalbenex.MODID + ":" + FOLDER;

    /**
     * Leaves the display name unchanged, and the false flag keeps the pack from being added to the
     * selection automatically.
     */
    private static final PackSource OFF_BY_DEFAULT = PackSource.create(UnaryOperator.identity(), false);

    @SubscribeEvent
    public static void onAddPackFinders(AddPackFindersEvent event) {
        event.addPackFinders(
                Identifier.fromNamespaceAndPath(Dalbenex.MODID, FOLDER),
                PackType.SERVER_DATA,
                Component.translatable("pack.avaritiaeasy.hard_recipes"),
                OFF_BY_DEFAULT,
                false,
                Pack.Position.TOP
        );
    }

    public static boolean isActive(MinecraftServer server) {
        // True only when the pack is selected; merely being available is not enough.
        return server.getPackRepository().getSelectedIds().contains(PACK_ID);
    }

    /**
     * Ricarica il repository dei pack del server e restituisce il pack delle ricette difficili.
     */
    public static Pack find(MinecraftServer server) {
        PackRepository repository = server.getPackRepository();
        // Rescans the pack sources before the lookup; getPack returns null if no pack has this id.
        repository.reload();
        return repository.getPack(PACK_ID);
    }
}
