// Stand-in for Minecraft's IsUsingItem: true while the holder is using this very stack.
package net.minecraft.client.renderer.item.properties.conditional;

import com.mojang.serialization.MapCodec;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import org.jspecify.annotations.Nullable;

public record IsUsingItem() implements ConditionalItemModelProperty {
    public static final MapCodec<IsUsingItem> MAP_CODEC = MapCodec.unit(new IsUsingItem());

    public boolean get(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner, int seed, ItemDisplayContext displayContext) {
        return owner != null && owner.isUsingItem() && owner.getUseItem() == stack;
    }

    public MapCodec<IsUsingItem> type() { return MAP_CODEC; }
}
