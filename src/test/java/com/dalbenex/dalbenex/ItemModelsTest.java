// Item models (halo, cosmic overlay, conditional properties, tints), pipelines, render types and cosmic uniforms.
package com.dalbenex.dalbenex;

import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.core.Direction;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.TextureAtlasStitchedEvent;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class ItemModelsTest {
    /**
     * Boots one game shared by both tests here; the steps change its state (cleared uniform
     * fields, player rotation, shift key), so the assertions within each test depend on the order
     * they run in.
     */
    static final Launcher.Game game = Launcher.boot();

    /**
     * Builds a fresh render state for the stack as the client's item model resolver resolves it in
     * the given display context against the client level; submit and the assertions on layers and
     * extents start from here.
     */
    static ItemStackRenderState state(ItemStack stack, ItemDisplayContext context) {
        ItemStackRenderState s = new ItemStackRenderState();
        game.client().getItemModelResolver().updateForTopItem(s, stack, context, game.client().level, null, 0);
        return s;
    }

    /**
     * Resolves the state, submits it with a new PoseStack into a new collecting storage and
     * returns the submits it gathered, which the tests then read by index.
     */
    static List<SubmitNodeStorage.Submit> submit(ItemStack stack, ItemDisplayContext context) {
        SubmitNodeStorage collector = new SubmitNodeStorage();
        state(stack, context).submit(new PoseStack(), collector, 0xF000F0, 0, 0);
        return collector.submits;
    }

    static List<SubmitNodeStorage.Quad> quads(SubmitNodeStorage.Submit s) { return s.buffer().quads; }

    /**
     * Reads only the sprite path of the first quad, so it expects the submit to carry at least one
     * quad.
     */
    static String sprite(SubmitNodeStorage.Submit s) { return quads(s).get(0).quad().sprite().name().getPath(); }

    /**
     * Splits n stone into stacks of at most 64, remainder first, then wraps them into one cluster:
     * for n = 1024, r starts at 0 so nothing is added, then sixteen stacks of 64 follow; for n =
     * 100 a stack of 36 comes first, then one of 64.
     */
    static ItemStack cluster(int n) {
        List<ItemStack> drops = new ArrayList<>();
        for (int r = n % 64; n > 0; n -= r, r = 64) if (r > 0) drops.add(new ItemStack(Items.STONE, r));
        return MatterClusterItem.makeCluster(drops);
    }

    /**
     * Nulls the static fields fettaMondo and fettaGui of CosmicUniforms by reflection; after this
     * the tests expect the halo and cosmic layers to be missing until a game tick runs again.
     */
    static void unready() throws Exception {
        for (String f : List.of("fettaMondo", "fettaGui")) {
            Field field = CosmicUniforms.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Runs a minimal pass: sets the pipeline, binds the pipeline-wide and then the per-draw cosmic
     * uniforms, issues one draw and returns the uniforms that first draw captured, keyed by
     * uniform name.
     */
    static Map<String, GpuBufferSlice> bind(RenderPipeline pipeline) {
        RenderPass pass = new RenderPass();
        pass.setPipeline(pipeline);
        CosmicUniforms.lega(pass, pipeline);
        CosmicUniforms.legaPerDisegno(pass);
        pass.draw(0, 4);
        return pass.draws.get(0).uniforms();
    }

    /**
     * Reads the first four floats of the cosmic uniform block, 4 bytes apart from the slice
     * offset; j29 expects them to be the game time, the player's Y rotation in radians, the
     * negated X rotation in radians and a fourth value that is 1 for the world pipeline and 100
     * for the GUI one.
     */
    static float[] slice(RenderPipeline pipeline) {
        GpuBufferSlice s = bind(pipeline).get(CosmicUniforms.BLOCK);
        float[] f = new float[4];
        for (int i = 0; i < 4; i++) f[i] = s.buffer().getFloat(s.offset() + 4 * i);
        return f;
    }

    @Test
    void j27ItemModels() throws Exception {
        ItemStack ingot = new ItemStack(ModItems.INFINITY_INGOT.get());
        // With the uniforms cleared, the ingot resolves to its plain single layer and the cluster
        // to its base sprite only.
        unready();
        assertEquals(1, submit(ingot, GUI).size());
        assertEquals(List.of("item/matter_cluster"), submit(cluster(1024), GUI).stream().map(ItemModelsTest::sprite).toList());
        // One tick makes the uniforms ready again, and the extra layers appear from then on.
        game.tick(1);

        List<SubmitNodeStorage.Submit> s = submit(ingot, GUI);
        // The halo layer is submitted before the ingot sprite, so it sits at index 0.
        assertEquals(List.of("avaritiaeasy:halo", "item/infinity_ingot"), List.of(s.get(0).renderType().name(), sprite(s.get(1))));
        SubmitNodeStorage.Quad halo = quads(s.get(0)).get(0);
        assertEquals(1, quads(s.get(0)).size());
        assertEquals(Direction.SOUTH, halo.quad().direction());
        assertEquals("item/halo", sprite(s.get(0)));
        assertEquals(0xFF000000, halo.color());
        // Ratio of the x scales of the two poses; the halo must be about 2.25 times the item
        // within 5 percent, that is from 2.1375 up to but not including 2.3625.
        float scale = s.get(0).pose().getScale(new Vector3f()).x / s.get(1).pose().getScale(new Vector3f()).x;
        assertTrue(scale >= 2.25f * 0.95f && scale < 2.25f * 1.05f, "halo scale " + scale);
        // Outside the GUI the first layer has no extents and no halo is submitted, only the ingot
        // itself.
        assertEquals(0, state(ingot, FIRST_PERSON_RIGHT_HAND).layers().get(0).extents.get().length);
        assertEquals(List.of("item/infinity_ingot"), submit(ingot, FIRST_PERSON_RIGHT_HAND).stream().map(ItemModelsTest::sprite).toList());

        s = submit(cluster(1024), GUI);
        assertEquals(List.of("item/matter_cluster", "avaritiaeasy:cosmic_gui"), List.of(sprite(s.get(0)), s.get(1).renderType().name()));
        // The cosmic overlay carries order 1, drawn above the base sprite of the cluster.
        assertEquals(1, s.get(1).order());
        // Alpha is the top 8 bits of the quad colour; a cluster of 1024 items gives 63.
        assertEquals(63, quads(s.get(1)).get(0).color() >>> 24);
        // At 4096 items the cluster switches to its full sprite.
        assertEquals("item/matter_cluster_full", sprite(submit(cluster(4096), GUI).get(0)));

        Player p = game.player();
        // With shift held, using the pickaxe or shovel swaps its sprite for the _hammer or
        // _destroyer variant; the finally block releases shift so later steps don't see it held.
        p.setShiftKeyDown(true);
        try {
            for (Item tool : List.of(ModItems.INFINITY_PICKAXE.get(), ModItems.INFINITY_SHOVEL.get())) {
                p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(tool));
                String plain = sprite(submit(p.getMainHandItem(), GUI).get(0));
                p.getMainHandItem().use(game.level(), p, InteractionHand.MAIN_HAND);
                assertEquals(plain + (tool == ModItems.INFINITY_PICKAXE.get() ? "_hammer" : "_destroyer"), sprite(submit(p.getMainHandItem(), GUI).get(0)));
            }
        } finally { p.setShiftKeyDown(false); }

        // The iron singularity's second submit has exactly two distinct quad colours, listed in
        // the order they are first met.
        assertEquals(List.of(0xFF7F7F7F, 0xFFE6E7E8), quads(submit(new ItemStack(ModItems.SINGULARITIES.get("iron").get()), GUI).get(1))
                .stream().map(SubmitNodeStorage.Quad::color).distinct().toList());
        // Every quad of the infinity singularity's second layer must be fully saturated: its
        // largest channel is 255 and its smallest 0.
        for (SubmitNodeStorage.Quad q : quads(submit(new ItemStack(ModItems.SINGULARITIES.get("infinity").get()), GUI).get(1))) {
            int c = q.color(), r = ARGB.red(c), g = ARGB.green(c), b = ARGB.blue(c);
            assertTrue(Math.max(r, Math.max(g, b)) == 255 && Math.min(r, Math.min(g, b)) == 0, Integer.toHexString(c));
        }
    }

    @Test
    void j29PipelinesRenderTypesUniforms() throws Exception {
        assertTrue(RenderPipelines.getStaticPipelines().containsAll(List.of(ModShaders.COSMIC, ModShaders.COSMIC_GUI, ModShaders.COSMIC_ARMOR,
                CosmicRenderType.GLOW_PIPELINE, CosmicRenderType.WING_GLOW_PIPELINE, HaloItemModel.HALO_PIPELINE)));
        RenderType world = CosmicRenderType.cosmic(), gui = CosmicRenderType.cosmicGui();
        // The render types are cached: repeated calls return the same instance until the item
        // atlas is stitched again.
        assertSame(world, CosmicRenderType.cosmic());
        assertSame(ModShaders.COSMIC_GUI, gui.pipeline());
        // Posting the stitched event for the item atlas drops the cached types, so both calls
        // below build new instances.
        ModLoader.postEvent(new TextureAtlasStitchedEvent(game.client().getAtlasManager().getAtlas(TextureAtlas.LOCATION_ITEMS)));
        assertNotSame(world, CosmicRenderType.cosmic());
        assertNotSame(gui, CosmicRenderType.cosmicGui());

        unready();
        // With the uniform fields cleared the cosmic effect is not drawable; one tick with shaders
        // off makes it drawable again.
        assertFalse(IrisCompat.cosmoDisegnabile());
        Player p = game.client().player;
        // A Y rotation of 90 and X rotation of 30 degrees show up in the world block as π/2 and
        // -π/6.
        p.setYRot(90);
        p.setXRot(30);
        game.tick(1);
        assertFalse(IrisCompat.shadersInUse());
        assertTrue(IrisCompat.cosmoDisegnabile());
        float t = game.client().level.getGameTime();
        assertArrayEquals(new float[]{t, (float) Math.PI / 2, -(float) Math.PI / 6, 1}, slice(ModShaders.COSMIC), 1e-5f);
        // The GUI block ignores the player's rotation: both angles are 0 and the fourth value is
        // 100.
        assertArrayEquals(new float[]{t, 0, 0, 100}, slice(ModShaders.COSMIC_GUI), 1e-5f);
        assertArrayEquals(slice(ModShaders.COSMIC), slice(ModShaders.COSMIC_ARMOR));
        // After turning to 180 degrees a tick alone leaves π/2 in the block; only after flipFrame
        // does it read π.
        p.setYRot(180);
        game.tick(1);
        assertEquals(Math.PI / 2, slice(ModShaders.COSMIC)[1], 1e-5f);
        game.client().flipFrame();
        assertEquals(Math.PI, slice(ModShaders.COSMIC)[1], 1e-5f);
        // A vanilla pipeline gets no cosmic uniforms bound at all.
        assertEquals(Map.of(), bind(RenderPipelines.ENTITY_CUTOUT));
    }
}
