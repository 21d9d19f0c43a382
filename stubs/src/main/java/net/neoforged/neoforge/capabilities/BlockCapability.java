// Stand-in for NeoForge's BlockCapability: a capability looked up on blocks, with its block entity providers.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
    final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

    /**
     * Only block entity providers are consulted here.
     */
    public T getCapability(Level level, BlockPos pos, C context) {
        BlockEntity be = level.getBlockEntity(pos);
        ICapabilityProvider<BlockEntity, C, T> provider = be == null ? null : providers.get(be.getType());
        return provider == null ? null : provider.getCapability(be, context);
    }
}
