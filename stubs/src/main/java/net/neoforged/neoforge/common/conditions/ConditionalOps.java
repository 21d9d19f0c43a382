// Stand-in for NeoForge's ConditionalOps: codecs that skip a JSON value whose "neoforge:conditions" do not hold.
package net.neoforged.neoforge.common.conditions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.List;
import java.util.Optional;

public class ConditionalOps {
    public static final String DEFAULT_CONDITIONS_KEY = "neoforge:conditions";

    public static <T> Codec<Optional<WithConditions<T>>> createConditionalCodecWithConditions(Codec<T> codec) {
        return Codec.of(json -> {
            if (!json.isJsonObject() || !json.getAsJsonObject().has(DEFAULT_CONDITIONS_KEY))
                return codec.parse(json).map(v -> Optional.of(new WithConditions<>(List.of(), v)));
            JsonObject rest = json.getAsJsonObject().deepCopy();
            DataResult<List<ICondition>> conditions = ICondition.LIST_CODEC.parse(rest.remove(DEFAULT_CONDITIONS_KEY));
            return conditions.flatMap(list -> list.stream().allMatch(ICondition::test)
                    ? codec.parse(rest).map(v -> Optional.of(new WithConditions<>(list, v)))
                    : DataResult.success(Optional.empty()));
        }, value -> value.isEmpty() ? DataResult.error(() -> "Cannot encode a value whose conditions failed")
                : codec.encodeStart(value.get().carrier()).flatMap(json -> {
                    if (value.get().conditions().isEmpty()) return DataResult.success(json);
                    if (!json.isJsonObject()) return DataResult.error(() -> "Conditions need a JSON object: " + json);
                    return ICondition.LIST_CODEC.encodeStart(value.get().conditions()).map(c -> {
                        JsonObject out = json.getAsJsonObject().deepCopy();
                        out.add(DEFAULT_CONDITIONS_KEY, c);
                        return (JsonElement) out;
                    });
                }));
    }

    public static <T> Codec<Optional<T>> createConditionalCodec(Codec<T> codec) {
        return createConditionalCodecWithConditions(codec).xmap(o -> o.map(WithConditions::carrier),
                o -> o.map(v -> new WithConditions<>(List.of(), v)));
    }
}
