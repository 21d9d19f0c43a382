// Stand-in for NeoForge's LivingEquipmentChangeEvent: posted when an equipment slot of a living entity changes.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingEquipmentChangeEvent extends LivingEvent {
    /**
     * Slot and stacks are not carried here, unlike NeoForge's event.
     */
    public LivingEquipmentChangeEvent(LivingEntity entity) { super(entity); }
}
