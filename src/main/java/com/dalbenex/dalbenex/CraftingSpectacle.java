/*
 * Server-side event handlers picked up through the event bus subscriber annotation. When a crafted
 * result is one of a fixed list of infinity items, the crafter gets sounds, a rising particle
 * column and a particle ring. The three material tiers are then announced to every online player,
 * while gear only sends a message to its crafter. On equipment changes, a server player who now
 * wears the full set and has no announcement flag in persistent data is flagged and announced to
 * everyone once.
 */
package com.dalbenex.dalbenex;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Sounds, particles and chat messages when an infinity item is crafted, and when a player
 * first wears the full infinity set.
 */
@EventBusSubscriber(modid = "avaritiaeasy")
public class CraftingSpectacle {

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // The level of this player decides below whether the handler runs at all.
        Player player = event.getEntity();
        // Only on the server side
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        ItemStack result = event.getCrafting();
        Item item = result.getItem();

        // Thirteen items count: catalyst, ingot, the "infinity" singularity, six tools and
        // weapons, and four armor pieces; anything else returns at once.
        boolean isLegendary = item == ModItems.INFINITY_CATALYST.get()
                || item == ModItems.INFINITY_INGOT.get()
                || item == ModItems.SINGULARITIES.get("infinity").get()
                || item == ModItems.INFINITY_SWORD.get()
                || item == ModItems.INFINITY_BOW.get()
                || item == ModItems.INFINITY_PICKAXE.get()
                || item == ModItems.INFINITY_AXE.get()
                || item == ModItems.INFINITY_SHOVEL.get()
                || item == ModItems.INFINITY_HOE.get()
                || item == ModItems.INFINITY_HELMET.get()
                || item == ModItems.INFINITY_CHESTPLATE.get()
                || item == ModItems.INFINITY_LEGGINGS.get()
                || item == ModItems.INFINITY_BOOTS.get();

        if (!isLegendary) {
            return;
        }

        // Effects are centred on the crafter's feet position.
        double x = player.getX();
        double y = player.getY();
        double z = player.getZ();

        // Sounds, a rising column of particles and a ring around the player
        level.playSound(null, x, y, z, SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.2F, 1.4F);
        level.playSound(null, x, y, z, SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 0.7F, 1.6F);
        // Forty steps of 0.4 raise the column from the feet to y + 15.6, with two slightly spread,
        // slow particles at each step.
        for (int i = 0; i < 40; i++) {
            level.sendParticles(ParticleTypes.END_ROD, x, y + i * 0.4, z, 2, 0.25, 0.1, 0.25, 0.01);
        }
        for (int i = 0; i < 30; i++) {
            // Thirty steps of π/15 (12°) cover one full circle, so the ring has 30 points at
            // radius 1.6 and 0.4 above the feet.
            double ang = (Math.PI / 15.0) * i;
            level.sendParticles(ParticleTypes.REVERSE_PORTAL, x + Math.cos(ang) * 1.6, y + 0.4, z + Math.sin(ang) * 1.6, 1, 0.0, 0.35, 0.0, 0.05);
        }

        // Catalyst, ingot and infinity singularity are announced to every player;
        // infinity gear only notifies its crafter.
        boolean tierCall = item == ModItems.INFINITY_INGOT.get()
            || item == ModItems.INFINITY_CATALYST.get()
            || item == ModItems.SINGULARITIES.get("infinity").get();
        if (tierCall) {
            // One message is built, then copied for each recipient before styling, so each player
            // receives a separate component.
            Component msg = Component.translatable("message.avaritiaeasy.crafted_legendary", player.getDisplayName(), result.getHoverName());
            for (ServerPlayer p : level.getServer().getPlayerList().getPlayers()) {
                p.sendSystemMessage(msg.copy().withStyle(ChatFormatting.LIGHT_PURPLE));
            }
        } else {
            // Gear crafts reach only the crafting player, in a darker colour than the broadcast.
            player.sendSystemMessage(Component.translatable("message.avaritiaeasy.crafted_gear", result.getHoverName()).withStyle(ChatFormatting.DARK_PURPLE));
        }
    }

    /**
     * Announces to every player, with a sound and particles, the first time a player wears
     * the full infinity set.
     */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Non-player entities and client-side players are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!InfinityAbilities.hasFullSet(player)) return;
        // Announced only once per player, tracked in the player's persistent data.
        if (player.getPersistentData().getBooleanOr("avaritiaeasy_announced_set", false)) return;
        // The flag is written before any effects, so later equipment changes while still in full
        // set return early above.
        player.getPersistentData().putBoolean("avaritiaeasy_announced_set", true);

        // A ServerPlayer's level is a ServerLevel, so this cast matches the check on the first
        // line.
        ServerLevel level = (ServerLevel) player.level();
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 1.5F, 1.2F);
        // 120 end-rod particles burst around the player's body, spread 1.0 sideways and 1.5
        // vertically.
        level.sendParticles(ParticleTypes.END_ROD, player.getX(), player.getY() + 1.0, player.getZ(), 120, 1.0, 1.5, 1.0, 0.15);
        Component msg = Component.translatable("message.avaritiaeasy.full_set", player.getDisplayName());
        for (ServerPlayer p : level.getServer().getPlayerList().getPlayers()) {
            p.sendSystemMessage(msg.copy().withStyle(ChatFormatting.LIGHT_PURPLE));
        }
    }
}
