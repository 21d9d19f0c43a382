// Rules under J27: the halo's extents per halo type; the cosmic overlay's opacity by cluster count, and cluster_full only at 4096.
package com.dalbenex.dalbenex;

import static com.dalbenex.dalbenex.ItemModelsTest.*;
import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3fc;
import org.junit.jupiter.api.Test;

class ItemModelRulesTest {
    @Test
    void haloExtentsPerType() {
        game.tick(1);
        Object[][] cases = {{ModItems.INFINITY_INGOT.get(), -0.66375f, 1.65375f}, {ModItems.ENDEST_PEARL.get(), -0.5f, 1.56f},
                {ModItems.SINGULARITIES.get("iron").get(), -0.255f, 1.29f}};
        for (Object[] c : cases) {
            float[] box = {9, -9, 9, -9, 9, -9};
            for (Vector3fc v : state(new ItemStack((net.minecraft.world.item.Item) c[0]), GUI).layers().get(0).extents.get())
                for (int a = 0; a < 3; a++) {
                    box[2 * a] = Math.min(box[2 * a], v.get(a));
                    box[2 * a + 1] = Math.max(box[2 * a + 1], v.get(a));
                }
            float lo = (float) c[1], hi = (float) c[2];
            assertArrayEquals(new float[]{lo, hi, lo, hi, -0.05f, 0.05f}, box, 1e-4f, c[0].toString());
        }
    }

    @Test
    void cosmicOpacityFollowsClusterCount() {
        game.tick(1);
        int[][] cases = {{1, 0, 0}, {1024, 63, 0}, {4095, 254, 0}, {4096, 255, 1}, {4159, 255, 0}};
        for (int[] c : cases) {
            List<SubmitNodeStorage.Submit> s = submit(cluster(c[0]), GUI);
            assertEquals(c[1], quads(s.get(1)).get(0).color() >>> 24, "count " + c[0]);
            assertEquals(c[2] == 1, sprite(s.get(0)).endsWith("_full"), "count " + c[0]);
        }
        for (ItemStack plain : List.of(new ItemStack(ModItems.MATTER_CLUSTER.get()), new ItemStack(ModItems.INFINITY_SWORD.get())))
            assertEquals(255, quads(submit(plain, GUI).get(1)).get(0).color() >>> 24);
        assertEquals("avaritiaeasy:cosmic", submit(cluster(1024), GROUND).get(1).renderType().name());
    }
}
