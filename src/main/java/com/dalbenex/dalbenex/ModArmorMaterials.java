/*
 * Defines the Infinity armour material as one shared constant: defence for each armour type, equip
 * sound, toughness, knockback resistance, repair tag, and the equipment asset whose layers are
 * drawn.
 */
package com.dalbenex.dalbenex;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;

/**
 * The armour material of the Infinity set.
 */
public final class ModArmorMaterials {

    private ModArmorMaterials() {}

    /** Reference to {@code assets/.../equipment/infinity.json} — the available layers. */
    public static final ResourceKey<EquipmentAsset> INFINITY_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath("avaritiaeasy", "infinity"));

    /**
     * After the durability, the arguments in order are the defence per armour type, enchantability
     * 1, the netherite equip sound, toughness 1.0, knockback resistance 10.0, the repair tag and
     * the asset key above.
     */
    public static final ArmorMaterial INFINITY = new ArmorMaterial(
            0, // durability
            Util.make(new EnumMap<>(ArmorType.class), map -> {
                // BODY is the slot for animal body armour; the four humanoid pieces add up to 6 +
                // 12 + 16 + 6 = 40 defence.
                map.put(ArmorType.BOOTS, 6);
                map.put(ArmorType.LEGGINGS, 12);
                map.put(ArmorType.CHESTPLATE, 16);
                map.put(ArmorType.HELMET, 6);
                map.put(ArmorType.BODY, 16);
            }),
            1,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            1.0f,
            10.0f,
            ModTags.REPAIRS_INFINITY,
            INFINITY_ASSET);
}
