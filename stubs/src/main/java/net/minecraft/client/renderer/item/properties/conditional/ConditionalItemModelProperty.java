// Stand-in for Minecraft's ConditionalItemModelProperty: a true/false test of a stack that picks a model branch.
package net.minecraft.client.renderer.item.properties.conditional;

import com.mojang.serialization.MapCodec;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import org.jspecify.annotations.Nullable;

public interface ConditionalItemModelProperty {
    boolean get(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner, int seed, ItemDisplayContext displayContext);
    MapCodec<? extends ConditionalItemModelProperty> type();
}
