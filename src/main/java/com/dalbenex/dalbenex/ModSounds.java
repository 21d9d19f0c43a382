/*
 * Registers one sound event, gaping_void, in the avaritiaeasy namespace as a variable range event,
 * so the distance at which it is heard grows with the volume it is played at instead of being
 * fixed.
 */
package com.dalbenex.dalbenex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "avaritiaeasy");

    /*
     * GAPING_VOID — suono a raggio variabile.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> GAPING_VOID =
            SOUNDS.register("gaping_void",
                    () -> SoundEvent.createVariableRangeEvent(
                            Identifier.fromNamespaceAndPath("avaritiaeasy", "gaping_void")));
}
