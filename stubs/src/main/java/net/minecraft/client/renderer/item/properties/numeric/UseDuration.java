// Stand-in for Minecraft's UseDuration: the ticks the holder has been using this very stack, else 0.
package net.minecraft.client.renderer.item.properties.numeric;

import com.mojang.serialization.MapCodec;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import org.jspecify.annotations.Nullable;

public record UseDuration() implements RangeSelectItemModelProperty {
    /**
     * This stub takes no "remaining" flag, unlike Minecraft, whose use_duration can count the
     * ticks left instead.
     */
    public static final MapCodec<UseDuration> MAP_CODEC = MapCodec.unit(new UseDuration());

    public float get(ItemStack stack, @Nullable ClientLevel level, @Nullable ItemOwner owner, int seed) {
        LivingEntity entity = owner == null ? null : owner.asLivingEntity();
        return entity != null && entity.getUseItem() == stack ? entity.getTicksUsingItem() : 0;
    }

    public MapCodec<UseDuration> type() { return MAP_CODEC; }
}
