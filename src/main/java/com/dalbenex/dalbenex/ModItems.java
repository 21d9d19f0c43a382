/*
 * Declares every avaritiaeasy item on one deferred register, each as a factory that receives the
 * item's full id and builds its properties through baseProps or a props overload layered on it.
 * Materials, singularities, the Infinity tools, bow and armor, a diamond-based sword and two foods
 * are declared, with the singularities generated in a loop from a color table. Static fields
 * initialize in textual order, so ITEMS must come first and the color table must precede the
 * static block that reads it. Factories run only when the registry is populated, so the
 * DeferredItem fields and isInfinityWeapon are usable only afterwards.
 */
package com.dalbenex.dalbenex;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Unit;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * The items are created only when the item registry is filled, not when this class loads; each
     * register call below adds one entry here, in call order.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("avaritiaeasy");

    //  INFINITE_DAMAGE: sentinella "danno infinito".
    public static final float INFINITE_DAMAGE = 1_000_000f;

    /* Costruzione centralizzata degli Item.Properties con ID esplicito. */
    private static Item.Properties props(Identifier id) {
        // Profile for the Infinity tools, bow and armor. It starts from baseProps, then makes the
        // item fire resistant, limits the stack to one, gives it the cosmic rarity and attaches
        // the unbreakable component. Callers can still chain setters on the returned builder, and
        // a later rarity call replaces the cosmic one, as the skullfire sword does with EPIC.
        return baseProps(id).fireResistant().stacksTo(1)
                .rarity(ModRarities.cosmic())
                .component(DataComponents.UNBREAKABLE, Unit.INSTANCE);
    }

    /**
     * Lighter profile for materials and singularities: only the id and the given rarity are set,
     * so stack size, fire resistance and durability stay at the Item.Properties defaults.
     */
    private static Item.Properties props(Identifier id, Rarity rarity) {
        return baseProps(id).rarity(rarity);
    }

    /**
     * Every factory goes through here so the properties carry a ResourceKey in the item registry
     * equal to the id the register passes in; a bare new Item.Properties would have no id set.
     */
    private static Item.Properties baseProps(Identifier id) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id));
    }

    //  INFINITY_MATERIAL
    public static final ToolMaterial INFINITY_MATERIAL =
            new ToolMaterial(
                    ModTags.INCORRECT_FOR_INFINITY_TOOL, // blocchi senza drop per questo materiale
                    0,                                   // durata
                    9999f,                               // velocità mineria
                    -1f,                                 // attack damage bonus
                    1,                                   // enchantability
                    ModTags.REPAIRS_INFINITY              // item riparatori
            );

    //  MATERIALI INTERMEDI
    public static final DeferredItem<Item> CRYSTAL_MATRIX_INGOT = ITEMS.register("crystal_matrix_ingot",
            id -> new DescribedItem(props(id, Rarity.RARE)));

    public static final DeferredItem<Item> NEUTRON_PILE = ITEMS.register("neutron_pile",
            id -> new DescribedItem(props(id, Rarity.UNCOMMON)));

    public static final DeferredItem<Item> NEUTRON_NUGGET = ITEMS.register("neutron_nugget",
            id -> new DescribedItem(props(id, Rarity.UNCOMMON)));

    public static final DeferredItem<Item> NEUTRONIUM_INGOT = ITEMS.register("neutronium_ingot",
            id -> new DescribedItem(props(id, Rarity.RARE)));

    public static final DeferredItem<Item> INFINITY_CATALYST = ITEMS.register("infinity_catalyst",
            id -> new DescribedItem(props(id, Rarity.EPIC)));

    /**
     * Uses the two-argument props with the cosmic rarity, so unlike the tools it keeps the default
     * stack size and is neither fire resistant nor unbreakable.
     */
    public static final DeferredItem<Item> INFINITY_INGOT = ITEMS.register("infinity_ingot",
            id -> new DescribedItem(props(id, ModRarities.cosmic())));

    public static final DeferredItem<Item> DIAMOND_LATTICE = ITEMS.register("diamond_lattice",
            id -> new DescribedItem(props(id, Rarity.UNCOMMON)));

    public static final DeferredItem<MatterClusterItem> MATTER_CLUSTER = ITEMS.register("matter_cluster",
            id -> new MatterClusterItem(props(id, ModRarities.cosmic())));

    /**
     * Built from baseProps rather than props(id), so the seal stacks to one and is EPIC but gets
     * neither fire resistance nor the unbreakable component.
     */
    public static final DeferredItem<CosmicSummonItem> COSMIC_SEAL = ITEMS.register("cosmic_seal",
            id -> new CosmicSummonItem(baseProps(id).stacksTo(1).rarity(Rarity.EPIC)));

    public static final DeferredItem<Item> RECORD_FRAGMENT = ITEMS.register("record_fragment",
            id -> new DescribedItem(props(id, ModRarities.cosmic())));

    /**
     * Stacks to 16, the only item in this class with that limit.
     */
    public static final DeferredItem<EndestPearlItem> ENDEST_PEARL = ITEMS.register("endest_pearl",
            id -> new EndestPearlItem(baseProps(id).stacksTo(16).rarity(Rarity.RARE)));

    //  Singolarità
    /* Tabella colori per ciascun tipo di singolarità: due colori per tipo. */
    public static final Map<String, int[]> SINGULARITY_COLORS = new LinkedHashMap<>() {{
        // Each entry holds two packed 0xRRGGBB ints: index 0 goes to the item as its color and index
        // 1 as its layer color. Insertion order fixes both the registration order and the order of
        // SINGULARITY_NAMES, since LinkedHashMap keeps it.
        put("iron",      new int[]{0x7F7F7F, 0xE6E7E8});
        put("gold",      new int[]{0xDBA213, 0xE8EF23});
        put("copper",    new int[]{0x89511A, 0xE47200});
        put("lapis",     new int[]{0x224BAF, 0x5A82E2});
        put("redstone",  new int[]{0x900000, 0xDF0000});
        put("quartz",    new int[]{0x94867D, 0xFFFFFF});
        put("diamond",   new int[]{0x8FCDC9, 0x45ACA5});
        put("emerald",   new int[]{0x8CD170, 0x5CBE34});
        put("amethyst",  new int[]{0x54398A, 0xB38EF3});
        put("netherite", new int[]{0x31292A, 0x654740});
        // The key "infinity" is also matched by string in the static block below to pick EPIC
        // rarity, so renaming it here drops that singularity to UNCOMMON.
        put("infinity",  new int[]{0xFF00FF, 0xFFFFFF}); // colore cosmico: magenta/bianco
    }};

    /* Nomi dei tipi di singolarità — derivati da SINGULARITY_COLORS.keySet(). */
    public static final String[] SINGULARITY_NAMES = SINGULARITY_COLORS.keySet().toArray(new String[0]);

    /* Mappa tipo → item registrato. Popolata nel blocco static{} sotto. */
    public static final Map<String, DeferredItem<Item>> SINGULARITIES = new LinkedHashMap<>();

    // Singolarità da item data/JSON.
    public static final DeferredItem<JsonSingularityItem> JSON_SINGULARITY = ITEMS.register("json_singularity",
            id -> new JsonSingularityItem(baseProps(id).rarity(Rarity.UNCOMMON)));

    /* Registrazione di tutte le singolarità. */
    static {
        // Walks the table in insertion order and registers one SingularityItem per key under the
        // name key + "_singularity". For example, "iron" becomes avaritiaeasy:iron_singularity
        // with color 0x7F7F7F and layer color 0xE6E7E8. These registrations come after
        // json_singularity and before the tools, because the static block sits between them.
        for (Map.Entry<String, int[]> e : SINGULARITY_COLORS.entrySet()) {
            // Colors and rarity go into per-iteration locals because the factory lambda runs
            // later, at registry time, and must still hold this entry's values.
            final int color = e.getValue()[0], layerColor = e.getValue()[1];
            // Singolarità "infinity" → Epic, le altre → Uncommon
            Rarity rarity = "infinity".equals(e.getKey()) ? Rarity.EPIC : Rarity.UNCOMMON;
            // SINGULARITIES stores the holder under the bare key, so lookups use "iron", not
            // "iron_singularity", and its iteration order matches the table.
            SINGULARITIES.put(e.getKey(),
                    ITEMS.register(e.getKey() + "_singularity",
                            id -> new SingularityItem(props(id, rarity), color, layerColor)));
        }
    }

    /*
     *  TOOL
     *  I tool Infinity usano INFINITY_MATERIAL.
     */

    public static final DeferredItem<InfinitySwordItem> INFINITY_SWORD =
            ITEMS.register("infinity_sword",
                    id -> new InfinitySwordItem(props(id)
                            .sword(INFINITY_MATERIAL, 2f, -2.4f)));

    /**
     * Properties.pickaxe adds the material's attack damage bonus to the given damage, 15 + (-1) =
     * 14. The speed modifier -2.8 leaves 4 - 2.8 = 1.2 attacks per second from the player's base
     * of 4. The sword above gets 2 + (-1) = 1 and 4 - 2.4 = 1.6 the same way.
     */
    public static final DeferredItem<InfinityPickaxeItem> INFINITY_PICKAXE =
            ITEMS.register("infinity_pickaxe",
                    id -> new InfinityPickaxeItem(props(id)
                            .pickaxe(INFINITY_MATERIAL, 15f, -2.8f)));

    /**
     * Axe, shovel and hoe pass the material and numbers to their own constructors, with props(id)
     * last, so how those numbers are applied is decided by those classes; the bow below gets no
     * ToolMaterial at all.
     */
    public static final DeferredItem<InfinityAxeItem> INFINITY_AXE =
            ITEMS.register("infinity_axe",
                    id -> new InfinityAxeItem(
                            INFINITY_MATERIAL, 29f, -3.0f, props(id)));

    public static final DeferredItem<InfinityShovelItem> INFINITY_SHOVEL =
            ITEMS.register("infinity_shovel",
                    id -> new InfinityShovelItem(
                            INFINITY_MATERIAL, 16f, -3.0f, props(id)));

    public static final DeferredItem<InfinityHoeItem> INFINITY_HOE =
            ITEMS.register("infinity_hoe",
                    id -> new InfinityHoeItem(
                            INFINITY_MATERIAL, 29f, 0f, props(id)));

    public static final DeferredItem<InfinityBowItem> INFINITY_BOW =
            ITEMS.register("infinity_bow",
                    id -> new InfinityBowItem(props(id)));

    /* Spada su base diamante. */
    public static final DeferredItem<SkullfireSwordItem> SKULLFIRE_SWORD =
            ITEMS.register("skullfire_sword",
                    id -> new SkullfireSwordItem(props(id)
                            .rarity(Rarity.EPIC)
                            .sword(ToolMaterial.DIAMOND, 3f, -2.4f)));
    /*
      ─ ARMOR COMPLETA ──────────────────────────────────────────────────────────
      Materiale: ModArmorMaterials.INFINITY.
     */

    //  Elmo
    public static final DeferredItem<InfinityArmorItem> INFINITY_HELMET =
            ITEMS.register("infinity_helmet",
                    id -> new InfinityArmorItem(ArmorType.HELMET,
                    props(id).humanoidArmor(ModArmorMaterials.INFINITY, ArmorType.HELMET)));

    //  Pettorale
    public static final DeferredItem<InfinityArmorItem> INFINITY_CHESTPLATE =
            ITEMS.register("infinity_chestplate",
                    id -> new InfinityArmorItem(ArmorType.CHESTPLATE,
                    props(id).humanoidArmor(ModArmorMaterials.INFINITY, ArmorType.CHESTPLATE)));

    //  Gambali
    public static final DeferredItem<InfinityArmorItem> INFINITY_LEGGINGS =
            ITEMS.register("infinity_leggings",
                    id -> new InfinityArmorItem(ArmorType.LEGGINGS,
                    props(id).humanoidArmor(ModArmorMaterials.INFINITY, ArmorType.LEGGINGS)));

    //  Stivali
    public static final DeferredItem<InfinityArmorItem> INFINITY_BOOTS =
            ITEMS.register("infinity_boots",
                    id -> new InfinityArmorItem(ArmorType.BOOTS,
                    props(id).humanoidArmor(ModArmorMaterials.INFINITY, ArmorType.BOOTS)));

    /*
     *  CIBI DELL'INFINITO
     *  Nutrizione 20, saturazione 20, sempre commestibili.
     *  Cosmic Meatballs: Forza II per 6000 tick.
     *  Ultimate Stew: Rigenerazione II per 6000 tick.
     */

    public static final DeferredItem<Item> COSMIC_MEATBALLS = ITEMS.register("cosmic_meatballs",
            id -> new DescribedItem(baseProps(id)
                    .food(new FoodProperties.Builder()
                                    .nutrition(20)
                                    .saturationModifier(20f)
                                    .alwaysEdible()
                                    .build(),
                            Consumable.builder()
                                    .onConsume(new ApplyStatusEffectsConsumeEffect(
                                            new MobEffectInstance(MobEffects.STRENGTH, 6000, 1)))
                                    .build())));

    /**
     * Like the meatballs, the stew gives 20 nutrition. The builder turns the saturation modifier
     * of 20 into 20 * 20 * 2 = 800 saturation, which the player's food data caps at the food
     * level. Amplifier 1 is level II, and 6000 ticks last five minutes at 20 ticks per second. The
     * stew sets a stack size of 64 explicitly, while the meatballs keep the default.
     */
    public static final DeferredItem<Item> ULTIMATE_STEW = ITEMS.register("ultimate_stew",
            id -> new DescribedItem(baseProps(id).stacksTo(64)
                    .food(new FoodProperties.Builder()
                                    .nutrition(20)
                                    .saturationModifier(20f)
                                    .alwaysEdible()
                                    .build(),
                            Consumable.builder()
                                    .onConsume(new ApplyStatusEffectsConsumeEffect(
                                            new MobEffectInstance(MobEffects.REGENERATION, 6000, 1)))
                                    .build())));

    /* Helper: true se lo stack è una delle armi/tool Infinity
     * (spada, piccone, ascia, pala, zappa, arco). */
    public static boolean isInfinityWeapon(ItemStack stack) {
        // Compares the stack's item by identity with the six registered tool and bow instances.
        // Each get() needs the items to be registered already, so call this only after
        // registration. An empty stack, the Infinity armor and the skullfire sword all give false.
        Item i = stack.getItem();
        return i == INFINITY_SWORD.get()
                || i == INFINITY_PICKAXE.get()
                || i == INFINITY_AXE.get()
                || i == INFINITY_SHOVEL.get()
                || i == INFINITY_HOE.get()
                || i == INFINITY_BOW.get();
    }
}
