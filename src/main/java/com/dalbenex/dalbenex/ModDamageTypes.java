/*
 * Names the infinity damage type by key, and builds or tests damage sources of that type; the
 * type's actual data comes from the level's registry, not from this code.
 */
package com.dalbenex.dalbenex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Damage type registry: the Infinity damage type. */
public class ModDamageTypes {

    public static final ResourceKey<DamageType> INFINITY =
            ResourceKey.create(Registries.DAMAGE_TYPE,
                    Identifier.fromNamespaceAndPath("avaritiaeasy", "infinity"));

    /**
     * Looks the type up on each call; getOrThrow throws if the level's registry has no entry under
     * INFINITY.
     */
    public static DamageSource infinity(Level level, Entity attacker) {
        return new DamageSource(level.registryAccess()
                .lookupOrThrow(Registries.DAMAGE_TYPE)
                .getOrThrow(INFINITY), attacker);
    }

    public static boolean isInfinity(DamageSource source) {
        return source.is(INFINITY);
    }

    private ModDamageTypes() {}
}
