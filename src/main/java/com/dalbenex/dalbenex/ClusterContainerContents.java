/*
 * Holds the non-empty item stacks of a cluster and is built only through fromItems, which drops
 * empty stacks and returns the shared EMPTY instance when nothing is left. Both codecs write the
 * plain list of stacks and decode through fromItems, so decoded values follow the same rules.
 * Equality compares the stacks with ItemStack.listMatches, and the hash is computed once in the
 * constructor from the same list.
 */
package com.dalbenex.dalbenex;

import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * The dynamic contents of a Cluster Container.
 */
public final class ClusterContainerContents {

    /**
     * A cluster is filled through a container of INTERNAL_INV_SIZE slots and holds up to CAPACITY
     * items.
     */
    public static final int INTERNAL_INV_SIZE = 512;
    public static final int CAPACITY = 4096;

    public static final ClusterContainerContents EMPTY = new ClusterContainerContents(NonNullList.create());

    /**
     * Encoding writes the raw list, and decoding goes through fromItems, so a saved list such as
     * [dirt x3, empty, stone x1] reads back as two copied stacks, and [empty, empty] reads back as
     * EMPTY.
     */
    public static final Codec<ClusterContainerContents> CODEC = ItemStack.CODEC.listOf()
                                                                               .xmap(
                                                                                       ClusterContainerContents::fromItems,
                                                                                       contents -> contents.items
                                                                               );
    public static final StreamCodec<RegistryFriendlyByteBuf, ClusterContainerContents> STREAM_CODEC =
            ItemStack.STREAM_CODEC
                    .apply(ByteBufCodecs.list())
                    .map(ClusterContainerContents::fromItems, contents -> contents.items);

    private final NonNullList<ItemStack> items;
    /**
     * Computed once from the list at construction, so the list must not be changed afterwards or
     * hashCode would stop agreeing with equals.
     */
    private final int hashCode;

    private ClusterContainerContents(NonNullList<ItemStack> items) {
        this.items = items;
        this.hashCode = ItemStack.hashStackList(items);
    }

    /**
     * Keeps copies of the non-empty stacks of the source; returns EMPTY when none remain.
     */
    public static ClusterContainerContents fromItems(List<ItemStack> source) {
        NonNullList<ItemStack> kept = NonNullList.create();
        for (ItemStack stack : source) {
            if (!stack.isEmpty()) {
                // Copies are stored so that later changes to the caller's stacks cannot alter
                // these contents.
                kept.add(stack.copy());
            }
        }
        if(kept.isEmpty()){
            return EMPTY;
        }
        return new ClusterContainerContents(kept);
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public NonNullList<ItemStack> getItems() {
        return items;
    }

    /**
     * Each stack is copied and the list is wrapped read-only, so neither the list nor its stacks
     * give access to the internal state.
     */
    public List<ItemStack> copyItems() {
        List<ItemStack> copy = NonNullList.create();
        for (ItemStack stack : items) {
            copy.add(stack.copy());
        }
        return Collections.unmodifiableList(copy);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // listMatches compares the two lists stack by stack in order, so the same stacks in a
        // different order are not equal.
        return other instanceof ClusterContainerContents contents && ItemStack.listMatches(this.items, contents.items);
    }

    @Override
    public int hashCode() {
        return hashCode;
    }
}
