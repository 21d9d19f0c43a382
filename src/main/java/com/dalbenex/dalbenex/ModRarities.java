package com.dalbenex.dalbenex;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Rarity;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;

/**
 * Holds the cosmic rarity added to the vanilla Rarity enum at load time.
 */
public class ModRarities {

    /* Valore cosmico del sistema Rarity.
     * EnumProxy: valore enum esteso aggiunto all'enum originale. */
    public static final EnumProxy<Rarity> COSMIC_RARITY_ENUM_PROXY = new EnumProxy<>(Rarity.class,
            -1, "avaritiaeasy:cosmic", (UnaryOperator<Style>) style -> style.withColor(ChatFormatting.RED));

    /* Accesso al valore cosmico registrato via EnumProxy. */
    public static Rarity cosmic() {
        // Only valid after the enum extension has been applied. Item factories call this lazily,
        // inside registration lambdas, not at class load.
        return COSMIC_RARITY_ENUM_PROXY.getValue();
    }

    /**
     * Static access only.
     */
    private ModRarities() {}
}
