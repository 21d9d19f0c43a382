// Stand-in for Minecraft's ConditionalItemModelProperties: the property types by id (minecraft:using_item built in), dispatched on the "property" field.
package net.minecraft.client.renderer.item.properties.conditional;

import com.mojang.serialization.MapCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class ConditionalItemModelProperties {
    /**
     * Minecraft registers many more properties than using_item.
     */
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ConditionalItemModelProperty>> ID_MAPPER = new ExtraCodecs.LateBoundIdMapper<>();
    public static final MapCodec<ConditionalItemModelProperty> MAP_CODEC = ID_MAPPER.codec(Identifier.CODEC)
            .dispatchMap("property", ConditionalItemModelProperty::type, c -> c);

    static { ID_MAPPER.put(Identifier.withDefaultNamespace("using_item"), IsUsingItem.MAP_CODEC); }
}
