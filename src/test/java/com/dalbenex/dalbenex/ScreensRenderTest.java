// The four screens open for their menus and extract background and labels; the registered renderers draw.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/**
 * Both tests share one booted game through a static field, so level, player and client state carry
 * over between them. Each screen block gets its own x at y 64, z 2, and only the compressor is
 * opened twice at the same spot.
 */
class ScreensRenderTest {
    static final Launcher.Game G = Launcher.boot();

    /**
     * Places the block, uses it with an empty hand as a click on the centre of its top face, then
     * runs the given number of ticks so the screen can open and the block entity can progress. It
     * then extracts the client's current screen into a fresh recorder, with mouse at 0,0 and
     * partial tick 0, and returns that recorder.
     */
    static GuiGraphicsExtractor open(Block block, int x, int ticks) {
        BlockPos pos = new BlockPos(x, 64, 2);
        // Setting the state a block already has leaves the block and its block entity in place, so
        // the second compressor open at x 4 still holds the ingots moved in earlier.
        G.level().setBlockAndUpdate(pos, block.defaultBlockState());
        G.level().getBlockState(pos).useWithoutItem(G.level(), G.player(), new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        G.tick(ticks);
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        G.client().screen.extractRenderState(g, 0, 0, 0);
        return g;
    }

    /**
     * Gives the strings of the recorded Text calls, in the order the screen drew them.
     */
    static List<String> texts(GuiGraphicsExtractor g) { return g.calls(Text.class).stream().map(Text::text).toList(); }

    /**
     * Gives the render type's texture setup as a string, which the tests search for texture file
     * names.
     */
    static String tex(SubmitNodeStorage.Submit s) { return s.renderType().setup().textures().toString(); }

    /**
     * Submits the entity at partial tick 0 with an identity pose into new storage, whose submits
     * list keeps the draw order.
     */
    static SubmitNodeStorage draw(Entity e) {
        SubmitNodeStorage s = new SubmitNodeStorage();
        G.client().getEntityRenderDispatcher().submit(e, 0, new PoseStack(), s);
        return s;
    }

    @Test
    void screensExtractBackgroundAndLabels() {
        // The previous value is restored in the finally block, because Config is shared with the
        // other tests.
        int old = Config.COLLECTOR_TICKS_PER_PILE.get();
        Config.COLLECTOR_TICKS_PER_PILE.set(2400);
        try {
            // With 2400 ticks per pile, 600 ticks give 600 / 2400 = 25.00%. The 1800 ticks left
            // are 90 seconds at 20 ticks a second, which the label shows as 1.5 minutes.
            GuiGraphicsExtractor g = open(ModBlocks.NEUTRON_COLLECTOR.get(), 2, 600);
            assertEquals(List.of("Neutron Collector", "25.00%", "1.5 minutes to the next pile"), texts(g));
            // The expected Blit copies the pipeline from the recorded call, so only the texture,
            // the position 125,37, the 176×166 region and the 256×256 texture size are compared.
            assertEquals(new Blit(g.calls(Blit.class).get(0).pipeline(), Identifier.fromNamespaceAndPath("avaritiaeasy", "textures/gui/neutron_collector.png"),
                    125, 37, 0, 0, 176, 166, 256, 256), g.calls(Blit.class).get(0));
        } finally { Config.COLLECTOR_TICKS_PER_PILE.set(old); }
        // After one tick with no input, the compressor shows 0.00% and draws only its background.
        GuiGraphicsExtractor g = open(ModBlocks.COMPRESSOR.get(), 4, 1);
        assertEquals(List.of("Neutronium Compressor", "0.00%"), texts(g));
        assertEquals(1, g.calls(Blit.class).size());
        // Puts 64 iron ingots in hotbar slot 0. Quick-moving menu slot 29 then has to move them
        // into the compressor for the 25.00% reading that follows.
        G.player().getInventory().setItem(0, new ItemStack(Items.IRON_INGOT, 64));
        G.player().containerMenu.clicked(29, 0, ClickType.QUICK_MOVE, G.player());
        g = open(ModBlocks.COMPRESSOR.get(), 4, 70);
        assertEquals("25.00%", texts(g).get(1));
        List<Blit> b = g.calls(Blit.class);
        // With input, the screen adds two blits, 5×16 and 16×4, after the 176×166 background.
        assertEquals(List.of(176, 5, 16), b.stream().map(Blit::width).toList());
        assertEquals(List.of(166, 16, 4), b.stream().map(Blit::height).toList());
        assertEquals(List.of("Extreme Crafting Table", "Inventory"), texts(open(ModBlocks.EXTREME_CRAFTING_TABLE.get(), -2, 1)));
        g = open(ModBlocks.INFINITY_CHEST.get(), -4, 1);
        assertEquals(List.of("Infinity Chest", "Inventory"), texts(g));
        // Only the end of the texture path is checked, not its namespace or folder.
        assertTrue(g.calls(Blit.class).get(0).texture().getPath().endsWith("infinity_chest.png"));
    }

    @Test
    void renderersDraw() {
        var level = G.level();
        var guardian = new CosmicGuardianEntity(ModEntities.COSMIC_GUARDIAN.get(), level);
        // A guardian with no equipment gives exactly one submit. It carries the guardian texture
        // and a pose scaled 2.2 on x.
        var s = draw(guardian).submits;
        assertTrue(tex(s.get(0)).contains("cosmic_guardian.png"));
        assertEquals(2.2f, s.get(0).pose().getScale(new Vector3f()).x, 1e-4);
        assertEquals(1, s.size());
        guardian.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.INFINITY_CHESTPLATE.get()));
        // Equipping the chestplate adds a ModelPart submit at order 1, next to the body submit.
        assertTrue(draw(guardian).submits.stream().anyMatch(x -> x.order() == 1 && x.model() instanceof ModelPart));

        s = draw(new InfinityArrowEntity(level, false)).submits;
        assertTrue(tex(s.get(0)).contains("infinity_arrow.png"));
        // The arrow's first submit holds 8 vertices.
        assertEquals(8, s.get(0).buffer().vertices.size());

        BlockPos pos = new BlockPos(10, 64, 5);
        level.setBlockAndUpdate(pos, ModBlocks.INFINITY_CHEST.get().defaultBlockState());
        SubmitNodeStorage chest = new SubmitNodeStorage();
        G.client().getBlockEntityRenderDispatcher().submit(level.getBlockEntity(pos), 0, new PoseStack(), chest, new CameraRenderState());
        assertTrue(tex(chest.submits.get(0)).contains("infinity_chest.png"));
        // The chest renderer submits a model made of one cube, from 1,0,1 to 15,14,15.
        assertEquals(List.of(new ModelPart.Cube(1, 0, 1, 15, 14, 15, 0, 0, false)), ((ModelPart) chest.submits.get(0).model()).cubes);

        // The void is aged 180 ticks at (3, 70, -4) and the camera sits at (-9, 75, 8). The camera
        // offset from the void is therefore (-12, 5, 12), and the halo normal must lie along that
        // line (absolute dot product 1 with its opposite).
        GapingVoidEntity v = new GapingVoidEntity(G.client().level);
        v.setPos(3, 70, -4);
        for (int i = 0; i < 180; i++) v.tick();
        G.client().getEntityRenderDispatcher().camera.setPosition(new Vec3(-9, 75, 8));
        s = draw(v).submits;
        var halo = s.get(0).buffer().vertices;
        assertTrue(tex(s.get(0)).contains("void_halo.png"));
        assertEquals(0xFF5A5A5A, halo.get(0).color);
        assertEquals(1, Math.abs(halo.get(0).normal.dot(new Vector3f(12, -5, -12).normalize())), 0.01);
        // The sphere submit holds as many quads as the standalone SPHERE model has, and shares the
        // halo's colour.
        assertEquals(G.client().getModelManager().getStandaloneModel(GapingVoidRenderer.SPHERE).getAll().size(), s.get(1).buffer().quads.size());
        assertEquals(0xFF5A5A5A, s.get(1).buffer().quads.get(0).color());

        var player = G.client().player;
        Item[] set = {ModItems.INFINITY_HELMET.get(), ModItems.INFINITY_CHESTPLATE.get(), ModItems.INFINITY_LEGGINGS.get(), ModItems.INFINITY_BOOTS.get()};
        // EquipmentSlot order puts FEET, LEGS, CHEST and HEAD at indexes 2 to 5, so 5 - i pairs
        // helmet with HEAD through boots with FEET.
        for (int i = 0; i < 4; i++) player.setItemSlot(EquipmentSlot.values()[5 - i], new ItemStack(set[i]));
        // In full armour the player has no wings while not flying, but gets an order-2 submit
        // whose texture contains "eyes".
        assertFalse(draw(player).submits.stream().anyMatch(x -> tex(x).contains("wing.png")));
        assertTrue(draw(player).submits.stream().anyMatch(x -> x.order() == 2 && tex(x).contains("eyes")));
        player.getAbilities().flying = true;
        // Flying adds exactly two wing submits.
        assertEquals(2, draw(player).submits.stream().filter(x -> tex(x).contains("wing.png")).count());
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        // Removing the helmet drops every order-2 submit.
        assertFalse(draw(player).submits.stream().anyMatch(x -> x.order() == 2));
        // Flying is reset because the client player is shared through G.
        player.getAbilities().flying = false;
    }
}
