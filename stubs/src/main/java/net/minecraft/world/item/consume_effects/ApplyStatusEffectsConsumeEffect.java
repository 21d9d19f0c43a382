// Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: gives a status effect to the consumer.
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ApplyStatusEffectsConsumeEffect(MobEffectInstance effect) implements ConsumeEffect {
    /**
     * Always applied, while Minecraft first rolls the effect's probability.
     */
    @Override public boolean apply(Level level, ItemStack stack, LivingEntity entity) { return entity.addEffect(new MobEffectInstance(effect)); }
}
