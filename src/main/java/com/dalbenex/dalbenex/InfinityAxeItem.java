package com.dalbenex.dalbenex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Infinity Axe: mining a log fells the whole tree. A {@link BlockSwapper} breaks the connected
 * logs and leaves one step per server tick and hands out their drops as matter clusters.
 */
public class InfinityAxeItem extends AxeItem {

    /**
     * Swappers with work left. {@link ToolBehaviour#onServerTick} runs and empties it every server
     * tick; a swapper that is not done puts itself back.
     */
    public static final List<BlockSwapper> BLOCK_SWAPPERS = new ArrayList<>();

    /** Blocks farther than this from the first log are left standing. */
    private static final int RANGE = 16;

    public InfinityAxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
        super(material, attackDamage, attackSpeed, properties);
    }

    private static boolean isTreePart(BlockState state) {
        // Leaves count too, so the canopy goes with the logs.
        return state.is(BlockTags.LOGS) || state.is(BlockTags.LEAVES);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        // breakOne needs a Player for the creative check, like the pickaxe's hammer.
        if (!level.isClientSide() && state.is(BlockTags.LOGS) && miner instanceof Player player) {
            // Only a mined log starts felling; mining leaves does not. The work starts on the next
            // server tick.
            BLOCK_SWAPPERS.add(new BlockSwapper(level, pos, stack, player));
        }
        return super.mineBlock(stack, level, state, pos, miner);
    }

    /** Breaks a tree breadth-first, one ring of neighbours per tick. */
    public static class BlockSwapper {
        private final Level level;
        private final BlockPos origin;
        private final ItemStack tool;
        private final Player player;
        /**
         * Kept across ticks, so no position is looked at twice, even where branches meet.
         */
        private final Set<BlockPos> visited = new HashSet<>();
        private final List<ItemStack> drops = new ArrayList<>();
        private List<BlockPos> frontier = new ArrayList<>();

        public BlockSwapper(Level level, BlockPos origin, ItemStack tool, Player player) {
            this.level = level;
            this.origin = origin;
            this.tool = tool;
            this.player = player;
            // The first log is already broken by the player; it only seeds the search.
            visited.add(origin);
            frontier.add(origin);
        }

        public void tick() {
            List<BlockPos> next = new ArrayList<>();
            // All 26 neighbours, diagonals included, so branches joined only at an edge or corner
            // are still followed.
            for (BlockPos pos : frontier)
                for (int dx = -1; dx <= 1; dx++)
                    for (int dy = -1; dy <= 1; dy++)
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos target = pos.offset(dx, dy, dz);
                            // each position is looked at once, and only within RANGE of the first log
                            if (!target.closerThan(origin, RANGE) || !visited.add(target)) continue;
                            if (isTreePart(level.getBlockState(target))) {
                                // Drops go into the list instead of the world, so they come out
                                // together at the end.
                                InfinityPickaxeItem.breakOne(tool, level, target, player, player, drops);
                                // Only tree blocks carry the search on; air or any other block
                                // ends that branch.
                                next.add(target);
                            }
                        }
            frontier = next;
            if (!frontier.isEmpty()) {
                // Queued again because the tick runner empties the list before running it.
                BLOCK_SWAPPERS.add(this);
            } else {
                // nothing left to break: all the drops come out together at the first log
                InfinityPickaxeItem.spawnCluster(level, origin, drops);
            }
        }
    }
}
