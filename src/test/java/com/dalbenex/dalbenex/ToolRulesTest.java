// Covers the rules under the matter cluster and the pickaxe: the cluster's 4096 limit and leftovers, the hammer's radius loop.
package com.dalbenex.dalbenex;

import static com.dalbenex.dalbenex.ToolsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/**
 * Tests the cluster's size limit with its leftovers, and the hammer's cube of broken blocks.
 */
class ToolRulesTest {
    final Launcher.Game g = Launcher.boot();

    /**
     * Builds n separate stacks, each of the given item and count.
     */
    static List<ItemStack> stacks(Item item, int count, int n) {
        List<ItemStack> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(new ItemStack(item, count));
        return out;
    }

    @Test
    void clusterStopsAt4096AndLeavesTheRest() {
        // 65 stacks of 64 stone hold 4160 items, and the cluster takes 4096, which is 64 stacks.
        // The 65th stack keeps all 64. Of 513 milk buckets, the cluster stops at 512 and the last
        // bucket keeps its count of 1.
        List<ItemStack> stone = stacks(Items.STONE, 64, 65), milk = stacks(Items.MILK_BUCKET, 1, 513);
        assertEquals(4096, MatterClusterItem.getClusterCount(MatterClusterItem.getClusterItems(MatterClusterItem.makeCluster(stone))));
        assertEquals(64, stone.get(64).getCount());
        assertEquals(512, MatterClusterItem.getClusterCount(MatterClusterItem.getClusterItems(MatterClusterItem.makeCluster(milk))));
        assertEquals(1, milk.get(512).getCount());
        assertTrue(MatterClusterItem.makeCluster(new ArrayList<>()).isEmpty());
        // 4097 stacks of 64 make 262208 stone, which gives 64 full clusters of 4096 and 64 stone
        // dropped outside any cluster.
        InfinityPickaxeItem.spawnCluster(g.level(), BlockPos.ZERO, stacks(Items.STONE, 64, 64 * 64 + 1));
        List<ItemStack> out = dropped(g.level());
        assertEquals(64, out.stream().filter(s -> s.is(ModItems.MATTER_CLUSTER.get())).count());
        assertEquals(64 * 4096 + 64, inClusters(g.level(), Items.STONE) + out.stream().filter(s -> s.is(Items.STONE)).mapToInt(ItemStack::getCount).sum());
    }

    @Test
    void hammerBreaksFromMinusRadiusToRadius() {
        BlockPos c = new BlockPos(20, 70, 20);
        var l = g.level();
        hold(g.player(), ModItems.INFINITY_PICKAXE);
        fill(l, c, -2, 3, Blocks.STONE);
        // With hammer mode off, only the targeted block breaks.
        g.player().destroyBlock(c);
        assertTrue(l.getBlockState(c).isAir() && l.getBlockState(c.above()).is(Blocks.STONE));
        toggle(g.player());
        try {
            // Radius 0 breaks only c, and radius 1 breaks the 3×3×3 cube. A block is air exactly
            // when every offset lies in [-r, r]: at r = 1, (1,-1,0) is air and (2,0,0) is stone.
            for (int r = 0; r <= 1; r++) {
                Config.HAMMER_RADIUS.set(r);
                fill(l, c, -2, 3, Blocks.STONE);
                g.player().destroyBlock(c);
                for (int x = -2; x <= 3; x++) for (int y = -2; y <= 3; y++) for (int z = -2; z <= 3; z++)
                    assertEquals(Math.min(x, Math.min(y, z)) >= -r && Math.max(x, Math.max(y, z)) <= r, l.getBlockState(c.offset(x, y, z)).isAir());
            }
        } finally { Config.HAMMER_RADIUS.set(Config.HAMMER_RADIUS.getDefault()); }
    }
}
