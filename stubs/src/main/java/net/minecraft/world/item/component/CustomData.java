// Stand-in for Minecraft's CustomData: a free-form compound tag stored on a stack.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.function.Consumer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class CustomData {
    /**
     * Only a compound decodes in this stub, while Minecraft's codec also takes the tag as a string
     * of text NBT.
     */
    public static final Codec<CustomData> CODEC = CompoundTag.CODEC.xmap(CustomData::new, d -> d.tag);
    private final CompoundTag tag;

    private CustomData(CompoundTag tag) { this.tag = tag; }
    public static void update(DataComponentType<CustomData> type, ItemStack stack, Consumer<CompoundTag> updater) {
        CustomData data = stack.get(type);
        CompoundTag copy = data == null ? new CompoundTag() : data.copyTag();
        updater.accept(copy);
        if (copy.isEmpty()) stack.remove(type); else stack.set(type, new CustomData(copy));
    }
    public CompoundTag copyTag() { return tag.copy(); }
    @Override public boolean equals(Object o) { return o instanceof CustomData d && d.tag.equals(tag); }
    @Override public int hashCode() { return tag.hashCode(); }
    @Override public String toString() { return tag.toString(); }
}
