// Stand-in for Minecraft's DataComponents: the vanilla item component types, registered under "minecraft".
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.Unit;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = synced("custom_data", CustomData.CODEC);
    public static final DataComponentType<Integer> MAX_STACK_SIZE = synced("max_stack_size", Codec.intRange(1, 99));
    public static final DataComponentType<Integer> MAX_DAMAGE = synced("max_damage", Codec.intRange(0, Integer.MAX_VALUE));
    public static final DataComponentType<Integer> DAMAGE = synced("damage", Codec.intRange(0, Integer.MAX_VALUE));
    public static final DataComponentType<Unit> UNBREAKABLE = synced("unbreakable", Unit.CODEC);
    public static final DataComponentType<Rarity> RARITY = synced("rarity", Rarity.CODEC);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = synced("enchantments", ItemEnchantments.CODEC);
    /**
     * These four types get no codecs here, so they count as transient and are never saved or sent;
     * in Minecraft each is persistent and synchronized.
     */
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", b -> b);
    public static final DataComponentType<FoodProperties> FOOD = register("food", b -> b);
    public static final DataComponentType<Consumable> CONSUMABLE = register("consumable", b -> b);
    public static final DataComponentType<Tool> TOOL = register("tool", b -> b);

    private static <T> DataComponentType<T> synced(String name, Codec<T> codec) { return register(name, b -> b.persistent(codec).networkSynchronized(ByteBufCodecs.fromCodecWithRegistries(codec))); }
    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, builder.apply(DataComponentType.builder()).build());
    }
}
