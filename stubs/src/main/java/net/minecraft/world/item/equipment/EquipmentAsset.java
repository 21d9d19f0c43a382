// Stand-in for Minecraft's EquipmentAsset: the key type of the worn-equipment textures.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
