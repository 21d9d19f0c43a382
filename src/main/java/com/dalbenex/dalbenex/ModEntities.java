/*
 * Registers four entity types: one monster and three small projectiles in the MISC category. Each
 * builder sets a hitbox and how far away clients track the entity, and for the projectiles it also
 * sets how often position updates are sent. Each build call receives a ResourceKey whose path
 * repeats the register name, so the two strings should change together. The register returns lazy
 * suppliers, so the types exist only after registration has run.
 */
package com.dalbenex.dalbenex;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Entity registrations: the Cosmic Guardian and the projectile entities
 * (infinity arrow, gaping void, endest pearl).
 */
public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "avaritiaeasy");

    /**
     * The guardian's hitbox is 1.9 blocks wide and 4.6 tall, with its eyes at 4.0.
     * clientTrackingRange counts chunks, so clients follow it out to 16 chunks, and fireImmune
     * stops fire and lava damage.
     */
    public static final Supplier<EntityType<CosmicGuardianEntity>> COSMIC_GUARDIAN =
            ENTITY_TYPES.register("cosmic_guardian",
                    () -> EntityType.Builder
                            .of(CosmicGuardianEntity::new, MobCategory.MONSTER)
                            .sized(1.9f, 4.6f)
                            .eyeHeight(4.0f)
                            .clientTrackingRange(16)
                            .fireImmune()
                            .build(ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("avaritiaeasy", "cosmic_guardian")))
            );

    // Projectiles (infinity arrow / gaping void / endest pearl).
    public static final Supplier<EntityType<InfinityArrowEntity>> INFINITY_ARROW =
            ENTITY_TYPES.register("infinity_arrow",
                    () -> EntityType.Builder
                            .of(InfinityArrowEntity::new, MobCategory.MISC)
                            .clientTrackingRange(4)
                            .updateInterval(20)
                            .sized(0.5f, 0.5f)
                            .build(ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("avaritiaeasy", "infinity_arrow")))
            );

    /**
     * The gaping void's hitbox is 0.1 blocks on a side, and its updates go out every 10 ticks,
     * which is half a second, compared with 20 for the arrow.
     */
    public static final Supplier<EntityType<GapingVoidEntity>> GAPING_VOID =
            ENTITY_TYPES.register("gaping_void",
                    () -> EntityType.Builder
                            .of(GapingVoidEntity::new, MobCategory.MISC)
                            .clientTrackingRange(16)
                            .updateInterval(10)
                            .sized(0.1f, 0.1f)
                            .build(ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("avaritiaeasy", "gaping_void")))
            );

    /**
     * The pearl syncs every 2 ticks, the most often of the three projectiles, over an 8-chunk
     * tracking range.
     */
    public static final Supplier<EntityType<EndestPearlEntity>> ENDEST_PEARL =
            ENTITY_TYPES.register("endest_pearl",
                    () -> EntityType.Builder
                            .of(EndestPearlEntity::new, MobCategory.MISC)
                            .sized(0.4f, 0.4f)
                            .clientTrackingRange(8)
                            .updateInterval(2)
                            .build(ResourceKey.create(
                                    Registries.ENTITY_TYPE,
                                    Identifier.fromNamespaceAndPath("avaritiaeasy", "endest_pearl")))
            );
}
