// Stand-in for Minecraft's Consumable: how long a stack takes to eat or drink and what consuming it does.
package net.minecraft.world.item.component;

import java.util.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public record Consumable(float consumeSeconds, List<ConsumeEffect> onConsumeEffects) {
    public static Builder builder() { return new Builder(); }
    public int consumeTicks() { return (int) (consumeSeconds * 20.0F); }
    /**
     * Use always starts in this stub, even for a zero consume time, where Minecraft consumes at
     * once.
     */
    public InteractionResult startConsuming(LivingEntity entity, ItemStack stack, InteractionHand hand) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null && entity instanceof Player p && !food.canAlwaysEat() && !p.getAbilities().invulnerable && !p.getFoodData().needsFood()) return InteractionResult.FAIL;
        entity.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }
    /**
     * No sound, particles or stats come from consuming in this stub, unlike Minecraft.
     */
    public ItemStack onConsume(Level level, LivingEntity entity, ItemStack stack) {
        FoodProperties food = stack.get(DataComponents.FOOD);
        if (food != null && entity instanceof Player p) p.getFoodData().eat(food);
        if (!level.isClientSide()) onConsumeEffects.forEach(e -> e.apply(level, stack, entity));
        stack.consume(1, entity);
        return stack;
    }

    public static class Builder {
        private final List<ConsumeEffect> effects = new ArrayList<>();
        public Builder onConsume(ConsumeEffect effect) { effects.add(effect); return this; }
        public Consumable build() { return new Consumable(1.6F, effects); }
    }
}
