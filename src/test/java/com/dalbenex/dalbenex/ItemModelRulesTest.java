// Item model rules: the halo's extents per halo type; the cosmic overlay's opacity by cluster count, and cluster_full only at 4096;
// the cosmic model over each plain model of the cluster and of the bow's draw.
package com.dalbenex.dalbenex;

import static com.dalbenex.dalbenex.ItemModelsTest.*;
import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.item.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3fc;
import org.junit.jupiter.api.Test;

class ItemModelRulesTest {
    @Test
    void haloExtentsPerType() {
        // One tick is run before the models are read.
        game.tick(1);
        // Each row holds an item and its expected lowest and highest extent, which x and y share.
        Object[][] cases = {{ModItems.INFINITY_INGOT.get(), -0.66375f, 1.65375f}, {ModItems.ENDEST_PEARL.get(), -0.5f, 1.56f},
                {ModItems.SINGULARITIES.get("iron").get(), -0.255f, 1.29f}};
        for (Object[] c : cases) {
            // Holds min and max pairs for x, y and z; starting each min at 9 and each max at -9
            // lets the first vertex set both.
            float[] box = {9, -9, 9, -9, 9, -9};
            for (Vector3fc v : state(new ItemStack((net.minecraft.world.item.Item) c[0]), GUI).layers().get(0).extents.get())
                for (int a = 0; a < 3; a++) {
                    box[2 * a] = Math.min(box[2 * a], v.get(a));
                    box[2 * a + 1] = Math.max(box[2 * a + 1], v.get(a));
                }
            float lo = (float) c[1], hi = (float) c[2];
            // The halo is flat in z, always from -0.05 to 0.05.
            assertArrayEquals(new float[]{lo, hi, lo, hi, -0.05f, 0.05f}, box, 1e-4f, c[0].toString());
        }
    }

    @Test
    void cosmicOpacityFollowsClusterCount() {
        game.tick(1);
        // Columns: cluster count, expected alpha of the overlay, and 1 when the base sprite must
        // end with _full; for example 1024 gives alpha 63, while 4096 gives 255 and the full
        // sprite.
        int[][] cases = {{1, 0, 0}, {1024, 63, 0}, {4095, 254, 0}, {4096, 255, 1}, {4159, 255, 0}};
        for (int[] c : cases) {
            List<SubmitNodeStorage.Submit> s = submit(cluster(c[0]), GUI);
            // Shifting the colour right by 24 without sign leaves the alpha byte as 0 to 255.
            assertEquals(c[1], quads(s.get(1)).get(0).color() >>> 24, "count " + c[0]);
            assertEquals(c[2] == 1, sprite(s.get(0)).endsWith("_full"), "count " + c[0]);
        }
        // A cluster stack built without a count, and the sword, must draw the overlay fully
        // opaque.
        for (ItemStack plain : List.of(new ItemStack(ModItems.MATTER_CLUSTER.get()), new ItemStack(ModItems.INFINITY_SWORD.get())))
            assertEquals(255, quads(submit(plain, GUI).get(1)).get(0).color() >>> 24);
        // Outside the GUI, such as on the ground, the overlay uses the plain cosmic render type.
        assertEquals("avaritiaeasy:cosmic", submit(cluster(1024), GROUND).get(1).renderType().name());
    }

    @Test
    void clusterAndBowDrawPutTheCosmicOverEachPlainModel() {
        ItemModel cluster = game.client().getModelManager().getItemModel(Identifier.fromNamespaceAndPath(Dalbenex.MODID, "matter_cluster"));
        // Both branches of the cluster's conditional model must be cosmic models, so the overlay
        // is applied whichever way the condition goes.
        assertTrue(cluster instanceof ConditionalItemModel c && c.onTrue() instanceof CosmicItemModel && c.onFalse() instanceof CosmicItemModel);
        Player p = game.player();
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.INFINITY_BOW.get()));
        List<String> frames = new ArrayList<>();
        // -1 renders before any use, because Math.max turns it into zero ticks. 0 starts drawing
        // and renders at once. 14 and then 5 further ticks render later draw stages.
        for (int ticks : new int[] {-1, 0, 14, 5}) {
            if (ticks == 0) p.getMainHandItem().use(game.level(), p, InteractionHand.MAIN_HAND);
            game.tick(Math.max(0, ticks));
            ItemStackRenderState state = new ItemStackRenderState();
            game.client().getItemModelResolver().updateForTopItem(state, p.getMainHandItem(), GUI, game.client().level, p, 0);
            SubmitNodeStorage collector = new SubmitNodeStorage();
            // Uses 0xF000F0 as the light value for the render.
            state.submit(new PoseStack(), collector, 0xF000F0, 0, 0);
            // Records the first submit's sprite and the second submit's render type for each
            // frame.
            frames.add(sprite(collector.submits.get(0)) + " " + collector.submits.get(1).renderType().name());
        }
        // Stops the draw so the shared player is left idle for later tests.
        p.stopUsingItem();
        assertEquals(List.of("item/infinity_bow", "item/infinity_bow_pulling_0", "item/infinity_bow_pulling_1", "item/infinity_bow_pulling_2"),
                frames.stream().map(f -> f.split(" ")[0]).toList());
        // In the GUI, every frame must use the cosmic_gui render type.
        assertTrue(frames.stream().allMatch(f -> f.endsWith(" avaritiaeasy:cosmic_gui")), frames.toString());
    }
}
