// Stand-in for Minecraft's RangeSelectItemModelProperties: the numeric property types by id (minecraft:use_duration built in), dispatched on "property".
package net.minecraft.client.renderer.item.properties.numeric;

import com.mojang.serialization.MapCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

/**
 * Only use_duration is registered here; Minecraft registers many more property types.
 */
public final class RangeSelectItemModelProperties {
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends RangeSelectItemModelProperty>> ID_MAPPER = new ExtraCodecs.LateBoundIdMapper<>();
    public static final MapCodec<RangeSelectItemModelProperty> MAP_CODEC = ID_MAPPER.codec(Identifier.CODEC)
            .dispatchMap("property", RangeSelectItemModelProperty::type, c -> c);

    static { ID_MAPPER.put(Identifier.withDefaultNamespace("use_duration"), UseDuration.MAP_CODEC); }
}
