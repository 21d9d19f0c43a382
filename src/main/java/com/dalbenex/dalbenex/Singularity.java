package com.dalbenex.dalbenex;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.common.conditions.ConditionalOps;
import net.neoforged.neoforge.common.conditions.WithConditions;

/**
 * Definizione dati di una singolarita', letta da JSON (cartella {@code singularities/}).
 * Il JSON usa un array di interi per i colori (corpo e alone):
 * <pre>{@code
 * {
 *   "id": "iron",
 *   "color": [16775871, 15007230]
 * }
 * }</pre>
 *
 * @param id         identificativo della singolarita'
 * @param color      colore del corpo, dal primo elemento dell'array {@code color}
 * @param layerColor colore dell'alone, dal secondo elemento dell'array {@code color}
 */
public record Singularity(String id, int color, int layerColor) {

    /** Versione "map" del codec: serve anche a {@link ConditionalOps} per iniettare le condizioni. */
    public static final MapCodec<Singularity> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(Singularity::id),
            Codec.INT.listOf().fieldOf("color")
                    .forGetter(s -> List.of(s.color(), s.layerColor()))
    ).apply(instance, Singularity::fromColorList));

    /**
     * Plain codec for the reload listener; the JSON object carries "id" and a "color" list,
     * encoded back as a two-element list of body and halo.
     */
    public static final Codec<Singularity> CODEC = MAP_CODEC.codec();

    /**
     * Wrapper con condizioni: l'elemento e' {@code Optional.empty()} se le condizioni non valgono.
     */
    public static final Codec<Optional<WithConditions<Singularity>>> CONDITIONAL_CODEC =
            ConditionalOps.createConditionalCodecWithConditions(CODEC);

    /**
     * Network form sends the two colours as separate ints, not as a list, so a one-colour JSON
     * arrives already expanded to two values.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Singularity> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, Singularity::id,
            ByteBufCodecs.INT, Singularity::color,
            ByteBufCodecs.INT, Singularity::layerColor,
            Singularity::new
    );

    /**
     * Costruisce una Singularity dall'array di colori del JSON: il primo e' il corpo
     * ({@code color}), il secondo l'alone ({@code layerColor}); se l'array ha un solo elemento
     * entrambi i colori coincidono.
     */
    private static Singularity fromColorList(String id, List<Integer> colors) {
        // An empty "color" array throws here, so the decode of that single file fails instead of
        // yielding a singularity without colours.
        if (colors.isEmpty()) {
            throw new IllegalArgumentException("Singolarita' " + id + " senza colori");
        }
        int body = colors.get(0);
        // Elements after the second are ignored; for example [16775871] gives body and halo both
        // 16775871.
        return new Singularity(id, body, colors.size() > 1 ? colors.get(1) : body);
    }
}
