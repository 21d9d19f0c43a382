// Stand-in for Minecraft's BlockHitResult: a hit on a block face.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;

    /**
     * Only the position is kept; Minecraft keeps all four.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this.blockPos = pos; }

    public BlockPos getBlockPos() { return blockPos; }
}
