/*
 * Registers a command tree under "avaritiaeasy" with an English and an Italian branch that call
 * the same two handlers. status reports whether the hard recipe pack is active. setHard edits the
 * list of selected data packs and reloads it. Each handler returns 1 or 0 as its command result.
 * setHard changes nothing when the pack cannot be found or the requested mode is already in
 * effect.
 */
package com.dalbenex.dalbenex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.commands.ReloadCommand;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * {@code /avaritiaeasy recipes easy|original|status}, also {@code /avaritiaeasy ricette facili|originali|stato}.
 *
 * <p>Switches the world between the easy recipes and the original ones shipped in the
 * {@code hard_recipes} data pack, by adding the pack to or removing it from the selected packs
 * and reloading them.
 *
 * <p>Setting the mode requires gamemaster permission; the status query does not.
 */
@EventBusSubscriber(modid = "avaritiaeasy")
public class RecipeModeCommand {

    /**
     * Hands the event's dispatcher to register, so the tree below exists every time the server's
     * commands are registered.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    /**
     * The Italian subtree is built on its own and attached beside the English one. Matching
     * literals pass the same flag to setHard, so facili/easy and originali/original behave
     * identically. Only the literals that change the mode carry the permission requirement.
     */
    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Italian.
        LiteralArgumentBuilder<CommandSourceStack> ricette =
                Commands.literal("ricette")
                        .then(Commands.literal("facili")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> setHard(ctx.getSource(), false)))
                        .then(Commands.literal("originali")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> setHard(ctx.getSource(), true)))
                        .then(Commands.literal("stato")
                                .executes(ctx -> status(ctx.getSource())));

        dispatcher.register(Commands.literal("avaritiaeasy")
                .then(ricette)
                .then(Commands.literal("recipes")
                        .then(Commands.literal("easy")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> setHard(ctx.getSource(), false)))
                        .then(Commands.literal("original")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .executes(ctx -> setHard(ctx.getSource(), true)))
                        .then(Commands.literal("status")
                                .executes(ctx -> status(ctx.getSource())))));
    }

    /**
     * The command result mirrors the state: 1 when the hard pack is active, 0 otherwise. Passing
     * false to sendSuccess keeps this reply from being broadcast to other operators.
     */
    private static int status(CommandSourceStack source) {
        boolean hard = HardRecipes.isActive(source.getServer());
        source.sendSuccess(() -> Component.translatable(hard
                ? "commands.avaritiaeasy.recipes.status.hard"
                : "commands.avaritiaeasy.recipes.status.easy")
                .withStyle(hard ? ChatFormatting.RED : ChatFormatting.GREEN), false);
        return hard ? 1 : 0;
    }

    /**
     * Returns 1 only when the selection was changed and a reload started. A missing pack or a
     * request for the current mode returns 0 before the pack list is touched.
     */
    private static int setHard(CommandSourceStack source, boolean hard) {
        MinecraftServer server = source.getServer();
        Pack pack = HardRecipes.find(server);
        if (pack == null) {
            source.sendFailure(Component.translatable("commands.avaritiaeasy.recipes.missing"));
            return 0;
        }
        // This check runs before the list is edited. Without it, asking for the current mode would
        // add the pack id a second time or reload for nothing.
        if (HardRecipes.isActive(server) == hard) {
            source.sendSuccess(() -> Component.translatable(hard
                    ? "commands.avaritiaeasy.recipes.already.hard"
                    : "commands.avaritiaeasy.recipes.already.easy"), false);
            return 0;
        }

        // The selected ids are copied into a mutable list. Adding appends the hard pack at the
        // end, and List.remove(Object) drops the first matching id.
        List<String> selected = new ArrayList<>(server.getPackRepository().getSelectedIds());
        if (hard) {
            selected.add(HardRecipes.PACK_ID);
        } else {
            selected.remove(HardRecipes.PACK_ID);
        }

        // Reload with the new pack selection.
        ReloadCommand.reloadPacks(selected, source);

        // Passing true here broadcasts the mode change to other operators, unlike the status and
        // "already" replies.
        source.sendSuccess(() -> Component.translatable(hard
                ? "commands.avaritiaeasy.recipes.set.hard"
                : "commands.avaritiaeasy.recipes.set.easy")
                .withStyle(hard ? ChatFormatting.RED : ChatFormatting.GREEN), true);
        return 1;
    }
}
