/*
 * Registers two item data components under the avaritiaeasy namespace, each with a codec for
 * saving and a stream codec for syncing to clients.
 */
package com.dalbenex.dalbenex;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Custom data components: the cluster container contents, and the
 * singularity id string.
 */
public class ModDataComponents {

    public static final DeferredRegister.DataComponents COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "avaritiaeasy");

    /**
     * persistent makes the contents survive saving through CODEC, and networkSynchronized sends
     * them to clients through STREAM_CODEC, which client-side checks such as the cluster-full
     * model property read from.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ClusterContainerContents>> CLUSTER_CONTAINER =
            COMPONENTS.registerComponentType("cluster_container",
                    b -> b
                            .persistent(ClusterContainerContents.CODEC)
                            .networkSynchronized(ClusterContainerContents.STREAM_CODEC)
            );

    /** Singularity id string; persistent and network-synced. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> SINGULARITY_ID =
            COMPONENTS.registerComponentType("singularity_id",
                    b -> b
                            .persistent(Codec.STRING)
                            .networkSynchronized(ByteBufCodecs.STRING_UTF8)
            );
}
