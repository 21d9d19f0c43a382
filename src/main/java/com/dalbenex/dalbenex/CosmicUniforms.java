package com.dalbenex.dalbenex;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DynamicUniformStorage;

import org.jspecify.annotations.Nullable;

/**
 * Supplies the {@code CosmicUniform} block to the cosmic pipelines ({@link ModShaders#COSMIC} /
 * {@link ModShaders#COSMIC_GUI} / {@link ModShaders#COSMIC_ARMOR}) through a
 * {@link DynamicUniformStorage}.
 *
 * <p>Each slice holds the animation time, yaw, pitch and an external scale. Two slices are
 * written per frame: the world slice ({@code externalScale = 1}) with the local player's view
 * angles, and the GUI slice ({@code externalScale = 100}) with zero angles.
 */
public final class CosmicUniforms {
    /** Uniform block name. */
    public static final String BLOCK = "CosmicUniform";
    /** One vec4 (four floats) per slice. */
    private static final int UBO_SIZE = 16;

    /**
     * These fields are plain statics without synchronization, so they are only touched from the
     * render thread.
     */
    private static @Nullable DynamicUniformStorage<Valori> storage;
    private static @Nullable GpuBufferSlice fettaMondo;
    private static @Nullable GpuBufferSlice fettaGui;
    private static @Nullable RenderPipeline ultimaPipeline;

    private CosmicUniforms() {}

    private record Valori(float time, float yaw, float pitch, float externalScale) implements DynamicUniformStorage.DynamicUniform {
        public void write(ByteBuffer buffer) {
            buffer.putFloat(this.time);
            buffer.putFloat(this.yaw);
            buffer.putFloat(this.pitch);
            buffer.putFloat(this.externalScale);
        }
    }

    private static DynamicUniformStorage<Valori> storage() {
        if (storage == null) {
            // Each slice holds 16 bytes, one vec4.
            storage = new DynamicUniformStorage<>("avaritiaeasy cosmic", UBO_SIZE, 8);
        }
        return storage;
    }

    /** Re-binds the slice for the pipeline last passed to {@link #lega}, if any. */
    public static void legaPerDisegno(RenderPass renderPass) {
        // Reads the field into a local first, so the null check and the call see the same
        // pipeline.
        RenderPipeline pipeline = ultimaPipeline;
        if (pipeline != null) lega(renderPass, pipeline);
    }

    /** True once both slices have been written. */
    public static boolean pronto() {
        return fettaMondo != null && fettaGui != null;
    }

    /** Remembers {@code pipeline} and binds its UBO slice if it is one of ours; no-op otherwise. */
    public static void lega(RenderPass renderPass, RenderPipeline pipeline) {
        // The pipeline is recorded even when it is not a cosmic one, so legaPerDisegno skips
        // binding after a foreign pipeline.
        ultimaPipeline = pipeline;
        if (!nostra(pipeline)) return;

        // Only the GUI pipeline takes the GUI slice; the world and armor pipelines share the world
        // slice.
        boolean inventario = pipeline == ModShaders.COSMIC_GUI;
        GpuBufferSlice fetta = inventario ? fettaGui : fettaMondo;
        // Until the slices are written, nothing is bound.
        if (fetta != null) {
            renderPass.setUniform(BLOCK, fetta);
        }
    }

    /** Writes both slices if either is still missing. */
    public static void preparaSeManca() {
        // The slices are written once if missing, so an early draw has data before the first
        // endFrame.
        if (fettaMondo == null || fettaGui == null) preparaFotogramma();
    }

    /** Writes the world slice (scale 1) and the GUI slice (scale 100). */
    private static void preparaFotogramma() {
        fettaMondo = scrivi(1.0f);
        fettaGui = scrivi(ModShaders.GUI_EXTERNAL_SCALE);
    }

    /** Ends the storage's frame and writes fresh slices for the next one. */
    public static void endFrame() {
        // The frame is ended before writing, so the new slices belong to the next frame.
        if (storage != null) storage.endFrame();
        preparaFotogramma();
    }

    private static boolean nostra(RenderPipeline pipeline) {
        return pipeline == ModShaders.COSMIC || pipeline == ModShaders.COSMIC_GUI || pipeline == ModShaders.COSMIC_ARMOR;
    }

    private static GpuBufferSlice scrivi(float externalScale) {
        Minecraft mc = Minecraft.getInstance();
        // Level game time drives the animation; without a level, wall-clock time in ticks is used.
        long gameTime = (mc.level != null) ? mc.level.getGameTime() : System.currentTimeMillis() / 50;
        // The value is reduced modulo Integer.MAX_VALUE before it becomes a float, so the time is
        // never negative. Large values still lose precision in float.
        float tempo = (float) (gameTime % Integer.MAX_VALUE);

        // The world slice follows the player's view angles (in radians); the GUI slice
        // (externalScale != 1) keeps both at zero.
        float yaw = 0f;
        float pitch = 0f;
        // The GUI is detected by scale alone, so any scale other than 1 gets zero angles.
        boolean inventario = externalScale != 1.0F;
        if (!inventario && mc.player != null) {
            // Degrees are converted to radians; for example yaw 90 becomes about 1.5708. Pitch is
            // negated.
            yaw = (float) (mc.player.getYRot() * 2.0 * Math.PI / 360.0);
            pitch = -(float) (mc.player.getXRot() * 2.0 * Math.PI / 360.0);
        }

        // Field order in Valori.write must match the shader's vec4 layout: time, yaw, pitch,
        // scale.
        return storage().writeUniform(new Valori(tempo, yaw, pitch, externalScale));
    }
}
