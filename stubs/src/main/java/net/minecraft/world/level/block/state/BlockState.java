// Stand-in for Minecraft's BlockState: a block with one value per state property; states are canonical per block.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return BuiltInRegistries.BLOCK.wrapAsHolder(owner).is(tag); }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    /**
     * A property the state lacks gives null in this stub, where Minecraft throws.
     */
    public <T extends Comparable<T>> T getValue(Property<T> property) { return property.getValueClass().cast(values.get(property)); }
    /**
     * An absent property or a value it does not allow gives null in this stub; Minecraft throws.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return owner.getStateDefinition().lookup(m);
    }

    public boolean isAir() { return owner.properties.isAir; }
    public boolean isSolid() { return owner.properties.hasCollision; }
    public float getDestroySpeed(Level level, BlockPos pos) { return owner.properties.destroyTime; }
    /**
     * Always empty in this stub; Minecraft rolls the block's loot table.
     */
    public List<ItemStack> getDrops(LootParams.Builder params) { return new ArrayList<>(); }
    public MenuProvider getMenuProvider(Level level, BlockPos pos) { return owner.getMenuProvider(this, level, pos); }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }

    @Override public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
