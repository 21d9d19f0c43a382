// Stand-in for Minecraft's ItemTintSources: the tint source types by id and the codec dispatching on "type".
package net.minecraft.client.color.item;

import com.mojang.serialization.*;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class ItemTintSources {
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemTintSource>> ID_MAPPER = new ExtraCodecs.LateBoundIdMapper<>();
    public static final Codec<ItemTintSource> CODEC = ID_MAPPER.codec(Identifier.CODEC).dispatch("type", ItemTintSource::type, c -> c);
}
