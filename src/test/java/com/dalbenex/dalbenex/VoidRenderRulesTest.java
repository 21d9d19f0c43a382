// Gaping void render rules: its age brightness and its halo size as the camera nears it.
package com.dalbenex.dalbenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class VoidRenderRulesTest {
    static final Launcher.Game G = Launcher.boot();

    /**
     * Ages the void before placing it at (0, 80, 0). The camera at (cameraX, 80, 0) is then
     * cameraX blocks away.
     */
    static GapingVoidRenderer.VoidState state(int age, double cameraX) {
        GapingVoidEntity v = new GapingVoidEntity(G.client().level);
        for (int i = 0; i < age; i++) v.tick();
        v.setPos(0, 80, 0);
        EntityRenderDispatcher d = G.client().getEntityRenderDispatcher();
        d.camera.setPosition(new Vec3(cameraX, 80, 0));
        return ((GapingVoidRenderer) d.getRenderer(v)).createRenderState(v, 0);
    }

    @Test
    void brightnessFlashesThenRampsUpToFull() {
        // Brightness is full at birth and dark from age 7 to 176. It then rises from 0.95 × 186 =
        // 176.7 to full at 186, which at age 181 is about 0.462.
        double[][] cases = {{0, 1}, {3, 1 - 90 / 186.0}, {7, 0}, {93, 0}, {176, 0}, {181, (181 / 186.0 - 0.95) / 0.05}, {186, 1}, {250, 1}};
        for (double[] c : cases) assertEquals(c[1], state((int) c[0], 100).brightness, 1e-5, "age " + c[0]);
    }

    @Test
    void haloGrowsOnlyWithinNearDistance() {
        double s = GapingVoidEntity.getVoidScale(100), h = 0.58 * s;
        // The halo stays 0.58 × scale beyond 2.2s. Nearer, the cases fit 1 + 1.5(1 − d / 2.2s)^4:
        // at 1.1s that is 1 + 1.5 / 16 = 1.09375, and at 0 it is 2.5.
        double[][] cases = {{100, 1}, {2.3 * s, 1}, {2.2 * s, 1}, {1.1 * s, 1.09375}, {0, 2.5}};
        for (double[] c : cases) assertEquals(h * c[1], state(100, c[0]).haloSize, 1e-6, "camera at " + c[0]);
        // At birth the void has its least scale, 0.1, so the sphere drawn 0.1 smaller is never negative.
        assertEquals(0.58 * 0.1 * 2.5, state(0, 0).haloSize, 1e-6);
    }
}
