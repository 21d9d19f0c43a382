// Stand-in for NeoForge's ICondition: a load condition written in JSON under "neoforge:conditions".
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.resources.Identifier;

public interface ICondition {
    /**
     * Only mod_loaded and not decode in this stub; NeoForge also has types such as and, or, true
     * and false.
     */
    Map<Identifier, MapCodec<? extends ICondition>> CODECS = Map.of(Identifier.fromNamespaceAndPath("neoforge", "mod_loaded"), ModLoadedCondition.CODEC,
            Identifier.fromNamespaceAndPath("neoforge", "not"), NotCondition.CODEC);
    Codec<ICondition> CODEC = Identifier.CODEC.dispatch("type",
            c -> CODECS.entrySet().stream().filter(e -> e.getValue() == c.codec()).findFirst().orElseThrow().getKey(), CODECS::get);
    Codec<List<ICondition>> LIST_CODEC = CODEC.listOf();
    boolean test();
    MapCodec<? extends ICondition> codec();
}
