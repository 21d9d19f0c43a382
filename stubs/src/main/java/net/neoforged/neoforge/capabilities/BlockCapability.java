// Stand-in for NeoForge's BlockCapability: a named capability looked up on blocks, with its block entity providers.
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockCapability<T, C> {
    private final Identifier name;
    final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

    private BlockCapability(Identifier name) { this.name = name; }

    public static <T> BlockCapability<T, Direction> createSided(Identifier name) { return new BlockCapability<>(name); }

    public Identifier name() { return name; }

    public T getCapability(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity, C context) {
        BlockEntity be = blockEntity != null ? blockEntity : level.getBlockEntity(pos);
        ICapabilityProvider<BlockEntity, C, T> provider = be == null ? null : providers.get(be.getType());
        return provider == null ? null : provider.getCapability(be, context);
    }
}
