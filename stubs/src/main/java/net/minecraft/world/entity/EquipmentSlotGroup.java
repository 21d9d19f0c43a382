// Stand-in for Minecraft's EquipmentSlotGroup: the slot an attribute modifier applies in.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    /**
     * Only one group per slot here, unlike Minecraft, which also has ANY, HAND and ARMOR.
     */
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD, BODY;

    public boolean test(EquipmentSlot slot) { return slot.name().equals(name()); }
    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) { return valueOf(slot.name()); }
}
