/*
 * Builds one ModConfigSpec in a static initializer and splits the options into six sections:
 * armor, equipment, bow, machines, guardian and pearl. Each section is opened with push and closed
 * with pop. Each public field holds a handle whose get() returns the current value of one key, and
 * the builder comments are written into the config file beside their keys. SPEC is built last,
 * after every handle has been defined, so it contains all of them.
 */
package com.dalbenex.dalbenex;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configurazione del mod: ogni feature si spegne da qui.
 */
public class Config {

    /**
     * Assigned only at the end of the static block, because a spec built earlier would miss every
     * value defined after it.
     */
    public static final ModConfigSpec SPEC;

    // Armatura Infinity
    public static final ModConfigSpec.BooleanValue ARMOR_FLIGHT;
    public static final ModConfigSpec.BooleanValue ARMOR_INVULNERABILITY;
    public static final ModConfigSpec.BooleanValue ARMOR_NIGHT_VISION;
    public static final ModConfigSpec.BooleanValue ARMOR_AUTO_FEED;
    public static final ModConfigSpec.BooleanValue ARMOR_CLEANSE_EFFECTS;
    public static final ModConfigSpec.BooleanValue ARMOR_CLEAR_FIRE;
    public static final ModConfigSpec.BooleanValue ARMOR_CLEAR_FROZEN;
    public static final ModConfigSpec.BooleanValue ARMOR_SPEED;
    public static final ModConfigSpec.DoubleValue ARMOR_SPEED_VALUE;
    public static final ModConfigSpec.DoubleValue FLY_SPEED_SET;
    public static final ModConfigSpec.DoubleValue FLY_SPEED_BOOTS;

    // Armi / strumenti
    public static final ModConfigSpec.BooleanValue INFINITE_DAMAGE;
    public static final ModConfigSpec.BooleanValue UNBREAKABLE_GEAR;
    public static final ModConfigSpec.IntValue HAMMER_RADIUS;
    public static final ModConfigSpec.IntValue DESTROYER_RADIUS;

    // Arco
    public static final ModConfigSpec.IntValue BOW_DRAW_TIME;
    public static final ModConfigSpec.IntValue BOW_ARROW_RAIN;
    public static final ModConfigSpec.IntValue BOW_VOLLEY_ARROWS;
    public static final ModConfigSpec.BooleanValue BOW_INFINITE_ARROWS;

    // Macchinari
    public static final ModConfigSpec.IntValue COLLECTOR_TICKS_PER_PILE;
    public static final ModConfigSpec.DoubleValue SINGULARITY_COST_MULTIPLIER;
    public static final ModConfigSpec.IntValue CHEST_MAX_STACK;

    // Boss e perla
    public static final ModConfigSpec.DoubleValue BOSS_HEALTH;
    public static final ModConfigSpec.DoubleValue BOSS_MAX_HIT;
    public static final ModConfigSpec.BooleanValue PEARL_BREAKS_BLOCKS;
    public static final ModConfigSpec.IntValue PEARL_DURATION;
    public static final ModConfigSpec.DoubleValue PEARL_PULL_RADIUS;

    static {
        // The local builder exists only during class initialization, so every final field below is
        // assigned exactly once.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // Each push below is closed by a pop before the next section opens; without the pop, later
        // keys would nest inside the previous section.
        b.comment("Poteri concessi dall'armatura Infinity.",
                "Disattiva qui cio' che non vuoi in un modpack.")
         .push("armatura");
        ARMOR_FLIGHT = b.comment("Corazza: volo creativo.")
                        .define("volo", true);
        ARMOR_INVULNERABILITY = b.comment("Set completo: invulnerabilita' a tutto tranne le armi Infinity.",
                        "ATTENZIONE: attiva rende il giocatore immortale.")
                                 .define("invulnerabilita", true);
        ARMOR_NIGHT_VISION = b.comment("Elmo: visione notturna.")
                              .define("visioneNotturna", true);
        ARMOR_AUTO_FEED = b.comment("Elmo: fame e saturazione sempre al massimo.")
                           .define("sazietaEterna", true);
        ARMOR_CLEANSE_EFFECTS = b.comment("Corazza: rimuove continuamente gli effetti negativi.")
                                 .define("pulisciEffettiNegativi", true);
        ARMOR_CLEAR_FIRE = b.comment("Gambali: spegne il fuoco addosso.")
                            .define("spegniFuoco", true);
        ARMOR_CLEAR_FROZEN = b.comment("Gambali: azzera il congelamento.")
                              .define("azzeraCongelamento", true);
        ARMOR_SPEED = b.comment("Stivali: spinta di velocita' mentre ci si muove.")
                       .define("spintaVelocita", true);
        ARMOR_SPEED_VALUE = b.comment("Intensita' della spinta di velocita' degli stivali.")
                             .defineInRange("intensitaVelocita", 1.0D, 0.1D, 10.0D);
        FLY_SPEED_SET = b.comment("Velocita' di volo (vanilla creativo = 0.05).",
                        "Vale sia in orizzontale sia in salita/discesa.")
                         .defineInRange("velocitaVolo", 0.12D, 0.01D, 1.0D);
        FLY_SPEED_BOOTS = b.comment("Velocita' di volo con i soli stivali.")
                           .defineInRange("velocitaVoloStivali", 0.07D, 0.01D, 1.0D);
        b.pop();

        b.comment("Armi e strumenti Infinity.").push("equipaggiamento");
        INFINITE_DAMAGE = b.comment("Danno infinito: qualsiasi bersaglio muore in un colpo.",
                        "Se disattivato resta comunque un danno altissimo, ma non istantaneo.")
                           .define("dannoInfinito", true);
        UNBREAKABLE_GEAR = b.comment("Equipaggiamento indistruttibile (nessuna durabilita').",
                        "Richiede il riavvio del gioco per avere effetto.")
                            .define("indistruttibile", true);
        // Both dig radii accept 0 through 8, so a configured radius can never be negative.
        HAMMER_RADIUS = b.comment("Raggio di scavo del Martello (7 = area 15x15x15).")
                         .defineInRange("raggioMartello", 7, 0, 8);
        DESTROYER_RADIUS = b.comment("Raggio di scavo del Destroyer, la seconda modalita' del Badile",
                        "(7 = area 16x16x16, come l'originale).")
                            .defineInRange("raggioDestroyer", 7, 0, 8);
        b.pop();

        b.comment("Arco dell'Infinito.").push("arco");
        BOW_DRAW_TIME = b.comment("Tick di tensione fra un colpo e il successivo",
                        "(13 = come l'originale; piu' basso = raffica piu' fitta).")
                         .defineInRange("tempoDiTensione", 13, 1, 100);
        BOW_ARROW_RAIN = b.comment("Frecce che piovono dal cielo quando una freccia si conficca",
                        "(36 = come l'originale; 0 disattiva la pioggia).")
                          .defineInRange("pioggiaDiFrecce", 36, 0, 128);
        BOW_VOLLEY_ARROWS = b.comment("Frecce della raffica a piena tensione",
                        "(5 = predefinito; 0 disattiva la raffica).")
                             .defineInRange("frecceRaffica", 5, 0, 64);
        BOW_INFINITE_ARROWS = b.comment("Frecce infinite: l'arco spara anche senza frecce nell'inventario.")
                               .define("frecceInfinite", true);
        b.pop();

        b.comment("Macchinari e stoccaggio.").push("macchinari");
        COLLECTOR_TICKS_PER_PILE = b.comment("Tick per produrre un Cumulo di Neutroni",
                        "(7111 = circa sei minuti, come nell'originale; abbassalo per accelerare).")
                                     .defineInRange("tickPerCumulo", 7111, 1, 100000);
        SINGULARITY_COST_MULTIPLIER = b.comment("Moltiplicatore del costo delle Singolarita'.",
                        "1.0 = costo predefinito; 2.0 = doppio; 0.5 = meta'.")
                                       .defineInRange("moltiplicatoreCostoSingolarita", 1.0D, 0.1D, 100.0D);
        CHEST_MAX_STACK = b.comment("Quanti oggetti entrano in uno slot della Cassa dell'Infinito",
                        "(come nell'originale, praticamente senza limite).")
                           .defineInRange("capacitaSlotCassa", Integer.MAX_VALUE, 64, Integer.MAX_VALUE);
        b.pop();

        b.comment("Guardiano del Cosmo (boss).").push("guardiano");
        BOSS_HEALTH = b.comment("Punti vita del Guardiano (massimo consentito da Minecraft: 1024).")
                       .defineInRange("puntiVita", 1024.0D, 20.0D, 1024.0D);
        BOSS_MAX_HIT = b.comment("Danno massimo che puo' subire in un solo colpo.",
                        "Alzalo per accorciare lo scontro, abbassalo per allungarlo.")
                        .defineInRange("dannoMassimoPerColpo", 25.6D, 1.0D, 1024.0D);
        b.pop();

        b.comment("Perla Estrema (buco nero).").push("perlaEstrema");
        PEARL_BREAKS_BLOCKS = b.comment("Il buco nero distrugge i blocchi.",
                        "Disattivalo sui server per evitare danni al terreno.")
                               .define("distruggeBlocchi", true);
        PEARL_DURATION = b.comment("Durata del buco nero in tick (186 = come l'originale).")
                          .defineInRange("durata", 186, 20, 1200);
        PEARL_PULL_RADIUS = b.comment("Raggio di attrazione, in blocchi.")
                             .defineInRange("raggioAttrazione", 20.0D, 2.0D, 64.0D);
        b.pop();

        // Built after every define call, so the spec covers every handle above.
        SPEC = b.build();
    }

    /**
     * Private because the class only holds static handles.
     */
    private Config() {}
}
