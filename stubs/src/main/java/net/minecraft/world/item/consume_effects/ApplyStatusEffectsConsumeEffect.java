// Stand-in for Minecraft's ApplyStatusEffectsConsumeEffect: gives status effects to the consumer, each with a probability.
package net.minecraft.world.item.consume_effects;

import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ApplyStatusEffectsConsumeEffect(List<MobEffectInstance> effects, float probability) implements ConsumeEffect {
    public ApplyStatusEffectsConsumeEffect(MobEffectInstance effect) { this(List.of(effect), 1.0F); }
    @Override public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        if (probability < 1.0F && level.getRandom().nextFloat() >= probability) return false;
        boolean applied = false;
        for (MobEffectInstance e : effects) applied |= entity.addEffect(new MobEffectInstance(e));
        return applied;
    }
}
