// Stand-in for NeoForge's ConditionalOps: codecs that skip a JSON value whose "neoforge:conditions" do not hold.
package net.neoforged.neoforge.common.conditions;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;

public class ConditionalOps {
    public static <T> Codec<Optional<WithConditions<T>>> createConditionalCodecWithConditions(Codec<T> codec) {
        return Codec.of(json -> {
            if (!json.isJsonObject() || !json.getAsJsonObject().has("neoforge:conditions")) return codec.parse(json).map(v -> Optional.of(new WithConditions<>(List.of(), v)));
            JsonObject rest = json.getAsJsonObject().deepCopy();
            return ICondition.LIST_CODEC.parse(rest.remove("neoforge:conditions")).flatMap(list -> list.stream().allMatch(ICondition::test)
                    ? codec.parse(rest).map(v -> Optional.of(new WithConditions<>(list, v))) : DataResult.success(Optional.empty()));
        }, value -> codec.encodeStart(value.orElseThrow().carrier()).flatMap(json -> value.get().conditions().isEmpty() ? DataResult.success(json)
                : ICondition.LIST_CODEC.encodeStart(value.get().conditions()).map(c -> {
                    JsonObject out = json.getAsJsonObject().deepCopy();
                    out.add("neoforge:conditions", c);
                    return (JsonElement) out;
                })));
    }

    public static <T> Codec<Optional<T>> createConditionalCodec(Codec<T> codec) {
        return createConditionalCodecWithConditions(codec).xmap(o -> o.map(WithConditions::carrier), o -> o.map(v -> new WithConditions<>(List.of(), v)));
    }
}
