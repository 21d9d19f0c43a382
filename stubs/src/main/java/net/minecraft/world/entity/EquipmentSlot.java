// Stand-in for Minecraft's EquipmentSlot: hands, armor pieces and body.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY }
